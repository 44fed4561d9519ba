/*
 * Shows the results of an order search by VIN, split into an online tab (isShowAll 4) and an
 * offline tab (isShowAll 3). A search event stores the VIN and clicks the tab that matches the
 * user's online/offline type. That click restyles the tabs, resets to page 1 and starts the list's
 * refresh, whose registered listener onRefresh asks DetectionEvaluationPresenter to load. The
 * presenter is given getEvaluationParameters and answers through onLoadDataSuccess,
 * onLoadMoreDataSuccess or showError. These fill evaluationListData with the rows that fit the
 * current tab and toggle the list, the empty view and the tab bar. onResume reloads when the
 * base-class flags report a changed order or an opened row.
 */
package com.garlanix.jcpt.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.viewinterface.EvaluationInterface;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchListFragment extends AbsSearchOrderFrg implements SwipeRefreshLayout.OnRefreshListener,
        EvaluationInterface, View.OnClickListener {

    /**
     * A separate copy from the base class's private user field, fetched again in onCreateView.
     */
    private User user;
    private Context appcontext;
    private SwipeRefreshRecyclerView swipeRefresh;
    private int refreshCount;
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    private CommonListAdapter commonListAdapter;
    private DetectionEvaluationPresenter detectionEvaluationPresenter;
    /**
     * Page number sent with each request; it is set back to 1 before every fresh load, tab switch
     * and visibility change.
     */
    private int PageIndex = 1;
    private CustomEmptyView customEmpty;
    private LoadingView llError;
    private ViewGroup llTitle;
    private TextView tvOnline, tvOffline;
    private int userTypeOp;
    /**
     * 4 selects the online tab, which keeps rows whose taskType is not "3"; 3 selects the offline
     * tab, which keeps taskType "3". The value is also sent to the server and passed to the
     * adapter.
     */
    private int isShowAll = 4;
    /**
     * 展示区域标识
     */
    private boolean showFlag = false;
    /**
     * Null until the first search and emptied by onClearSearch; an empty value stops tab clicks
     * from starting a refresh.
     */
    private String vin4Search;
    /**
     * 是否第一次进入页面
     */
    private boolean isFirst = false;

    /**
     * Handle of the delayed reload started in onResume, so onDestroy can cancel it.
     */
    private Subscription subscribe;

    /**
     * Used when the host is re-created: the saved arguments, status included, are put back after it.
     */
    public SearchListFragment() {
        super("-2");
    }

    public SearchListFragment(String orderState) {
        super(orderState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must run first so status is read, EventBus is registered and the
        // online/offline flags are set before the views use them; the view it returns is discarded
        // in favour of this layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(view);
        isFirst = true;
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        // Must follow initViews, because it styles tvOnline and tvOffline, and the user lookup
        // just above it.
        initIsShowAll();
        // Set before initData because the adapter is built with this context.
        appcontext = getActivity();
        initData();
        initListener();
        // The list stays hidden until a first load succeeds and sets showFlag.
        if (!showFlag) {
            swipeRefresh.setVisibility(View.GONE);
        }
        // The tab bar stays hidden until a successful load confirms that both order kinds are
        // allowed.
        llTitle.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void initViews(View view) {
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        customEmpty = view.findViewById(R.id.customEmpty);
        llTitle = view.findViewById(R.id.llTitle);
        tvOnline = view.findViewById(R.id.tvOnline);
        tvOffline = view.findViewById(R.id.tvOffline);
        llError = view.findViewById(R.id.loading_view);
        llError.hideLoading();
        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
        // The error view's reload button goes through onRefresh, so it always restarts from page
        // 1.
        llError.setReloadListener(() -> onRefresh());

        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnRefreshListener(this);
        // Text shown once setLoadCompleted(true) marks the end of the data.
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }

    private void initData() {
        // Falls back to the application context when the fragment is not attached to an activity.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);
        // The adapter receives the same list instance, so rows change by clearing or adding to
        // evaluationListData and then calling notifyDataSetChanged. The status and isShowAll
        // passed here are set again before each notify.
        commonListAdapter = new CommonListAdapter(appcontext, R.layout.common_list_item, evaluationListData, status, isShowAll);
        swipeRefresh.setAdapter(commonListAdapter);
    }

    private void initRequestBusinessData() {
}

private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(),
        "dingdanliebiaoweikong_dianji_xinjiandingdan"));
        }

/**
 * Does not touch PageIndex; callers reset it where a first page is wanted.
 */
private void preLoad() {
        if (null != detectionEvaluationPresenter)
        detectionEvaluationPresenter.loadData();
        }

@Override
public void onResume() {
        super.onResume();
        // isNeedRefresh is set by the base class on close or operation events. The flag is cleared
        // before loading, so one event produces one reload from page 1.
        if (isNeedRefresh) {
        PageIndex = 1;
        isNeedRefresh = false;
        preLoad();
        }
        // Only inside SearchActivity and after a row was opened: the spinner shows at once and the
        // load follows 1000 ms later on the main thread. backClickFlag is cleared only when a load
        // answers, and if both flags are set, both the immediate load and the delayed load run.
        if (null != getActivity() && getActivity() instanceof SearchActivity) {
        if (backClickFlag) {
        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
        subscribe = Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
@Override
public void call(Long aLong) {
        preLoad();
        }
        });
        }
        }

        }

@Override
public void onPause() {
        super.onPause();
        isFirst = false;
        }

@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, status can be replaced by an argument under "status", a different
        // key from ORDER_STATUS; otherwise it keeps its current value. The page is reset here, but
        // no load is started.
        if (getUserVisibleHint()) {
        Bundle arguments = getArguments();
        if (null != arguments) {
        status = arguments.getString("status", status);
        }
        refreshCount++;
        PageIndex = 1;

        }
        }


        /*加载成功*/
@Override
public void onLoadDataSuccess(EvaluationData evaluationData) {

        dismissDialog();
        // Cleared before the isAdded check, so a pending back-click reload ends even if the view
        // is gone.
        backClickFlag = false;
        // Answers that arrive after the fragment has left its activity are dropped here.
        if (swipeRefresh == null || !isAdded()) return;
        llError.loadDataSuccess();
        // Only INVISIBLE is turned visible here; a GONE list is handled by the empty-state branch
        // below.
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
        swipeRefresh.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setRefreshing(false);
        // When the status is not Constant.SUCCESS, the message is shown as a toast and the current
        // rows stay as they are.
        if (Constant.SUCCESS == evaluationData.getStatus()) {
        // A first-page answer replaces all previous rows.
        evaluationListData.clear();
        if (null != evaluationData.getTaskInfoList().getAppraiseList() && evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
        List<EvaluationData.TaskInfoListBean.AppraiseListBean> sourceList = evaluationData.getTaskInfoList().getAppraiseList();
        // For example, source task types ["3", "1", "3"] keep two rows when isShowAll is 3 and one
        // row when it is 4; null rows are dropped either way, and the comparison ignores case.
        if (isShowAll == 3){
        for (EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean : sourceList) {
        if (null != appraiseListBean && "3".equalsIgnoreCase(appraiseListBean.getTaskType())) {
        evaluationListData.add(appraiseListBean);
        }
        }
        }else {
        for (EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean : sourceList) {
        if (null != appraiseListBean && !"3".equalsIgnoreCase(appraiseListBean.getTaskType())) {
        evaluationListData.add(appraiseListBean);
        }
        }
        }

        }

        // A blank row goes in at index 0 only when at least one row was kept, so two kept rows
        // become three entries and an empty result stays at size 0 for the checks below.
        if (evaluationListData.size() > 0) {
        //列表第一个占位符
        evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
        }

        commonListAdapter.setIsShowAll(isShowAll);
        commonListAdapter.setStatus(status);
        commonListAdapter.notifyDataSetChanged();
        tvOnline.setText(getResources().getString(R.string.order_online_title));
        tvOffline.setText(getResources().getString(R.string.order_offline_title));
        // isShowAll is only ever set to 3 or 4, so the two branches together show the empty view
        // for every empty result.
        if (evaluationListData.size() == 0 && isShowAll == 4) {
        customEmpty.setVisibility(View.VISIBLE);
        customEmpty.setEmptyViewIcon(R.drawable.no_search_data);
        customEmpty.setEmptyMessage("暂无搜索结果");
        swipeRefresh.setVisibility(View.GONE);

        } else if (evaluationListData.size() == 0 && isShowAll == 3) {
        customEmpty.setVisibility(View.VISIBLE);
        customEmpty.setEmptyViewIcon(R.drawable.no_search_data);
        customEmpty.setEmptyMessage("暂无搜索结果");
        swipeRefresh.setVisibility(View.GONE);
        } else {
        customEmpty.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        }
        // The online/offline tab bar appears only when the user's buttons allow both kinds.
        if (isShowOn && isShowOff) {
        llTitle.setVisibility(View.VISIBLE);
        } else {
        llTitle.setVisibility(View.GONE);
        }

        showFlag = true;
        } else {
        MyToast.showShort(evaluationData.getMsg());
        }

        }


        /*加载更多*/
@Override
public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        // Appends the next page instead of replacing, and adds no placeholder row.
        dismissDialog();
        if (swipeRefresh == null || !isAdded()) return;
        llError.loadDataSuccess();
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
        List<EvaluationData.TaskInfoListBean.AppraiseListBean> appraiseList = evaluationData.getTaskInfoList().getAppraiseList();
        // A null list is treated as empty, which also counts as fewer than 10 rows and ends
        // paging.
        if (appraiseList == null) {
        appraiseList = new ArrayList<>();
        }
        // Rows are kept by the same tab filter as a first-page load.
        for (EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean : appraiseList) {
        // This is the same filter as the two loops in onLoadDataSuccess: with tab 3, only taskType
        // "3" is kept, and with tab 4, only other types are kept.
        if (null != appraiseListBean && (isShowAll == 3) == "3".equalsIgnoreCase(appraiseListBean.getTaskType())) {
        evaluationListData.add(appraiseListBean);
        }
        }
        // The unfiltered count is checked, so rows dropped by the tab filter do not end paging
        // early; for example, 10 rows of which 4 are kept still allow another page.
        if (appraiseList.size() < 10) {
        swipeRefresh.setLoadCompleted(true);
        }
        commonListAdapter.setIsShowAll(isShowAll);
        commonListAdapter.setStatus(status);
        commonListAdapter.notifyDataSetChanged();
        } else {
        MyToast.showShort(evaluationData.getMsg());
        }

        }


@Override
public Map<String, String> getEvaluationParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "" + status);
        params.put("PageIndex", "" + PageIndex);
        params.put("vin", vin4Search);
        params.put("isShowAll", "" + isShowAll);

        return EncryptNewUtils.encryptParams(params);
        }

private void initIsShowAll() {

        // Type 0 selects the online tab and type 2 the offline tab; any other value leaves
        // isShowAll at its current value and the tab styles untouched.
        if (user.getOnLineOffLineType() == 0) {
        isShowAll = 4;
        tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
        tvOnline.setTextColor(getResources().getColor(R.color.White1));
        tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
        tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
        } else if (2 == user.getOnLineOffLineType()) {
        isShowAll = 3;
        tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
        tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
        tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
        tvOffline.setTextColor(getResources().getColor(R.color.White1));
        }

        }

@Override
public void showError(String errorMsg) {
        dismissDialog();
        // The error view is switched before the isAdded check, while spinners are stopped only
        // when the view is still attached.
        llError.loadDataError();
        backClickFlag = false;
        if (swipeRefresh == null || !isAdded()) return;
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(errorMsg);
        }

@Override
public void onRefresh() {
        PageIndex = 1;
        refreshCount++;
        detectionEvaluationPresenter.loadData();
        }

@Override
public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps the delayed preLoad from firing after destruction, and the
        // presenter is detached from this view afterwards.
        if (null != subscribe) {
        subscribe.unsubscribe();
        }
        if (null != detectionEvaluationPresenter) {
        detectionEvaluationPresenter.detachView();
        }
        backClickFlag = false;
        }

@Override
public void onStartSearch(SearchBean searchBean) {
        // Only inside SearchActivity. The VIN is stored before performClick, so the tab click sees
        // a non-empty VIN and starts a refresh. Any type other than 2 picks the online tab here,
        // unlike initIsShowAll, where only 0 does.
        if (null != getActivity() && getActivity() instanceof SearchActivity) {
        swipeRefresh.setVisibility(View.VISIBLE);
        vin4Search = searchBean.getVin();
        if (2 == user.getOnLineOffLineType()) {
        isShowAll = 3;
        tvOffline.performClick();
        } else {
        isShowAll = 4;
        tvOnline.performClick();
        }
        }
        }

@Override
public void onClearSearch() {
        if (null != detectionEvaluationPresenter) {
        // The presenter is asked to stop loading before the rows are cleared.
        detectionEvaluationPresenter.stopLoadData();
        }
        if (null != evaluationListData && null != commonListAdapter) {
        evaluationListData.clear();
        commonListAdapter.notifyDataSetChanged();
        // The VIN is emptied so later tab clicks no longer start a refresh until the next search.
        vin4Search = "";
        tvOnline.setText(getResources().getString(R.string.order_online_title));
        tvOffline.setText(getResources().getString(R.string.order_offline_title));
        customEmpty.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.GONE);
        llTitle.setVisibility(View.GONE);
        }
        }

@Override
public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvOnline:
        tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
        tvOnline.setTextColor(getResources().getColor(R.color.White1));
        tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
        tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
        // PageIndex and isShowAll are set before the refresh starts, so the request carries the
        // new tab. Without a VIN, nothing loads, but the list is still shown and the empty view
        // hidden.
        PageIndex = 1;
        isShowAll = 4;
        if (!TextUtils.isEmpty(vin4Search)) {
        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
        }
        if (customEmpty.getVisibility() == View.VISIBLE) {
        customEmpty.setVisibility(View.GONE);
        }
        if (View.GONE == swipeRefresh.getVisibility()) {
        swipeRefresh.setVisibility(View.VISIBLE);
        }

        break;
        case R.id.tvOffline:
        tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
        tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
        tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
        tvOffline.setTextColor(getResources().getColor(R.color.White1));
        // Mirrors the online case with tab 3 and the styles reversed.
        PageIndex = 1;
        isShowAll = 3;
        if (!TextUtils.isEmpty(vin4Search)) {
        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
        }
        if (customEmpty.getVisibility() == View.VISIBLE) {
        customEmpty.setVisibility(View.GONE);
        }
        if (View.GONE == swipeRefresh.getVisibility()) {
        swipeRefresh.setVisibility(View.VISIBLE);
        }

        break;

        }

        }
        }
