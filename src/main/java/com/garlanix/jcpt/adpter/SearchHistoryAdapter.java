/*
 * Shows each search history entry as a single row with its VIN, using the CommonAdapter base to
 * create and recycle holders. The list and the row layout come from the constructor. convert fills
 * only the tv_vin view, which that layout must contain.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.SearchHistoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends CommonAdapter<SearchHistoryBean> {
    private String status = "-1000";


    public SearchHistoryAdapter(Context context, int layoutId, List<SearchHistoryBean> datas) {
        super(context, layoutId, datas);
    }

    public SearchHistoryAdapter(Context context, int layoutId, List<SearchHistoryBean> datas, String status) {
        this(context, layoutId, datas);
        this.status = status;
    }


    @Override
    protected void convert(ViewHolder holder, SearchHistoryBean searchHistoryBean, int position) {
        TextView tv = holder.getConvertView().findViewById(R.id.tv_vin);
        tv.setText(searchHistoryBean.getVin());

    }


}
