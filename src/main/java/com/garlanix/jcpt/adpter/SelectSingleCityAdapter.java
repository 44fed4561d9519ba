/*
 * Lists cities as plain name rows for a ListView, with no group headers. It declares a single view
 * type so any recycled row can be reused, asks for a divider at every position, and marks position
 * 0 as the first divider only when there are at least two cities. The city list is used as given
 * and must be non-null.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.CityVo;

import java.util.List;

/**
 * 选择城市列表的内容ListView Adapter
 */
public class SelectSingleCityAdapter extends DividerAdapter {
    private Context mContext;
    private List<CityVo> mData;
    private int mFlagMode=0;
    public SelectSingleCityAdapter(Context mContext, List<CityVo> mData,int mFlagMode) {
        this.mContext = mContext;
        this.mData = mData;
        this.mFlagMode=mFlagMode;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CityVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getViewTypeCount() {
        // With one view type, getView may receive any earlier row as convertView, and its tag
        // always holds this ViewHolder.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        ViewHolder holderChild = null;
        if (convertView == null ) {
            convertView = View.inflate(mContext, R.layout.item_select_city_single, null);
            holderChild = new ViewHolder(convertView, itemViewType);
            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHolder) convertView.getTag();
        }
        CityVo entityChild = getItem(position);
        holderChild.nameTV.setText(entityChild.getCityName());
        // The short name view is hidden on every bind, so rows show only the city name.
        holderChild.shortNameTV.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public boolean isDrawDivider(int position) {
        return true;
    }

    @Override
    public boolean isFirstDivider(int position) {
        // A single-city list returns false even for position 0; with three cities only position 0
        // returns true.
        return (getCount() > 1 && position == 0);
    }

    static class ViewHolder {
        ViewGroup itemView;
        TextView nameTV;
        TextView shortNameTV;

        ViewHolder(View view, int viewType) {
            itemView = (ViewGroup) view;
            nameTV = (TextView) itemView.findViewById(R.id.name);
            shortNameTV = (TextView) itemView.findViewById(R.id.short_name);
        }
    }
}
