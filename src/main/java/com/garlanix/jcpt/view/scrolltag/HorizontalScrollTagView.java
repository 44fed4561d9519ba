package com.garlanix.jcpt.view.scrolltag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Horizontally scrolling rows of tags with multiple selection. A tap toggles a tag (its view is
 * set selected, so a state_selected background shows the choice) and the listener then gets the
 * positions of all selected tags.
 */
public class HorizontalScrollTagView extends HorizontalScrollView {

    private final RowTagLayout tagLayout;
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;

    public HorizontalScrollTagView(Context context) {
        this(context, null);
    }

    public HorizontalScrollTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tagLayout = new RowTagLayout(context);
        addView(tagLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        selectedPositions.clear();
        tagLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(tagLayout, i, adapter.getItem(i));
            tagView.setSelected(false);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            tagLayout.addView(tagView);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void toggle(View tagView, int position) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
            tagView.setSelected(false);
        } else {
            selectedPositions.add(position);
            tagView.setSelected(true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new LinkedHashSet<>(selectedPositions));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
