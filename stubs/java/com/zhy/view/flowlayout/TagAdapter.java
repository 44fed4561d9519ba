// Stand-in for FlowLayout (com.zhy.view.flowlayout: tag groups): supplies one view per tag and tells its layout about changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Rebuilds the tags of the layout this adapter is set on, dropping the selection. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
