/*
 * Binds evaluation task rows into one shared layout that holds six child views, and shows at most
 * one of them per row. Position 0 always shows the refresh tip, whatever its data. For every other
 * row, the adapter's status string is first resolved through Conver2Status, then matched together
 * with the isShowAll mode (only 3 and 4 are tested) to pick the online, offline, closed, result or
 * rejected view. Each branch hides all the other children, so recycled rows never show two states.
 * The result view's listener is set on every bind.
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

public class CommonListAdapter extends CommonAdapter<EvaluationData.TaskInfoListBean.AppraiseListBean> {

    /**
     * The default "-1000" matches no branch, so with it every row after the first shows nothing.
     */
    private String status = "-1000";
    /**
     * Only 3 and 4 are compared; any other value leaves only the refresh tip and the status "9"
     * rejected view reachable.
     */
    private int isShowAll = 4;

    private ValuationResultView.OnNewProductTypeSelectedListener listener;

    public CommonListAdapter(Context context, int layoutId, List<EvaluationData.TaskInfoListBean.AppraiseListBean> list) {
        super(context, layoutId, list);
    }

    /**
     * The isShowAll argument is assigned here, along with the status.
     */
    public CommonListAdapter(Context context, int layoutId, List<EvaluationData.TaskInfoListBean.AppraiseListBean> list, String status, int isShowAll) {
        this(context, layoutId, list);
        this.status = status;
        this.isShowAll = isShowAll;
    }

    public void setListener(ValuationResultView.OnNewProductTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean, int position) {

        View view = holder.getConvertView();
        ViewGroup refreshTip = view.findViewById(R.id.llRefreshTip);//刷新提示
        OnlineItemView onlineView = view.findViewById(R.id.llEvaluationingOnlineView);//线上评估中
        OfflineItemView offlineView = view.findViewById(R.id.llEvaluationingOfflineView);//线下评估中
        CloseCustomView closeView = view.findViewById(R.id.llCloseCustomView);//评估关闭
        ValuationResultView resultView = view.findViewById(R.id.llValuationResultView);
        RejectedListItemView rejectedLlistItemView = view.findViewById(R.id.llRejectedListItemView);

        // Done before the position checks, so every row's result view, including row 0's, gets the
        // current context and listener.
        resultView.setContext(mContext);
        resultView.setListener(listener);

        // A -1 position leaves the row exactly as it was last bound.
        if (-1 == position) {
            return;
        }
        // Example: with status "-2" and an item whose own status is 5, this yields "-3", which
        // shows the online view in mode 4 and the offline view in mode 3.
        String temStatus = Conver2Status(status, appraiseListBean);
        if (position == 0) { //刷新提示
            refreshTip.setVisibility(View.VISIBLE);
            onlineView.setVisibility(View.GONE);
            offlineView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            //线上评估中、线下评估中、预评估
        } else if ((temStatus.equals("2") || temStatus.equalsIgnoreCase("-3")
                || temStatus.equalsIgnoreCase("0") || temStatus.equalsIgnoreCase("-4")) && 4 == isShowAll) {
            // Mode 4 accepts "2", "-3", "0" and "-4" here. setEvaleOrBack(1) selects the
            // evaluation variant, as opposed to 0 for the return-visit rows below.
            onlineView.setVisibility(View.VISIBLE);
            onlineView.setEvaleOrBack(1);
            offlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            onlineView.setData(appraiseListBean);
            onlineView.setData2View();
        } else if ((temStatus.equalsIgnoreCase("-3") || temStatus.equalsIgnoreCase("0") || temStatus.equalsIgnoreCase("-4")) && 3 == isShowAll) {
            // Mode 3 accepts the same statuses except "2", so a "2" row in mode 3 drops to the
            // final branch and shows nothing.
            offlineView.setVisibility(View.VISIBLE);
            offlineView.setEvaleOrBack(1);
            onlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            offlineView.setData(appraiseListBean);
            offlineView.setData2View();
        } else if (temStatus.equalsIgnoreCase("4") && 4 == isShowAll) {//回访评估中
            // Status "4" reuses the in-progress views with flag 0; mode 4 picks the online view
            // and mode 3 the offline one below.
            onlineView.setVisibility(View.VISIBLE);
            onlineView.setEvaleOrBack(0);
            offlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            onlineView.setData(appraiseListBean);
            onlineView.setData2View();
        } else if (temStatus.equalsIgnoreCase("4") && 3 == isShowAll) {
            offlineView.setVisibility(View.VISIBLE);
            offlineView.setEvaleOrBack(0);
            onlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            offlineView.setData(appraiseListBean);
            offlineView.setData2View();
        } else if (temStatus.equalsIgnoreCase("3") && 3 == isShowAll) { //评估关闭
            // The closed view shows for status "3" in both modes; these two branches are
            // identical.
            closeView.setVisibility(View.VISIBLE);
            offlineView.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            closeView.setData(appraiseListBean);
        } else if (temStatus.equalsIgnoreCase("3") && 4 == isShowAll) {
            closeView.setVisibility(View.VISIBLE);
            offlineView.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            closeView.setData(appraiseListBean);
        } else if (temStatus.equalsIgnoreCase("6") && 3 == isShowAll) { //评估结果
            // In mode 3 only "6" shows the result view, while mode 4 also accepts "100" and "101"
            // below.
            resultView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
            offlineView.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            resultView.setData(appraiseListBean);
        } else if ((temStatus.equalsIgnoreCase("6") || temStatus.equalsIgnoreCase("100") || temStatus.equalsIgnoreCase("101")) && 4 == isShowAll) {
            resultView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.GONE);
            offlineView.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
            resultView.setData(appraiseListBean);
        } else if (temStatus.equals("9")) { //被驳回了
            //显示被驳回样式
            rejectedLlistItemView.setVisibility(View.VISIBLE);
            // Status "9" is the only case checked without a mode, so it shows in either mode.
            resultView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            offlineView.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
            refreshTip.setVisibility(View.GONE);
            rejectedLlistItemView.setData(appraiseListBean, 1);
        } else {
            // All child views are hidden here, so a recycled view shows nothing from its last bind.
            refreshTip.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
            offlineView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
            resultView.setVisibility(View.GONE);
            rejectedLlistItemView.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the status used for display. Only the list status "-2" is replaced per item: the
     * item statuses 0, 1, 2, 5, 7, 8 and 10 all become "-3", and any other value is passed through
     * as its decimal text, so 6 becomes "6" and 9 becomes "9". Any other list status is returned
     * unchanged; a null one throws at the equals call.
     */
    private String Conver2Status(String s, EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean) {
        if (s.equals("-2")) {
            int realstatus = appraiseListBean.getStatus();
            switch (realstatus) {
                case 0://预评估里面的 预评估中
                case 1://预评估里面的评估初始化
                case 2:
                case 5:
                case 7:
                case 8:
                case 10:
                    return "-3";
                default:
                    return String.valueOf(realstatus);
            }
        }
        return s;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Neither this setter nor setIsShowAll notifies the adapter; the new value applies only to
     * rows bound afterwards.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsShowAll() {
        return isShowAll;
    }

    public void setIsShowAll(int isShowAll) {
        this.isShowAll = isShowAll;
    }
}
