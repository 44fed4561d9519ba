/*
 * Binds valuation-result items into a CommonAdapter list whose single item layout holds six
 * alternative sub-views. convert first hands the context and the product-type listener to the
 * result view. It then shows only the refresh tip at position 0 and only the result view, filled
 * with the item, at every later position. Conver2Status maps an outer status of "-2", together
 * with the item's own status, to the status code to display.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.view.CloseCustomView;
import com.garlanix.jcpt.view.OfflineItemView;
import com.garlanix.jcpt.view.OnlineItemView;
import com.garlanix.jcpt.view.RejectedListItemView;
import com.garlanix.jcpt.view.ValuationResultView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 估值结果adapter
 */
public class PreValuationResultAdapter extends CommonAdapter<EvaluationData.TaskInfoListBean.AppraiseListBean> {

    /**
     * Null until setListener is called. It is handed to each bound result view, so a listener set
     * later reaches only rows bound after that.
     */
    private ValuationResultView.OnNewProductTypeSelectedListener listener;


    public PreValuationResultAdapter(Context context, int layoutId, List<EvaluationData.TaskInfoListBean.AppraiseListBean> datas) {
        super(context, layoutId, datas);
    }

    public void setListener(ValuationResultView.OnNewProductTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, EvaluationData.TaskInfoListBean.AppraiseListBean item, int position) {
        View itemView = holder.getConvertView();
        ViewGroup llRefreshTip = itemView.findViewById(R.id.llRefreshTip);
        OnlineItemView llEvaluationingOnlineView = itemView.findViewById(R.id.llEvaluationingOnlineView);
        OfflineItemView llEvaluationingOfflineView = itemView.findViewById(R.id.llEvaluationingOfflineView);
        CloseCustomView llCloseCustomView = itemView.findViewById(R.id.llCloseCustomView);
        ValuationResultView llValuationResultView = itemView.findViewById(R.id.llValuationResultView);
        RejectedListItemView llRejectedListItemView = itemView.findViewById(R.id.llRejectedListItemView);
        // Context and listener are set before the position check, so even the early return at
        // position -1 leaves the result view wired.
        llValuationResultView.setContext(mContext);
        llValuationResultView.setListener(listener);
        if (position == -1) {
            return;
        }
        // Position 0 is always the refresh tip, and its item data is never shown. All four other
        // sub-views are hidden in both branches, so a recycled row never shows a stale one.
        if (position == 0) {
            llRefreshTip.setVisibility(View.VISIBLE);
            llEvaluationingOnlineView.setVisibility(View.GONE);
            llEvaluationingOfflineView.setVisibility(View.GONE);
            llCloseCustomView.setVisibility(View.GONE);
            llValuationResultView.setVisibility(View.GONE);
            llRejectedListItemView.setVisibility(View.GONE);
        } else {
            llRefreshTip.setVisibility(View.GONE);
            llEvaluationingOnlineView.setVisibility(View.GONE);
            llEvaluationingOfflineView.setVisibility(View.GONE);
            llCloseCustomView.setVisibility(View.GONE);
            llValuationResultView.setVisibility(View.VISIBLE);
            llRejectedListItemView.setVisibility(View.GONE);
            llValuationResultView.setData(item);
        }
    }


    /**
     * status must be non-null, because equals is called on it. Example: for outer status "-2", an
     * item status of 5 yields "-3" and an item status of 3 yields "3". Any other outer status,
     * such as "1", is returned unchanged.
     */
    private String Conver2Status(String status, EvaluationData.TaskInfoListBean.AppraiseListBean item) {
        if (status.equals("-2")) {
            //status为-2时，子状态为0、1、2、5、7、8、10的映射为-3，其余返回子状态本身

            int innerStatus = item.getStatus();
            if (innerStatus == 0 || innerStatus == 1 || innerStatus == 2 || innerStatus == 10
                    || innerStatus == 5 || innerStatus == 7 || innerStatus == 8) {

                return "-3";
            } else {
                return String.valueOf(innerStatus);
            }

        } else {
            return status;
        }
    }
}
