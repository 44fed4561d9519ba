package com.garlanix.jcpt.holder;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets section headers and footers of a SectionedRecyclerViewAdapter span the whole grid row;
 * items take one cell.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
