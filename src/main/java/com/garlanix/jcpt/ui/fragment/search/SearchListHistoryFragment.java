/*
 * Shows an order search screen with two views. Before a search it lists the current user's saved
 * search terms from the local database in a two-column grid. After a search it shows server
 * results split into an online tab (isShowAll 4) and an offline tab (isShowAll 3). A search enters
 * through onStartSearch, which saves the term and clicks the matching tab. This fragment is
 * attached as DetectionEvaluationPresenter's view: it supplies request parameters through
 * getEvaluationParameters and takes replies in onLoadDataSuccess, onLoadMoreDataSuccess or
 * showError. vin4Search, isShowAll, status and PageIndex are the shared state that builds each
 * request and filters each reply, and onClearSearch stops loading and returns the screen to the
 * history view.
 */
package com.garlanix.jcpt.ui.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.adpter.SearchHistoryAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.SearchHistoryBean;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.ui.order.AbsOrderAct;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.itemdecoration.SearchHistoryDecoration;
import com.garlanix.jcpt.viewinterface.EvaluationInterface;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the pull-to-refresh listener for the results list, as the presenter's view, and as the
 * click handler for the two tab labels.
 */
public class SearchListHistoryFragment extends AbsSearchOrderFrg implements SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener {

    /**
     * Result rows for the current tab, shared with commonListAdapter, so every change needs
     * notifyDataSetChanged; after a refresh that kept any row, index 0 holds an empty bean ahead
     * of the real rows.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Saved searches for the current user key, shared with historyAdapter and refilled from the
     * database by addData.
     */
    private List<SearchHistoryBean> historyListData = new ArrayList<>();
    private CommonListAdapter commonListAdapter;
    private SearchHistoryAdapter historyAdapter;
    private SwipeRefreshRecyclerView swipeRefresh;
    private SwipeRefreshRecyclerView historyRy;
    /**
     * Page number sent with each request; every path here that starts a fresh load sets it back to
     * 1.
     */
    private int PageIndex = 1;
    private Context appcontext;
    private RelativeLayout rel_search_record;
    private ImageView img_record_clear;
    private TextView tvOnline, tvOffline;
    private int refreshCount;
    /**
     * Tab selector, both sent to the server and used to filter replies: 4 means the online tab and
     * 3 the offline tab, which keeps only task type "3".
     */
    private int isShowAll = 4;
    /**
     * Stays false until a refresh succeeds; while false, onCreateView hides the results list so
     * the screen opens on history.
     */
    private boolean showFlag = false;
    /**
     * Current search term as typed; initDefaultView sets it to an empty string, and the tab clicks
     * start a refresh only when it is non-empty.
     */
    private String vin4Search;

    private User user;
    private int userTypeOp;
    private CustomEmptyView customEmpty;
    private ViewGroup llTitle;
    private boolean isFirst = false;
    private LoadingView llError;

    private DetectionEvaluationPresenter detectionEvaluationPresenter;
    private Subscription subscribe;

    /**
     * The default status "2" goes to the base class; setUserVisibleHint may later replace it from
     * the arguments.
     */
    public SearchListHistoryFragment() {
        super("2");
    }

    public SearchListHistoryFragment(String status) {
        super(status);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_record_list, container, false);
        initViews(view);
        isFirst = true;
        // getUser_2 must return a user here, because initIsShowAll and onStartSearch read its
        // fields with no null check.
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        initIsShowAll();
        // Guarded so a recreated view does not register a second time; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.appcontext = getActivity();
        // addData must run after initViews because it toggles rel_search_record; initData then
        // builds the adapters over the lists already filled.
        addData();
        initData();
        initListener();
        // Until a load has succeeded the screen starts on history with the results hidden, and the
        // tab bar always starts hidden.
        if (!showFlag) {
            swipeRefresh.setVisibility(View.GONE);
        }
        llTitle.setVisibility(View.GONE);
        return view;
    }

    /**
     * Reads saved searches under getHistoryUserKey, so different accounts on one device keep
     * separate histories.
     */
    private List<SearchHistoryBean> getHistoryData() {
        String userId = getHistoryUserKey();
        return DBManager.getInstance().querySearchHistory(userId);
    }

    /**
     * 保存搜索记录，按用户区分
     *
     * @param searchValue 搜索内容
     */
    private void addHistoryData(String searchValue) {
        // 转大写
        if (searchValue != null) {
            // Only the stored copy is upper-cased; vin4Search keeps the text as typed, so the
            // request still uses the original case.
            searchValue = searchValue.toUpperCase();
        }
        String userId = getHistoryUserKey();
        // Uses the same key that getHistoryData and clearSearchRecord use, so saving, reading and
        // clearing all act on one history.
        DBManager.getInstance().updateOrInsertSearchKeyWord(userId, searchValue);
    }

    /**
     * Builds the per-user history key: userId_telephone when a phone number is set, just the user
     * id otherwise, and "0" with no user. For example, user 15 with telephone 12345 gives
     * "15_12345".
     */
    private String getHistoryUserKey() {
        User user = AppContext.getContext().getUser_2();
        String userId = "0";
        if (user != null) {
            if (!StringUtil.isEmpty(user.getTelephone())) {
                userId = "" + user.getUserId() + "_" + user.getTelephone();
            } else {
                userId = "" + user.getUserId();
            }
        }
        return userId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initViews(View view) {
        this.swipeRefresh = view.findViewById(R.id.swipeRefresh);
        this.historyRy = view.findViewById(R.id.history_ry);
        this.customEmpty = view.findViewById(R.id.customEmpty);
        this.llTitle = view.findViewById(R.id.llTitle);
        this.tvOnline = view.findViewById(R.id.tvOnline);
        this.tvOffline = view.findViewById(R.id.tvOffline);
        this.llError = view.findViewById(R.id.loading_view);
        llError.hideLoading();

        this.rel_search_record = view.findViewById(R.id.rel_search_record);
        this.img_record_clear = view.findViewById(R.id.img_record_clear);
        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
        // A reload from the error layout runs the same fresh page-1 load as pull-to-refresh.
        llError.setReloadListener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

        img_record_clear.setOnClickListener(v -> {
            clearSearchRecord();

        });

        // Results list: vertical, with a footer layout that shows the load-more state and a
        // completed text once paging ends.
        this.swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        this.swipeRefresh.setOnRefreshListener(this);
        this.swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");

        // History list: a two-column grid with 1dp divider lines inset by 12dp; load-more is
        // switched off and the view is disabled, since history comes only from the local database.
        this.historyRy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.historyRy.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        int color = getResources().getColor(R.color.search_history_divider);
        int margin = ScreenUtils.dip2px(getActivity(), 12);
        int height = ScreenUtils.dip2px(getActivity(), 1);
        historyRy.getScrollView().addItemDecoration(new SearchHistoryDecoration(height, margin, color));
        historyRy.setEnabledLoad(false);
        historyRy.setEnabled(false);
    }

    private void initData() {
        // Falls back to the application context when no activity is attached; attachView makes
        // this fragment receive the presenter's callbacks.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);
        // The adapter gets isShowAll and status now, and each successful load pushes the current
        // values again before redrawing.
        commonListAdapter = new CommonListAdapter(appcontext, R.layout.common_list_item, evaluationListData, status, isShowAll);
        this.swipeRefresh.setAdapter(commonListAdapter);

        historyAdapter = new SearchHistoryAdapter(appcontext, R.layout.search_record_list_item, historyListData);
        historyRy.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap replays that saved term: it fills the search box when the host is a
                // SearchActivity and posts a SearchBean with the term on EventBus.
                String vin = historyListData.get(position).getVin();
                if (getActivity() != null && getActivity() instanceof SearchActivity) {
                    ((SearchActivity) getActivity()).setSearchContent(vin);
                }
                EventBus.getDefault().post(new SearchBean(historyListData.get(position).getVin()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));
    }

    /**
     * Deletes this user's rows from the database, then empties the in-memory list and hides the
     * history header so the screen matches the store.
     */
    private void clearSearchRecord() {
        DBManager.getInstance().deleteSearchHistory(getHistoryUserKey());
        historyListData.clear();
        historyAdapter.notifyDataSetChanged();
        rel_search_record.setVisibility(View.GONE);
    }

    /**
     * Loads with the current parameters through the presenter, and does nothing when no presenter
     * has been created.
     */
    private void preLoad() {
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }
    }

    /**
     * Reloads history from the database and shows the history header only when at least one entry
     * exists. It does not notify the adapter, so callers after setup must do that, as
     * initDefaultView does.
     */
    public void addData() {
        historyListData.clear();
        historyListData.addAll(getHistoryData());
        if (historyListData.size() > 0) {
            rel_search_record.setVisibility(View.VISIBLE);
        } else {
            rel_search_record.setVisibility(View.GONE);
        }

    }

    /**
     * Returns to the pre-search state. History is reloaded and shown, results are cleared, and
     * vin4Search becomes empty so tab clicks stop refreshing. Tab labels are reset, and the empty
     * view, results list and tab bar are hidden. Each half is skipped until its adapter exists.
     */
    private void initDefaultView() {

        if (historyAdapter != null) {
            addData();
            swipeRefresh.setVisibility(View.GONE);
            historyAdapter.notifyDataSetChanged();
        }

        if (evaluationListData != null && commonListAdapter != null) {
            evaluationListData.clear();
            commonListAdapter.notifyDataSetChanged();
            vin4Search = "";
            tvOnline.setText(getResources().getString(R.string.order_online_title));
            tvOffline.setText(getResources().getString(R.string.order_offline_title));
            customEmpty.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
            this.llTitle.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The inherited isNeedRefresh asks for one fresh page-1 load on return and is cleared
        // right away, so it fires only once.
        if (isNeedRefresh) {
            PageIndex = 1;
            isNeedRefresh = false;
            preLoad();
        }

        // When the host is a SearchActivity and backClickFlag is set, the refresh indicator shows
        // and a load runs one second later on the main thread. The flag is cleared when a load
        // succeeds or fails, and the subscription is kept so onDestroy can cancel a pending timer.
        if (getActivity() != null && getActivity() instanceof SearchActivity && backClickFlag) {
            swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
            subscribe = Observable
                    .timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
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
        this.isFirst = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, status may be replaced from the "status"
        // argument (the current value stays when that argument is absent), and paging restarts at
        // 1.
        if (getUserVisibleHint()) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                this.status = bundle.getString("status", status);
            }
            refreshCount++;
            PageIndex = 1;

        }
    }

    @Override
    public void onLoadDataSuccess(EvaluationData data) {
        // The dialog and backClickFlag are reset before the guard, so they are cleared even when
        // the view is gone.
        dismissDialog();
        backClickFlag = false;
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        llError.loadDataSuccess();

        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);
        if (Constant.SUCCESS == data.getStatus()) {
            evaluationListData.clear();
            // A null or empty list from the server leaves the cleared list empty, which leads to
            // the no-results view below.
            if (data.getTaskInfoList().getAppraiseList() != null && data.getTaskInfoList().getAppraiseList().size() > 0) {
                List<EvaluationData.TaskInfoListBean.AppraiseListBean> appraiseList = data.getTaskInfoList().getAppraiseList();
                // 线下只保留任务类型为 "3" 的订单，线上保留其余订单
                if (isShowAll == 3) {
                    for (EvaluationData.TaskInfoListBean.AppraiseListBean bean : appraiseList) {
                        if (bean != null && "3".equalsIgnoreCase(bean.getTaskType())) {
                            evaluationListData.add(bean);
                        }
                    }
                } else {
                    for (EvaluationData.TaskInfoListBean.AppraiseListBean bean : appraiseList) {
                        if (bean != null && !"3".equalsIgnoreCase(bean.getTaskType())) {
                            evaluationListData.add(bean);
                        }
                    }
                }

                // An empty bean goes in at index 0 only when something passed the filter. For
                // example, 5 beans of which 2 have type "3" keep 3 rows on the online tab plus
                // this bean, 4 in all; if none has type "3", the offline tab gets 0 rows and no
                // leading bean.
                if (evaluationListData.size() > 0) {
                    evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
                }
            }
            // Pushes the tab and status that this reply was filtered with into the adapter before
            // redrawing.
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();

            tvOnline.setText(getResources().getString(R.string.order_online_title));
            tvOffline.setText(getResources().getString(R.string.order_offline_title));

            // On either tab an empty result shows the no-results message instead of the list; both
            // branches set the same views.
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

            // The tab bar appears only when both inherited flags, isShowOn and isShowOff, are set.
            if (isShowOn && isShowOff) {
                this.llTitle.setVisibility(View.VISIBLE);
            } else {
                this.llTitle.setVisibility(View.GONE);
            }
            // Records that a result exists, so a later onCreateView keeps the results list
            // visible.
            showFlag = true;

        } else {
            // A non-success status keeps the previous rows and only shows the server's message.
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses the reply's task count into an OrderCountBean and passes it to the host, only when
     * the host is an AbsOrderAct and the reply carries task info.
     */
    private void setTitleCount(EvaluationData data) {
        if (getActivity() == null) {
            return;
        }
        OrderCountBean bean;
        if (getActivity() instanceof AbsOrderAct) {
            bean = new OrderCountBean();
            if (data != null && data.getTaskInfoList() != null) {
                bean.setTotalCount(NumberUtil.parseInt(data.getTaskInfoList().getTaskCount()));
                ((AbsOrderAct) getActivity()).setFastOnlineData(bean);
            }
        }
    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData data) {
        dismissDialog();
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        llError.loadDataSuccess();
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == data.getStatus()) {
            List<EvaluationData.TaskInfoListBean.AppraiseListBean> appraiseList = data.getTaskInfoList().getAppraiseList();
            // A null list from the server is treated as an empty page, which also ends paging
            // below.
            if (appraiseList == null) {
                appraiseList = new ArrayList<>();
            }
            for (EvaluationData.TaskInfoListBean.AppraiseListBean bean : appraiseList) {
                // The boolean comparison holds the tab rule in one test: with isShowAll 3 the left
                // side is true, so only type "3" passes; on any other tab only other types pass.
                if (bean != null && (isShowAll == 3) == "3".equalsIgnoreCase(bean.getTaskType())) {
                    evaluationListData.add(bean);
                }
            }
            // This call appends the page with the same tab filter as a refresh, but without the
            // position-0 bean that a refresh adds. A server page with fewer than 10 items ends
            // paging. For example, 7 items means no further load-more.
            if (appraiseList.size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        // Request map of status, page, search term and tab selector as strings, encrypted as a
        // whole by EncryptNewUtils. Before any search vin4Search is null, and after a clear it is
        // the empty string.
        Map<String, String> params = new HashMap<>();
        params.put("status", "" + status);
        params.put("PageIndex", "" + PageIndex);
        params.put("vin", vin4Search);
        params.put("isShowAll", "" + isShowAll);
        return EncryptNewUtils.encryptParams(params);
    }


    private void initIsShowAll() {
        // Picks the starting tab from the user's setting. 0 selects online (4) and 2 selects
        // offline (3), and the tab styles are set to match; any other value leaves isShowAll and
        // the tab styles unchanged.
        int onLineOffLineType = user.getOnLineOffLineType();
        if (0 == onLineOffLineType) {
            isShowAll = 4;
            this.tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
            this.tvOnline.setTextColor(getResources().getColor(R.color.White1));
            this.tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
            this.tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
        } else if (2 == onLineOffLineType) {
            isShowAll = 3;
            this.tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
            this.tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
            this.tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
            this.tvOffline.setTextColor(getResources().getColor(R.color.White1));
        }
    }

    @Override
    public void showError(String error) {

        // The dialog, error layout and backClickFlag are reset before the guard; stopping both
        // indicators and showing the toast need a live view.
        dismissDialog();
        llError.loadDataError();
        backClickFlag = false;
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(error);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts at page 1 with the current search term and tab.
        PageIndex = 1;
        refreshCount++;
        detectionEvaluationPresenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed load from onResume before the presenter is detached.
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
    public void onStartSearch(SearchBean event) {
        // Switches to the results view, stores the term and saves it to history. The tab is chosen
        // by performClick, so styling, the page reset and the refresh indicator follow the same
        // path as a user tap. A user setting of 2 opens the offline tab; any other value opens
        // online.
        swipeRefresh.setVisibility(View.VISIBLE);
        rel_search_record.setVisibility(View.GONE);
        vin4Search = event.getVin();
        addHistoryData(vin4Search);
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

        // Stops the presenter's loading first, then resets the screen to the history view.
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.stopLoadData();
        }
        initDefaultView();
    }


    @Override
    public void onClick(View v) {
        // Both tabs run the same steps with the styles swapped: mark the tab, reset to page 1, set
        // isShowAll, start the refresh indicator only when a term is set, and show the list in
        // place of the empty view.
        switch (v.getId()) {
            case R.id.tvOnline:
                this.tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                this.tvOnline.setTextColor(getResources().getColor(R.color.White1));
                this.tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                this.tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                PageIndex = 1;
                isShowAll = 4;
                if (!TextUtils.isEmpty(vin4Search)) {
                    swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                }
                if (customEmpty.getVisibility() == View.VISIBLE) {
                    customEmpty.setVisibility(View.GONE);
                }
                if (swipeRefresh.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvOffline:
                this.tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                this.tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                this.tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                this.tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                isShowAll = 3;
                if (!TextUtils.isEmpty(vin4Search)) {
                    swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                }
                if (customEmpty.getVisibility() == View.VISIBLE) {
                    customEmpty.setVisibility(View.GONE);
                }
                if (swipeRefresh.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
