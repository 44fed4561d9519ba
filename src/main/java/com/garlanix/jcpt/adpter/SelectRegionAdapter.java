/*
 * Shows a fixed array of region names in a ListView, one text row per entry, and reuses each row's
 * holder through the view tag. A null array gives an empty list.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlanix.jcpt.R;

public class SelectRegionAdapter extends BaseAdapter {

    private Context context;
    private String [] allRegions;
    public SelectRegionAdapter(Context context, String[] allRegions){

        this.context = context;
        this.allRegions = allRegions;
    }

    @Override
    public int getCount() {
        return allRegions != null ? allRegions.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return allRegions[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Only a newly inflated row looks up its text view; a recycled row gets its holder back
        // from the tag, so every row passed in must come from this adapter.
        if (view == null){
            view = View.inflate(context, R.layout.adapter_select_region_item, null);
            holder = new ViewHolder();
            holder.tvRegion = (TextView) view.findViewById(R.id.tvRegion);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        holder.tvRegion.setText(allRegions[i]);
        return view;
    }

    private class ViewHolder{
        TextView tvRegion;
    }
}
