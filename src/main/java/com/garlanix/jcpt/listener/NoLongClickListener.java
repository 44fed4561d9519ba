/*
 * Item click listener whose long-click handler returns false, leaving long presses unconsumed;
 * subclasses supply only the remaining click method.
 */
package com.garlanix.jcpt.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public abstract class NoLongClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
