/*
 * Shows a vertical list of past car prices. Each constructor inflates the part layout into this
 * LinearLayout and gives the inner NoScrollRecyclerView a vertical LinearLayoutManager. setData
 * later wraps the given list in the inner adapter, which fills one item_history_price row per
 * entry.
 */
package com.garlanix.jcpt.view.valuation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.valuation.CarHistoryPriceVo;
import com.garlanix.jcpt.view.NoScrollRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HistoryPriceView extends LinearLayout {
    private NoScrollRecyclerView noScrollRecyclerView;

    public HistoryPriceView(Context context) {
        super(context);
        initView(context);
    }

    public HistoryPriceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public HistoryPriceView(Context context, AttributeSet attributeSet, int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this view as the root and attaches the result, so findViewById on this view
     * finds nsrv. The context argument is used only to build the layout manager.
     */
    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_history_price_part, this);
        noScrollRecyclerView = findViewById(R.id.nsrv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,
                false);
        noScrollRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Each call builds a new adapter over the given list and replaces the previous one rather than
     * updating it. noScrollRecyclerView is set by every constructor, so this can be called any
     * time after construction.
     */
    public void setData(List<CarHistoryPriceVo> carHistoryPriceVoList) {
        HistoryPriceAdapter carHistoryPriceInfoAdapter
                = new HistoryPriceAdapter(getContext(), R.layout.item_history_price, carHistoryPriceVoList);
        noScrollRecyclerView.setAdapter(carHistoryPriceInfoAdapter);

    }

    private class HistoryPriceAdapter extends CommonAdapter<CarHistoryPriceVo> {

        public HistoryPriceAdapter(Context context, int layoutId, List<CarHistoryPriceVo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CarHistoryPriceVo carHistoryPriceVo, int position) {
            holder.setText(R.id.tvTradeTime, carHistoryPriceVo.getPublishDate());
            holder.setText(R.id.tvOnPlateTime, carHistoryPriceVo.getBuyCarDate());
            holder.setText(R.id.tvDistance, carHistoryPriceVo.getMileage() + "万");
            holder.setText(R.id.tvTradePrice, carHistoryPriceVo.getPrice() + "万");
        }
    }
}
