package com.garlanix.jcpt.view.scrolltag;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a HorizontalScrollTagView: one view per item, made by getView.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * Creates the view of one tag; parent is the layout the tag goes into.
     */
    public abstract View getView(RowTagLayout parent, int position, T t);
}
