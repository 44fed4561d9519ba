// Stand-in for CRLayout (com.mylhyl.crlayout: pull-to-refresh lists with load-more footer): SwipeRefreshLayout around a RecyclerView.
package com.mylhyl.crlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SwipeRefreshRecyclerView extends SwipeRefreshAdapterView<RecyclerView> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 7;

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private final LinearLayout footerView;
    private final TextView completedView;
    private View loadView;
    private int loadLayoutRes;
    private FooterAdapter wrapper;
    private CharSequence emptyText;

    public SwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout parent, View child) {
                return recyclerView.canScrollVertically(-1);
            }
        });

        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        footerView.setGravity(Gravity.CENTER);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        completedView = new TextView(context);
        completedView.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        completedView.setPadding(pad, pad, pad, pad);
        footerView.addView(completedView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    requestLoadMore();
                }
            }
        });
        onLoadStateChanged();
    }

    @Override
    public RecyclerView getScrollView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapper != null && wrapper.isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(position);
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /** The row layout shown at the end of the list while the next page loads. */
    public void setLoadLayoutResource(@LayoutRes int layoutRes) {
        loadLayoutRes = layoutRes;
        if (loadView != null) {
            footerView.removeView(loadView);
            loadView = null;
        }
        onLoadStateChanged();
    }

    public void setEmptyText(CharSequence text) {
        emptyText = text;
        emptyView.setText(text);
        updateEmptyView();
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(RecyclerView.Adapter adapter) {
        wrapper = adapter == null ? null : new FooterAdapter(adapter);
        recyclerView.setAdapter(wrapper);
        updateEmptyView();
    }

    @Override
    protected void onLoadStateChanged() {
        if (footerView == null) {
            return;
        }
        boolean showLoad = isLoadEnabled() && isLoading();
        boolean showCompleted = isLoadEnabled() && isLoadCompleted();
        if (showLoad && loadView == null) {
            if (loadLayoutRes != 0) {
                loadView = LayoutInflater.from(getContext()).inflate(loadLayoutRes, footerView, false);
            } else {
                loadView = new ProgressBar(getContext());
            }
            footerView.addView(loadView, 0);
        }
        if (loadView != null) {
            loadView.setVisibility(showLoad ? VISIBLE : GONE);
        }
        completedView.setText(getLoadConfig().getLoadCompletedText());
        completedView.setVisibility(showCompleted ? VISIBLE : GONE);
        if (wrapper != null) {
            wrapper.syncFooter();
        }
    }

    private void updateEmptyView() {
        boolean empty = wrapper == null || wrapper.innerCount() == 0;
        emptyView.setVisibility(emptyText != null && empty ? VISIBLE : GONE);
    }

    /** Adds one footer row after the app's rows while load-more is on and the list has rows. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;
        private boolean footerShown;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            footerShown = wantsFooter();
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    footerShown = wantsFooter();
                    notifyDataSetChanged();
                    updateEmptyView();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (!syncFooter()) {
                        notifyItemRangeInserted(positionStart, itemCount);
                    }
                    updateEmptyView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if (!syncFooter()) {
                        notifyItemRangeRemoved(positionStart, itemCount);
                    }
                    updateEmptyView();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            });
        }

        int innerCount() {
            return inner.getItemCount();
        }

        private boolean wantsFooter() {
            return isLoadEnabled() && inner.getItemCount() > 0;
        }

        /** Re-counts after the footer came or went; true when it did and all rows were renewed. */
        boolean syncFooter() {
            boolean want = wantsFooter();
            if (want != footerShown) {
                footerShown = want;
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        boolean isFooter(int position) {
            return footerShown && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footerShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return isFooter(position) ? RecyclerView.NO_ID : inner.getItemId(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                if (footerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                return new RecyclerView.ViewHolder(footerView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onViewRecycled(holder);
            }
        }
    }
}
