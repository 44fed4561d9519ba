// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter: grouped lists with headers): keeps the current group's header pinned on top of the list.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Holds the RecyclerView given in the layout. While sticky, a copy of the header of the group at
 * the top of the list is drawn over it, pushed up by the next group's header.
 */
public class StickyHeaderLayout extends FrameLayout {

    private final FrameLayout stickyContainer;
    private RecyclerView recyclerView;
    private BaseViewHolder stickyHolder;
    private int stickyGroup = -1;
    private boolean sticky = true;
    private GroupedRecyclerViewAdapter observedAdapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebind();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebind();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebind();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebind();
        }
    };

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stickyContainer = new FrameLayout(context);
        stickyContainer.setVisibility(GONE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView && recyclerView == null) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    updateSticky();
                }
            });
            super.addView(stickyContainer, -1, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        updateSticky();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateSticky();
    }

    private void rebind() {
        stickyGroup = -1;
        post(new Runnable() {
            @Override
            public void run() {
                updateSticky();
            }
        });
    }

    private void updateSticky() {
        if (recyclerView == null) return;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!sticky || !(adapter instanceof GroupedRecyclerViewAdapter) || !(lm instanceof LinearLayoutManager)) {
            stickyContainer.setVisibility(GONE);
            return;
        }
        final GroupedRecyclerViewAdapter grouped = (GroupedRecyclerViewAdapter) adapter;
        if (grouped != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = grouped;
            grouped.registerAdapterDataObserver(dataObserver);
            stickyGroup = -1;
        }
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        final int group = first == RecyclerView.NO_POSITION ? -1 : grouped.getGroupPositionForPosition(first);
        if (group < 0 || !grouped.hasHeader(group)) {
            stickyContainer.setVisibility(GONE);
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = grouped.onCreateViewHolder(stickyContainer, GroupedRecyclerViewAdapter.TYPE_HEADER);
            stickyContainer.addView(stickyHolder.itemView);
            stickyHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    grouped.performHeaderClick(stickyHolder, stickyGroup);
                }
            });
        }
        if (group != stickyGroup) {
            stickyGroup = group;
            grouped.onBindHeaderViewHolder(stickyHolder, group);
        }
        stickyContainer.setVisibility(VISIBLE);

        // The next group's header pushes the pinned one up as it reaches the top.
        float offset = 0;
        int height = stickyContainer.getHeight();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int pos = recyclerView.getChildAdapterPosition(child);
            if (pos > first && grouped.judgeType(pos) == GroupedRecyclerViewAdapter.TYPE_HEADER) {
                if (child.getTop() < height) {
                    offset = child.getTop() - height;
                }
                break;
            }
        }
        stickyContainer.setTranslationY(offset);
    }
}
