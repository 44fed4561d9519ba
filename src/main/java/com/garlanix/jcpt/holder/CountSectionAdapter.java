/*
 * Shows a list of photo types as sections: each PhotoType gives a header, one cell per photo item,
 * and a footer. Counts and bound data are read from the public list on every call, so the adapter
 * always reflects the list's current contents. A null list gives no sections, and a type with null
 * items gives an empty section that still has its header and footer.
 */
package com.garlanix.jcpt.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.PhotoType;
import com.garlanix.jcpt.holder.viewholders.CountFooterViewHolder;
import com.garlanix.jcpt.holder.viewholders.CountHeaderViewHolder;
import com.garlanix.jcpt.holder.viewholders.CountItemViewHolder;

import java.util.List;

public class CountSectionAdapter extends SectionedRecyclerViewAdapter<CountHeaderViewHolder,
        CountItemViewHolder, CountFooterViewHolder> {
    protected Context context;
    /**
     * Public and shared with callers; null means zero sections.
     */
    public List<PhotoType> list = null;

    public CountSectionAdapter(Context context, List<PhotoType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose items are null counts as zero cells rather than throwing.
        return list.get(section).getItems() == null ? 0 : list.get(section).getItems().size();
    }

    @Override
    protected int getSectionCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * A new inflater is taken from the stored context on each call.
     */
    protected LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_count_header,
                parent, false);
        return new CountHeaderViewHolder(view);
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int type) {
        View view = getLayoutInflater().inflate(R.layout.view_count_footer,
                parent, false);
        return new CountFooterViewHolder(view);
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        View view = getLayoutInflater().inflate(R.layout.photo_item_pic,
                parent, false);
        return new CountItemViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int position) {
        // The header gets the whole PhotoType at that section index.
        holder.render(list.get(position));
    }

    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int position) {
        // Every footer receives the same color resource id; no section data is passed.
        holder.render(R.color.background);
    }

    @Override
    protected void onBindItemViewHolder(CountItemViewHolder holder, int sectionPosition, int itemPosition) {
        // Items must be PhotoItem instances, or this throws.
        holder.render(list.get(sectionPosition).getItems().get(itemPosition));
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // True for all sections, so even an empty section shows a footer.
        return true;
    }
}
