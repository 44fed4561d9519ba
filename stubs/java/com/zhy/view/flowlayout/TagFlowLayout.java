// Stand-in for FlowLayout (com.zhy.view.flowlayout: tag groups): flow of checkable tags from a TagAdapter, with selection callbacks.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Wraps each adapter view in a TagView. A tap checks the tag (or unchecks it when checked);
 * at most one tag stays checked, and every change reports the checked positions.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> mTagAdapter;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        onChanged();
    }

    /** Rebuilds every tag from the adapter; all tags come back unchecked. */
    public void onChanged() {
        removeAllViews();
        if (mTagAdapter == null) return;
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = viewAt(this, mTagAdapter, i);
            final TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            LayoutParams lp = tagView.getLayoutParams();
            container.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(container, position);
                }
            });
        }
    }

    private static <T> View viewAt(FlowLayout parent, TagAdapter<T> adapter, int position) {
        return adapter.getView(parent, position, adapter.getItem(position));
    }

    private void toggle(TagView tag, int position) {
        if (tag.isChecked()) {
            tag.setChecked(false);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                ((TagView) getChildAt(i)).setChecked(false);
            }
            tag.setChecked(true);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
    }

    /** Positions of the checked tags, in order. */
    public Set<Integer> getSelectedList() {
        Set<Integer> set = new LinkedHashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                set.add(i);
            }
        }
        return set;
    }
}
