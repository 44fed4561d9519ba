/*
 * Shows VIN search results for one order status, split into an online tab and an offline tab that
 * set isShowAll to 4 or 3. A search or a tab click resets PageIndex to 1 and, when a VIN is set,
 * starts the list refresh, whose listener is onRefresh. The DetectionEvaluationPresenter loads and
 * answers through the EvaluationInterface callbacks, and getEvaluationParameters packs status,
 * page, VIN and tab into an encrypted map. EventBus events and a back click in SearchActivity set
 * flags that onResume turns into reloads. The presenter, EventBus registration and resume timer
 * are released in onDestroy.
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
import com.garlanix.jcpt.adpter.PreValuationResultAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BackOrderItemClick;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.NotificationRefresh;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.EvaluationInterface;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchYGListFragment extends AbsSearchOrderFrg implements SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener {
    private SwipeRefreshRecyclerView swipeRefresh;
    private Context appcontext;
    private CustomEmptyView customEmpty;
    private ViewGroup llTitle;

    /**
     * Loading and error view. Its reload button calls onRefresh, which reloads page 1.
     */
    private LoadingView llError;

    private TextView tvOnline;
    private TextView tvOffline;

    private DetectionEvaluationPresenter detectionEvaluationPresenter;
    private PreValuationResultAdapter commonListAdapter;
    /**
     * The adapter is built with this list. Each load clears or extends it and then notifies the
     * adapter.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Page sent with the next request. Searches, tab clicks, refreshes, visibility changes and
     * events reset it to 1.
     */
    private int PageIndex = 1;
    /**
     * Tab filter sent as isShowAll: 4 for the online tab and 3 for the offline tab. The default
     * matches online.
     */
    private int isShowAll = 4;
    private User user;
    private String vin4Search;
    private boolean showFlag = false;
    /**
     * Set by a BackOrderItemClick event while hosted in SearchActivity. onResume then reloads, and
     * the next load result or error clears it.
     */
    private boolean backClickFlag = false;
    private boolean isFirst = false;
    private int refreshCount;
    /**
     * Declared here, so it hides the base class field of the same name. The event handlers and
     * onResume in this class use only this one.
     */
    private boolean isNeedRefresh = false;
    private int userTypeOp;
    /**
     * Timer started in onResume, kept so that onDestroy can cancel it.
     */
    private Subscription subscribe;

    /**
     * Used when the host is re-created: the saved arguments, status included, are put back after it.
     */
    public SearchYGListFragment() {
        super("102");
    }

    /**
     * Status passed to the base class. setUserVisibleHint may later replace it with the "status"
     * argument.
     */
    public SearchYGListFragment(String status) {
        super(status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(view);
        isFirst = true;
        // The user is read on each view creation. onStartSearch uses its online/offline type to
        // pick the starting tab.
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        // Guarded so that re-creating the view does not register twice. Unregistering happens in
        // onDestroy, so events still arrive while only the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Must be set before initData, because the adapter is built with this context.
        appcontext = getActivity();
        initData();
        initListener();
        // showFlag is never set true here, so the list starts hidden until a search or tab click
        // shows it.
        if (!showFlag) {
            swipeRefresh.setVisibility(View.GONE);
        }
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
        swipeRefresh = (SwipeRefreshRecyclerView) view.findViewById(R.id.swipeRefresh);
        customEmpty = (CustomEmptyView) view.findViewById(R.id.customEmpty);
        llTitle = (ViewGroup) view.findViewById(R.id.llTitle);

        tvOnline = (TextView) view.findViewById(R.id.tvOnline);
        tvOffline = (TextView) view.findViewById(R.id.tvOffline);
        llError = (LoadingView) view.findViewById(R.id.loading_view);
        llError.hideLoading();

        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
        llError.setReloadListener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });


        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");

    }

    private void initData() {
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);

        commonListAdapter = new PreValuationResultAdapter(appcontext, R.layout.common_list_item, evaluationListData);
        swipeRefresh.setAdapter(commonListAdapter);
    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));
    }


    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent1(NotificationRefresh notificationRefresh) {
        // Acts only on status 1 with the refresh flag set. Unlike the other events, it reloads
        // page 1 at once, with a dialog, instead of waiting for onResume.
        if (notificationRefresh != null && 1 == notificationRefresh.getStatus() && notificationRefresh.isRefresh()) {
            if (detectionEvaluationPresenter != null) {
                showDialog();
                PageIndex = 1;
                detectionEvaluationPresenter.loadData();
            }
        }
    }

    private void preLoad() {
        // Loads with whatever PageIndex, VIN and tab are current. Callers that need page 1 reset
        // PageIndex first.
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }
    }

    @Override
    public void onStartSearch(SearchBean bean) {
        swipeRefresh.setVisibility(View.VISIBLE);
        vin4Search = bean.getVin();
        // A user whose online/offline type is 2 starts on the offline tab. For example, type 2
        // with VIN "ABC" sets isShowAll to 3 and clicks tvOffline, whose handler resets PageIndex
        // and starts the refresh. Any other type starts online with 4.
        if (2 == user.getOnLineOffLineType()) {
            isShowAll = 3;
            tvOffline.performClick();
        } else {
            isShowAll = 4;
            tvOnline.performClick();
        }
    }

    @Override
    public void onClearSearch() {
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.stopLoadData();
        }
        // Clears the rows and VIN, restores the plain tab titles, and hides the list and empty
        // view until the next search.
        if (evaluationListData != null && commonListAdapter != null) {
            evaluationListData.clear();
            commonListAdapter.notifyDataSetChanged();
            vin4Search = "";
            tvOnline.setText(getResources().getString(R.string.order_online_title));
            tvOffline.setText(getResources().getString(R.string.order_offline_title));
            customEmpty.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent4(BackOrderItemClick backOrderItemClick) {
        // Only honoured when hosted by SearchActivity. onResume uses the same check before
        // reloading.
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            this.backClickFlag = backOrderItemClick.isClicked();
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpCloseOrder bean) {
        // Marks the list stale. The reload of page 1 happens in onResume.
        isNeedRefresh = true;
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpEvent op) {
        // Only an OpEvent with status 0 marks the list stale.
        if (op != null && op.getStatus() == 0) {
            isNeedRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            PageIndex = 1;
            isNeedRefresh = false;
            preLoad();
        }
        // After a back click in SearchActivity, this shows the refresh state at once and loads one
        // second later through preLoad, keeping the current PageIndex. backClickFlag stays true
        // until a load callback clears it, so a resume before then repeats the reload.
        if (getActivity() != null && getActivity() instanceof SearchActivity && backClickFlag) {
            swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
            subscribe = Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    preLoad();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    private void initRequestBusinessData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, status is re-read from the arguments, keeping the current
        // value if it is absent. This is how a fragment made by the no-argument constructor gets
        // its real status. Paging also restarts at 1.
        if (getUserVisibleHint()) {
            Bundle arguments = getArguments();
            if (null != arguments) {
                status = arguments.getString("status", status);
            }
            refreshCount++;
            PageIndex = 1;
        }

    }

    @Override
    public void onLoadDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        backClickFlag = false;
        if (swipeRefresh == null) return;
        if (!isAdded()) {
            return;
        }
        llError.loadDataSuccess();
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            // Cleared first, so a first-page load always replaces what was shown. With no results
            // the list stays empty and the no-results view is shown.
            evaluationListData.clear();
            if (null != evaluationData.getTaskInfoList().getAppraiseList() && evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
                evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                // A blank bean goes in at position 0, ahead of the results, so n results give n+1
                // rows. For example, 5 results become 6 entries with the blank one first.
                evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                customEmpty.setEmptyViewIcon(R.drawable.no_search_data);
                customEmpty.setEmptyMessage("暂无搜索结果");
                customEmpty.setVisibility(View.VISIBLE);
            }
            commonListAdapter.notifyDataSetChanged();
        } else {
            // A failure status keeps the old rows and shows the server message centred.
            MyToast.showCenterShort(evaluationData.getMsg());
        }
    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        if (swipeRefresh == null) return;
        if (!isAdded()) {
            return;
        }
        llError.loadDataSuccess();
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            if (null != evaluationData.getTaskInfoList().getAppraiseList())
                evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
            // A missing list, or fewer than 10 rows, is taken as the last page. For example, 10
            // rows still allow more loading, while 9 end it.
            if (null == evaluationData.getTaskInfoList().getAppraiseList() || evaluationData.getTaskInfoList().getAppraiseList().size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.notifyDataSetChanged();
        } else {
            MyToast.showShort(evaluationData.getMsg());
        }
    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        Map<String, String> params = new HashMap<>();
        // Values are read when this is called, so PageIndex, vin4Search and isShowAll must be set
        // before the presenter loads.
        params.put("status", status + "");
        params.put("PageIndex", PageIndex + "");
        params.put("vin", vin4Search);
        params.put("isShowAll", isShowAll + "");
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public void showError(String s) {
        dismissDialog();
        llError.loadDataError();
        // Clearing the flag means a failed reload after a back click is not repeated on the next
        // resume.
        backClickFlag = false;
        if (swipeRefresh == null) return;
        if (!isAdded()) {
            return;
        }
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(s);
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        refreshCount++;
        // Reached only through listeners set in initViews, which onCreateView follows directly
        // with initData, so the presenter already exists.
        detectionEvaluationPresenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending one-second reload from onResume, so it cannot fire after the fragment
        // is destroyed.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.detachView();
        }
        backClickFlag = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab styles itself as focused and the other as normal, resets PageIndex to 1 and
        // sets isShowAll. It refreshes only when a VIN is set, so switching tabs before a search
        // loads nothing.
        switch (v.getId()) {
            case R.id.tvOnline:
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                PageIndex = 1;
                isShowAll = 4;
                if (!TextUtils.isEmpty(vin4Search))
                    swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                if (customEmpty.getVisibility() == View.VISIBLE)
                    customEmpty.setVisibility(View.GONE);
                if (View.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvOffline:
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                isShowAll = 3;
                if (!TextUtils.isEmpty(vin4Search))
                    swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                if (customEmpty.getVisibility() == View.VISIBLE)
                    customEmpty.setVisibility(View.GONE);
                if (View.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
