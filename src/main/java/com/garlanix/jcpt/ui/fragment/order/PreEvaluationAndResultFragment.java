/*
 * Shows a paged list of evaluation entries loaded through the inherited presenter, and lets each
 * row change its product type. initAfter reads an optional VIN from the host intent, builds the
 * adapter and a ChangeProductTypePresenter, then requests page 1. onLoadDataSuccess replaces the
 * list and onLoadMoreDataSuccess appends to it, both mutating one list that the adapter was built
 * with. A row's confirm callback refills the shared params field and asks the product-type
 * presenter to submit; getMyParams returns that field encrypted, and onSuccess reloads everything.
 */
package com.garlanix.jcpt.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.adpter.PreValuationResultAdapter;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.ChangeProductTypePresenter;
import com.garlanix.jcpt.ui.order.AbsOrderAct;
import com.garlanix.jcpt.view.ValuationResultView;
import com.garlanix.jcpt.viewinterface.IProductTypeChangedView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreEvaluationAndResultFragment extends AbsOrderFrg implements IProductTypeChangedView {

    private boolean doSearchFalg = true;
    private PreValuationResultAdapter commonListAdapter;
    /**
     * Passed to the adapter constructor and afterwards only changed in place, each time followed
     * by notifyDataSetChanged.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Sent unchanged as the isShowAll request parameter on every page load.
     */
    private int isShowAll = 4;
    /**
     * 修改产品类型的参数
     */
    private Map<String, String> params;
    /**
     * Created and attached in initData, detached in onDestroy.
     */
    private ChangeProductTypePresenter changeProductTypePresenter;
    /**
     * Set true in onCreateView and cleared on every onPause.
     */
    private boolean isFirst = false;
    /**
     * Taken from the host intent's activity_vin extra; when non-empty, each load request also
     * carries a vin parameter.
     */
    private String specifiedVin;
    private String TAG = "PreEvaluationAndResultFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        isFirst = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {
        changeProductTypePresenter = new ChangeProductTypePresenter(getActivity());
        changeProductTypePresenter.attachView(this);

        commonListAdapter = new PreValuationResultAdapter(appContext, R.layout.common_list_item, evaluationListData);
        commonListAdapter.setListener(new ValuationResultView.OnNewProductTypeSelectedListener() {
            @Override
            public void onModificationConfirm(int newProductTypeId, String taskId) {
                // Created once and reused; clear() drops the previous submit's entries so only
                // taskid and productTypeId remain.
                if (params == null) {
                    params = new HashMap<>();
                }
                params.clear();
                params.put("taskid", taskId);
                params.put("productTypeId", String.valueOf(newProductTypeId));
                changeProductTypePresenter.changeProductType();
            }
        });
        swipeRefresh.setAdapter(commonListAdapter);

    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));

    }

    @Override
    public void initAfter(View view) {
        // Read before initData and the first request so page 1 is already filtered by the vin.
        specifiedVin = appContext.getIntent().getStringExtra("activity_vin");
        initData();
        initListener();
        initRequestBusinessData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    private void initRequestBusinessData() {
        // Resets paging so getEvaluationParameters asks for the first page.
        PageIndex = 1;
        loadingView.startLoadData();
        // presenter comes from the base class; when it is null only the loading view starts.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onLoadDataSuccess(EvaluationData evaluationData) {
        // Dismissed before the guard so the dialog closes even when the callback arrives after the
        // fragment was detached.
        dismissDialog();
        if (swipeRefresh == null || !isAdded())
            return;
        loadingView.loadDataSuccess();
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setRefreshing(false);
        // A non-success status keeps the current list and only shows the server message.
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            setTitleCount(evaluationData);
            // A successful first-page load replaces the list instead of appending.
            evaluationListData.clear();

            if (evaluationData.getTaskInfoList().getAppraiseList() != null && evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
                evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                // A blank bean is put at index 0 after the server rows, so 5 returned rows give
                // the adapter 6 entries; an empty response adds no blank bean.
                evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("\u6682\u65e0\u6570\u636e");
            }


            commonListAdapter.notifyDataSetChanged();
        } else {
            MyToast.showShort(evaluationData.getMsg());
        }
    }

    /**
     * Reports the allPic value, parsed by NumberUtil.parseInt, as the host's total count, and does
     * nothing when the host is not an AbsOrderAct.
     */
    private void setTitleCount(EvaluationData evaluationData) {
        if (getActivity() == null)
            return;
        if (getActivity() instanceof AbsOrderAct) {
            String spzCount = evaluationData.getTaskInfoList().getAllPic();
            OrderCountBean data = new OrderCountBean();
            data.setTotalCount(NumberUtil.parseInt(spzCount));
            // The old list screens (ui.EvaluationListActivity ...) host it too and keep their own counts.
            if (getActivity() instanceof AbsOrderAct) {
                ((AbsOrderAct) getActivity()).setFastOnlineData(data);
            }
        }
    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        // Cleared before the guard so a late callback still releases the load-more flag.
        isLoadingMore = false;
        if (swipeRefresh == null || !isAdded())
            return;
        loadingView.loadDataSuccess();
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            //评估数据返回
            if (evaluationData.getTaskInfoList().getAppraiseList() != null) {
                // Appended pages get no blank leading bean; only the first-page load inserts one.
                evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
            }
            // Fewer than 10 items, or no list, means the last page, e.g. 7 results stop further
            // loading.
            if (evaluationData.getTaskInfoList().getAppraiseList() == null
                    || evaluationData.getTaskInfoList().getAppraiseList().size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.notifyDataSetChanged();
        } else {
            // On failure PageIndex is stepped back by one, but never below 1.
            if (PageIndex > 1) {
                PageIndex--;
            }
            MyToast.showShort(evaluationData.getMsg());
        }
    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        // Builds a new map rather than using the params field; for page 2 without a vin it holds
        // status, PageIndex=2 and isShowAll=4 before encryption.
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("PageIndex", PageIndex + "");
        params.put("isShowAll", isShowAll + "");
        if (!TextUtils.isEmpty(specifiedVin)) {
            params.put("vin", specifiedVin);
        }
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public int getChildLayout() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before initAfter created it.
        if (changeProductTypePresenter != null) {
            changeProductTypePresenter.detachView();
        }
    }

    @Override
    public void onSuccess() {
        // Reloads from the first page so the changed product type appears in the list.
        MyToast.showLong("修改产品类型成功");
        //刷新整个页面的数据
        onRefresh();
    }

    @Override
    public Map<String, String> getMyParams() {
        // Encrypts the map filled by the confirm callback and keeps the encrypted map in the
        // field, which the next confirm clears and refills.
        return params = EncryptNewUtils.encryptParams(params);
    }
}
