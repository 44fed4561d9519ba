/*
 * Base for sectioned lists that need only a text header per section and no footers. It inflates
 * the header layout, finds its title view by id, and asks the subclass for each section's title.
 * Subclasses supply the items and titles.
 */
package com.garlanix.jcpt.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<HeaderViewHolder, VH, RecyclerView.ViewHolder> {

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(),
                parent, false);
        return new HeaderViewHolder(view, getTitleTextID());
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.render(getSectionHeaderTitle(position));
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // False for every section, which is why the footer create and bind methods below do
        // nothing.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Overriding this requires the layout to contain the view named by getTitleTextID, or header
     * binding fails.
     */
    protected int getLayoutResource() {
        return R.layout.view_header;
    }

    protected int getTitleTextID() {
        return R.id.title_text;
    }

    protected abstract String getSectionHeaderTitle(int sectionIndex);
}
