/*
 * Shows one order-status list split into online (type 4) and offline (type 3) tabs, keeping each
 * tab's records, count and page index apart while one adapter list shows the active tab. After
 * initAfter runs, both lists are requested at once, and each answer lands in onLoadDataSuccess.
 * That method refreshes that tab's cache and label and, once two answers have arrived, the total
 * count given to the host activity. Tab clicks swap the shown list from cached data without a
 * request, and paging answers append to the active tab. A product-type change picked in a list
 * item goes through ChangeProductTypePresenter, which reads its parameters through getMyParams,
 * and its success refreshes the list.
 */
package com.garlanix.jcpt.ui.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.presenter.ChangeProductTypePresenter;
import com.garlanix.jcpt.ui.EvaluationListActivity;
import com.garlanix.jcpt.ui.order.AbsOrderAct;
import com.garlanix.jcpt.view.ValuationResultView;
import com.garlanix.jcpt.viewinterface.IProductTypeChangedView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评估 评估结果 公用类
 */
public class EvaluationAndResultFragment extends AbsOrderFrg implements View.OnClickListener,IProductTypeChangedView {
    /**
     * Tab bar holding the online and offline labels; updateItem hides it unless both tabs have
     * something to offer.
     */
    private ViewGroup llTitle;
    private TextView tvOnline;
    private TextView tvOffline;
    public CommonListAdapter commonListAdapter;
    /**
     * Backing list of the adapter; it is only cleared and refilled in place, never reassigned, and
     * when filled it carries a blank item at index 0 ahead of the records.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Cached records per tab, kept while the other tab is shown so a tab switch needs no request.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> onLineData = new ArrayList<>();
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> offLineData = new ArrayList<>();
    private int orderType = 4; //3：离线 ；4、在线
    private boolean doSearchFalg = true;
    private User user;
    private boolean isFirst = false;
    private boolean isOnLineSuccess = false;
    private boolean isOffLineSuccess = false;
    /**
     * Tab counts as text from the server; "-1" is stored as "0", and "999+" makes the total 1000.
     */
    private String onLineCount = "0";
    private String offLineCount = "0";
    private int conut = 0; //已返回的列表请求数
    /**
     * Saved page index of whichever tab is not shown; the shared PageIndex belongs to the active
     * tab, and onClick swaps the values on each real tab change.
     */
    private int onLinePageIndex = 1;
    private int offLinePageIndex = 1;

    private ChangeProductTypePresenter changeProductTypePresenter;

    /**
     * Request parameters for the product-type change; getMyParams replaces this map with its
     * encrypted form.
     */
    private Map<String, String> params;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View rootView) {
        llTitle = rootView.findViewById(R.id.llTitle);
        tvOnline = rootView.findViewById(R.id.tvOnline);
        tvOffline = rootView.findViewById(R.id.tvOffline);

        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
    }

    @Override
    public int getChildLayout() {
        return R.layout.fragment_order_title;
    }

    private void initData() {
        user = AppContext.getContext().getUser_2();
        changeProductTypePresenter=new ChangeProductTypePresenter(getActivity());
        changeProductTypePresenter.attachView(this);
        commonListAdapter = new CommonListAdapter(appContext, R.layout.common_list_item, evaluationListData, status, orderType);
        commonListAdapter.setListener(new ValuationResultView.OnNewProductTypeSelectedListener() {
            @Override
            public void onModificationConfirm(int item, String taskId) {
                if (null==params){
                    params = new HashMap<>();
                }
                // Cleared before filling so each confirm sends only this item's task id and chosen
                // type id; item goes as its decimal string, e.g. 5 becomes "5".
                params.clear();
                params.put("taskid", taskId);
                params.put("productTypeId", String.valueOf(item));
                changeProductTypePresenter.changeProductType();
            }
        });
        swipeRefresh.setAdapter(commonListAdapter);
    }

    /**
     * Order matters: initIsShowAll needs the user read in initData and the labels found in
     * initViews, and initRequestBusinessData may then override the chosen tab before both requests
     * go out.
     */
    @Override
    public void initAfter(View rootView) {

        initViews(rootView);
        initData();
        initIsShowAll();
        initRequestBusinessData();
    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("PageIndex", PageIndex + "");
        map.put("isShowAll", orderType + "");
        return EncryptNewUtils.encryptParams(map);
    }

    private void updateTotalCount() {
        // Waits for a second list answer so both counts are known; after only one answer the other
        // count would still be its default "0".
        if (conut > 1) {
            OrderCountBean countBean = new OrderCountBean();
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof AbsOrderAct) {
                // A capped "999+" cannot be summed, so the total becomes 1000; otherwise, e.g.,
                // "12" and "30" give 42.
                if (onLineCount.equals("999+") || offLineCount.equals("999+")) {
                    countBean.setTotalCount(1000);
                } else {
                    countBean.setTotalCount(NumberUtil.parseInt(onLineCount) + NumberUtil.parseInt(offLineCount));
                }
                // The old list screen ui.EvaluationListActivity hosts it too and takes its counts from each list answer.
                if (getActivity() instanceof AbsOrderAct) {
                    ((AbsOrderAct) getActivity()).setFastOnlineData(countBean);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    private void initRequestBusinessData() {
        loadingView.startLoadData();
        Bundle bundle = getArguments();
        // All three page indexes restart at 1 on every full load.
        PageIndex = 1;
        onLinePageIndex = 1;
        offLinePageIndex = 1;
        if (null != bundle) {
            String selectFlag = bundle.getString("selectFlag");
            // selectFlag "2" opens on the offline tab, overriding the default from initIsShowAll;
            // only the highlight and orderType change, not which lists are requested.
            if (!TextUtils.isEmpty(selectFlag) && "2".equals(selectFlag)) {
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                orderType = 3;
            }
        }
        // Both tab lists are fetched for page 1; the answers arrive separately at
        // onLoadDataSuccess, which tells them apart by their order type.
        if (presenter != null) {
            presenter.loadData(getEvaluationParameters(4));
            presenter.loadData(getEvaluationParameters(3));
        }
    }

    /**
     * 改变页面显示状态
     */
    private void updateItem(int OrderType) {
        // The empty view follows an answer only when its type matches the shown tab, so the other
        // tab's answer cannot hide the visible list.
        if (OrderType == 4 && orderType == 4) {
            if (onLineData.size() == 0) {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无数据");
                swipeRefresh.setVisibility(View.GONE);
            } else {
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
        } else if (OrderType == 3 && orderType == 3) {
            if (offLineData.size() == 0) {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无数据");
                swipeRefresh.setVisibility(View.GONE);
            } else {
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
        }

        // With a button list, the bar shows only when both tabs are reachable, each through a
        // button id (1 online, 2 offline) or through cached records. Example: only id 1 and no
        // offline records leave isFetchOffline false, so the bar is hidden; an empty button list
        // hides it too.
        List<User.OrderType> list = user.getButtonlist();
        if (null != list) {
            boolean isFetchOnline = false;
            boolean isFetchOffline = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == 1 || onLineData.size() > 0) {
                    isFetchOnline = true;
                }
                if (list.get(i).getId() == 2 || offLineData.size() > 0) {
                    isFetchOffline = true;
                }
            }
            if (!(isFetchOffline && isFetchOnline)) {
                llTitle.setVisibility(View.GONE);
            } else {
                llTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a button list the bar shows as soon as either tab has records.
            if ((offLineData.size() > 0 || onLineData.size() > 0)) {
                llTitle.setVisibility(View.VISIBLE);
            } else {
                llTitle.setVisibility(View.GONE);
            }
        }

        commonListAdapter.setIsShowAll(orderType);
        commonListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(changeProductTypePresenter!=null){
            changeProductTypePresenter.detachView();
        }
    }

    public boolean isHaveData(EvaluationData mData) {
        // Expects getTaskInfoList to be non-null; a null or empty appraise list counts as no data.
        if ((mData.getTaskInfoList().getAppraiseList() != null) && mData.getTaskInfoList().getAppraiseList().size() > 0) {
            return true;
        }
        return false;
    }

    //下拉刷新数据成功
    @Override
    public void onLoadDataSuccess(EvaluationData mData) {
        // Counted before any check, so a null answer still counts toward the two answers
        // updateTotalCount waits for.
        conut++;
        dismissDialog();
        if (mData == null) {
            return;
        }

        if (swipeRefresh == null || !isAdded()) {
            return;
        }

        loadingView.loadDataSuccess();
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);

        if (Constant.SUCCESS == mData.getStatus()) {
            switch (mData.getOrderType()) {
                case 4: //在线
                    isOnLineSuccess = true;
                    // A refresh answer replaces this tab's cache instead of appending.
                    onLineData.clear();
                    if (isHaveData(mData)) {
                        onLineData.addAll(mData.getTaskInfoList().getAppraiseList());
                    }
                    onLineCount = mData.getTaskInfoList().getTaskOnlineCount();
                    if (onLineCount.equals("-1")) {
                        onLineCount = "0";
                    }
                    tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + onLineCount + ")");
                    updateTotalCount();
                    break;
                case 3:   //离线
                    isOffLineSuccess = true;
                    offLineData.clear();
                    if (isHaveData(mData)) {
                        offLineData.addAll(mData.getTaskInfoList().getAppraiseList());
                    }
                    offLineCount = mData.getTaskInfoList().getTaskOfflineCount();
                    if (offLineCount.equals("-1")) {
                        offLineCount = "0";
                    }
                    tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + offLineCount + ")");
                    updateTotalCount();
                    break;
            }

            // The shown list is rebuilt from the active tab's cache whatever tab this answer was
            // for, so an offline answer while online is shown leaves the online records on screen.
            evaluationListData.clear();
            if (this.orderType == 4) {
                evaluationListData.addAll(onLineData);
            } else {
                evaluationListData.addAll(offLineData);
            }
            //头部留白
            if (evaluationListData.size() > 0) {
                // The blank item is inserted only when there are records, so an empty tab stays
                // empty.
                evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
            }

            updateItem(mData.getOrderType());
            if (getActivity() instanceof EvaluationListActivity) {
                ((EvaluationListActivity) getActivity()).setFastOnlineData(mData);
            }

        } else {
            // A non-success status leaves caches and counts untouched and only shows the server
            // message.
            MyToast.showShort(mData.getMsg());
        }
    }

    //上啦加载更多数据成功
    @Override
    public void onLoadMoreDataSuccess(EvaluationData mData) {
        dismissDialog();
        // Cleared first so a later scroll can ask for the next page even if this answer is dropped
        // below.
        isLoadingMore = false;
        if (swipeRefresh == null || !isAdded()) {
            return;
        }

        loadingView.loadDataSuccess();
        swipeRefresh.setLoading(false);
        if (mData == null) {
            return;
        }
        if (Constant.SUCCESS == mData.getStatus()) {
            if (mData.getTaskInfoList().getAppraiseList() != null) {
                if (this.orderType == 4) {
                    // Records go to both the active tab's cache and the shown list; the shown list
                    // already holds the blank item at index 0, so none is added here.
                    onLineData.addAll(mData.getTaskInfoList().getAppraiseList());
                } else {
                    offLineData.addAll(mData.getTaskInfoList().getAppraiseList());
                }
                evaluationListData.addAll(mData.getTaskInfoList().getAppraiseList());
            }

            // A page shorter than 10 items, or one without a list, ends paging.
            if (mData.getTaskInfoList().getAppraiseList() == null
                    || mData.getTaskInfoList().getAppraiseList().size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.setIsShowAll(orderType);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();
        } else {
            // A failed page rolls PageIndex back, e.g. from 3 to 2, so the next load retries that
            // page; it never drops below 1.
            if (PageIndex > 1) {
                PageIndex--;
            }
            MyToast.showShort(mData.getMsg());
        }

    }

    /**
     * The parameter shadows the field, so the request targets the given tab whatever tab is shown;
     * PageIndex and status still come from the shared state.
     */
    public Map<String, String> getEvaluationParameters(int orderType) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("PageIndex", PageIndex + "");
        map.put("isShowAll", orderType + "");
        return EncryptNewUtils.encryptParams(map);
    }

    private void initIsShowAll() {
        if (user == null) {
            return;
        }
        // Type 0 selects online and 2 offline; any other value keeps the current orderType and
        // highlight.
        if (user.getOnLineOffLineType() == 0) {
            orderType = 4;
            tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
            tvOnline.setTextColor(getResources().getColor(R.color.White1));
            tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
            tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
        } else if (2 == user.getOnLineOffLineType()) {
            orderType = 3;
            tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
            tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
            tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
            tvOffline.setTextColor(getResources().getColor(R.color.White1));
        }
    }

    /**
     * Rebuilds the shown list from the selected tab's cache; here the blank item is inserted even
     * for an empty cache, and updateItem then shows the empty view.
     */
    private void changeData() {
        switch (orderType) {
            case 3:
                evaluationListData.clear();
                evaluationListData.addAll(offLineData);
                evaluationListData.add(0,new EvaluationData.TaskInfoListBean.AppraiseListBean());
                break;
            case 4:
                evaluationListData.clear();
                evaluationListData.addAll(onLineData);
                evaluationListData.add(0,new EvaluationData.TaskInfoListBean.AppraiseListBean());
                break;
        }
        updateItem(orderType);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOnline:
                //点击在线
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                // Only a real switch swaps page indexes: offline at page 3 with online saved at 1
                // leaves PageIndex 1 and offLinePageIndex 3. Clicking the active tab keeps
                // PageIndex.
                if (orderType == 3) {
                    offLinePageIndex = PageIndex;
                    PageIndex = onLinePageIndex;
                }
                orderType = 4;
                // Switching uses cached records only; no request is sent.
                if(swipeRefresh!=null){
                    changeData();
                }
                break;
            case R.id.tvOffline:
                //点击离线
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                if (orderType == 4) {
                    onLinePageIndex = PageIndex;
                    PageIndex = offLinePageIndex;
                }
                orderType = 3;
                if(swipeRefresh!=null){
                    changeData();
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        MyToast.showLong("修改产品类型成功");
        onRefresh();
    }

    @Override
    public Map<String, String> getMyParams() {
        // The returned map is the encrypted one, and it also replaces params for the next confirm
        // to clear and refill.
        params= EncryptNewUtils.encryptParams(params);
        return params;
    }
}
