// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter: grouped lists with headers): grid where headers and footers span the row.
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {

    private final GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        mAdapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.judgeType(position);
                if (type == GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    int group = mAdapter.getGroupPositionForPosition(position);
                    int child = mAdapter.getChildPositionForPosition(group, position);
                    return Math.max(1, Math.min(getSpanCount(), getChildSpanSize(group, child)));
                }
                return getSpanCount();
            }
        });
    }

    /** Columns taken by one child; subclasses may widen some children. */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
