/*
 * Lists rejected orders for the status held in the base class and reports that status's count to
 * the hosting RejectedOrderAct. Refreshes travel over EventBus: onRefresh posts OpEvent(1), which
 * makes registered fragments of this type reload at once, while OpEvent(0) only marks a fragment
 * to reload on its next onResume. A first-page load updates the title count, replaces the list and
 * bumps the activity's count field; load-more appends to the same list.
 */
package com.garlanix.jcpt.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.adpter.RejectedListAdapter;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.ui.order.RejectedOrderAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RejectedListFragment extends AbsOrderFrg {
    /**
     * Receives its data through setDatas after a first-page load and notifyDataSetChanged after
     * appends.
     */
    private RejectedListAdapter adapter;

    //是否需要刷新界面的信息
    private boolean isNeedRefresh = false;
    /**
     * Host activity cast once in initData; addCount dereferences it, so initData must have run
     * first.
     */
    RejectedOrderAct rejectedOrderAct;
    /**
     * Shared with the adapter through setDatas and extended in place by load-more.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> orderListDatas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        rejectedOrderAct = (RejectedOrderAct) getActivity();
        adapter = new RejectedListAdapter(appContext);
        swipeRefresh.setAdapter(adapter);
        loadingView.startLoadData();
        presenter.loadData();
    }

    @Override
    public void initAfter(View view) {
        initData();
    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("PageIndex", PageIndex + "");
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public int getChildLayout() {
        return 0;
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpEvent opEvent) {
        // Status 0 only sets the flag; the reload is deferred until this fragment resumes.
        if (opEvent != null && opEvent.getStatus() == 0) {
            isNeedRefresh = true;
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshListEvent(OpEvent opEvent) {
        // Both handlers receive every OpEvent and split by status, so only status 1 reloads
        // immediately.
        if (opEvent != null && opEvent.getStatus() == 1) {
            doRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading so one marking causes one reload.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            if (presenter != null) {
                presenter.loadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does not load directly; the posted event reaches OnOpRefreshListEvent,
        // which reloads this and any other registered instance.
        EventBus.getDefault().post(new OpEvent(1));
    }

    //刷新
    private void doRefresh() {
        presenter.loadData();
    }

    @Override
    public void onLoadDataSuccess(EvaluationData evaluationData) {
        // Counted before the attachment guard, so every first-page callback increments the host
        // count, even one arriving after detach.
        addCount();
        dismissDialog();
        if (swipeRefresh == null || !isAdded())
            return;
        loadingView.loadDataSuccess();
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setRefreshing(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            if (getActivity() != null && evaluationData.getTaskInfoList() != null) {
                // ORDER_JP, matched ignoring case, reports the waiting-appraise count as jpCount;
                // any other status reports the appraising count as spzCount under ORDER_SPZ.
                if (status.equalsIgnoreCase(RejectedOrderAct.ORDER_JP)) {
                    OrderCountBean data = new OrderCountBean();
                    // The literal "999+" is stored as 1000; any other string goes through
                    // NumberUtil.parseInt.
                    if (evaluationData.getTaskInfoList().getTaskWaitAppraiseCount().equals("999+")) {
                        data.setJpCount(1000);
                    } else {
                        data.setJpCount(NumberUtil.parseInt(evaluationData.getTaskInfoList().getTaskWaitAppraiseCount()));
                    }
                    ((RejectedOrderAct) getActivity()).setTitleCount(RejectedOrderAct.ORDER_JP, data);
                } else {
                    OrderCountBean data = new OrderCountBean();
                    if (evaluationData.getTaskInfoList().getTaskWaitAppraisingCount().equals("999+")) {
                        data.setSpzCount(1000);
                    } else {
                        data.setSpzCount(NumberUtil.parseInt(evaluationData.getTaskInfoList().getTaskWaitAppraisingCount()));
                    }
                    ((RejectedOrderAct) getActivity()).setTitleCount(RejectedOrderAct.ORDER_SPZ, data);

                }
            }
            if (evaluationData.getTaskInfoList() != null && evaluationData.getTaskInfoList().getAppraiseList() != null && evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                // The list is only cleared when new rows exist; an empty response hides the list
                // but leaves the old rows in it.
                orderListDatas.clear();
                orderListDatas.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                // Posted to the view's message queue, so the adapter gets the rows on a later
                // main-thread pass.
                swipeRefresh.post(() -> adapter.setDatas(orderListDatas));
            } else {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("\u6682\u65e0\u6570\u636e");
                // An empty result hides the list entirely and shows customEmpty instead.
                swipeRefresh.setVisibility(View.GONE);
            }
        } else {
            MyToast.showShort(evaluationData.getMsg());
        }
    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        isLoadingMore = false;
        if (swipeRefresh == null || !isAdded())
            return;
        loadingView.loadDataSuccess();
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            // A missing list ends load-more without touching the adapter.
            if (evaluationData.getTaskInfoList() == null || evaluationData.getTaskInfoList().getAppraiseList() == null) {
                swipeRefresh.setLoadCompleted(true);
                return;
            }
            //评估数据返回
            orderListDatas.addAll(evaluationData.getTaskInfoList().getAppraiseList());
            // A page shorter than 10 rows is taken as the last; exactly 10 keeps load-more open.
            if (evaluationData.getTaskInfoList().getAppraiseList().size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // On failure PageIndex is stepped back by one, never below 1.
            if (PageIndex > 1) {
                PageIndex--;
            }
            MyToast.showShort(evaluationData.getMsg());
        }
    }

    /**
     * Increments the host's public count field once per first-page load callback.
     */
    public void addCount() {
        rejectedOrderAct.count++;
    }
}
