/*
 * Shows one user's evaluation orders as a paged list, with a grid of that user's past search
 * keywords kept in the local database. A SearchBean event saves the keyword, picks the online or
 * offline tab and reloads through that tab's click handler. The presenter then reads
 * getEvaluationParameters for the request and reports back through onLoadDataSuccess,
 * onLoadMoreDataSuccess or showError. The fields preSearch, doSearchFalg, isShowAll, PageIndex and
 * vin4Search decide both what is requested and how the result is filtered and shown. onCreateView
 * must run before any event or callback arrives, because the handlers use the views, user and
 * presenter it sets up.
 */
package com.garlanix.jcpt.ui.fragment;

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
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.adpter.SearchHistoryAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BackOrderItemClick;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.SearchHistoryBean;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.event.BaseEvent;
import com.garlanix.jcpt.event.ClearSearchBean;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.ui.ClosedActivity;
import com.garlanix.jcpt.ui.EvaluationListActivity;
import com.garlanix.jcpt.ui.ReturnedListActivity;
import com.garlanix.jcpt.ui.SearchActivity;
import com.garlanix.jcpt.ui.ValuationResultActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as the presenter's view (EvaluationInterface), the pull-to-refresh listener of the result
 * list and the click listener of the two tab labels.
 */
public class SearchListHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener {
    /**
     * Timer started by onResume after returning from another page; kept so onDestroy can
     * unsubscribe it.
     */
    private Subscription subscribe;
    private DetectionEvaluationPresenter detectionEvaluationPresenter;

    private SwipeRefreshRecyclerView swipeRefresh;
    private CustomEmptyView customEmpty;
    private ViewGroup llTitle;
    private TextView tvOnline;
    private TextView tvOffline;
    private CommonListAdapter commonListAdapter;
    private Context appcontext;
    /**
     * Backing list handed to commonListAdapter; it is only cleared and refilled in place, so the
     * adapter keeps the same instance.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Backing list handed to historyAdapter, also refilled in place by addData and emptied by
     * clearSearchRecord.
     */
    private List<SearchHistoryBean> historyListData = new ArrayList<>();
    private MyErrorLayout llError;
    /**
     * Sent as the "status" request parameter; overwritten from the "status" argument in
     * onCreateView and setUserVisibleHint, so it becomes null if the bundle lacks that key.
     */
    private String status = "-1000";
    /**
     * Every load path in this class sets this back to 1 before loading.
     */
    private int PageIndex = 1;
    private int refreshCount;
    private User user;
    private int userTypeOp;
    /**
     * Tab selector: 3 keeps only rows whose task type is "3", any other value keeps the rest;
     * outside search mode it is also sent as "isShowAll".
     */
    private int isShowAll = 4; //3 线下订单 4 线上订单

    /**
     * "0" puts the fragment in search mode: requests carry the VIN and a fixed isShowAll of "100",
     * and empty results show the search-none icon and message.
     */
    private String preSearch; //是否为搜索
    /**
     * Set once a search-mode load succeeds; onCreateView then leaves the result list visible
     * instead of hiding it.
     */
    private boolean showFlag = false;
    private String vin4Search; //vin号
    /**
     * Set by BackOrderItemClick; while true, onResume reloads. Every load outcome clears it.
     */
    private boolean backClickFlag = false;
    /**
     * Cleared by initDefaultView; in search mode each load callback returns early while it is
     * false.
     */
    private boolean doSearchFalg = true;
    /**
     * True from onCreateView until the first onPause; lets a zero count hide the title bar only on
     * first display.
     */
    private boolean isFirst = false;
    /**
     * Set by OpCloseOrder and OpEvent; the next onResume consumes it and reloads page 1.
     */
    private boolean isNeedRefresh = false;
    private SearchHistoryAdapter historyAdapter;
    private SwipeRefreshRecyclerView historyRy;
    private RelativeLayout rel_search_record;
    private ImageView img_record_clear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews must precede initIsShowAll (which styles the tab labels) and
        // addData (which toggles rel_search_record), and status must be read from the arguments
        // before initData passes it to the adapter constructor.
        View view = inflater.inflate(R.layout.fragment_search_record_list, container, false);
        initViews(view);
        isFirst = true;
        // The user is read without a null check and later dereferenced by initIsShowAll, onEvent1
        // and onLoadDataSuccess.
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        initIsShowAll();
        // EventBus rejects a second registration of the same subscriber, and onCreateView can run
        // again on the same instance while unregistration happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
            preSearch = bundle.getString("preSearch");
        }
        appcontext = this.getActivity();
        addData();
        initData();
        initListener();
        // In search mode the result list stays hidden until a search has succeeded, leaving the
        // history grid in view.
        if ("0".equalsIgnoreCase(preSearch) && !showFlag) {
            swipeRefresh.setVisibility(View.GONE);
        }
        llTitle.setVisibility(View.GONE);
        return view;
    }

    private List<SearchHistoryBean> getHistoryData() {
        // History rows are looked up by getHistoryUserKey, so each user sees only their own
        // keywords.
        return DBManager.getInstance().querySearchHistory(getHistoryUserKey());
    }

    private void addHistoryData(String keyWord) {
        // Upper-casing makes "abc" and "ABC" the same stored keyword; a null keyword is passed
        // through unchanged.
        if (keyWord != null)
            keyWord = keyWord.toUpperCase();
        DBManager.getInstance().updateOrInsertSearchKeyWord(getHistoryUserKey(), keyWord);
    }

    /**
     * 查询历史记录key
     *
     * @return
     */
    private String getHistoryUserKey() {
        // Builds the key from the current user: id 42 with telephone 555 gives "42_555", id 42
        // with no telephone gives "42", and no user gives "0".
        User user = AppContext.getContext().getUser_2();
        String userKey = "0";
        if (user != null) {
            if (!StringUtil.isEmpty(user.getTelephone())) {
                userKey = user.getUserId() + "_" + user.getTelephone();
            } else {
                userKey = user.getUserId() + "";
            }
        }
        return userKey;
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
        swipeRefresh = (SwipeRefreshRecyclerView) view.findViewById(R.id.swipeRefresh);
        historyRy = (SwipeRefreshRecyclerView) view.findViewById(R.id.history_ry);
        customEmpty = (CustomEmptyView) view.findViewById(R.id.customEmpty);
        llTitle = view.findViewById(R.id.llTitle);
        tvOnline = view.findViewById(R.id.tvOnline);
        tvOffline = view.findViewById(R.id.tvOffline);
        llError = view.findViewById(R.id.llError);
        rel_search_record = view.findViewById(R.id.rel_search_record);
        img_record_clear = view.findViewById(R.id.img_record_clear);

        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
        llError.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
        // The clear icon wipes the stored history of the current user key.
        img_record_clear.setOnClickListener(v -> clearSearchRecord());
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
        historyRy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        historyRy.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        //设置分割线
        int dividerHeight = getResources().getColor(R.color.search_history_divider);
        int rightWidth = ScreenUtils.dip2px(getActivity(), 12);
        int bottomHeight = ScreenUtils.dip2px(getActivity(), 1);
        SearchHistoryDecoration itemDecoration = new SearchHistoryDecoration(bottomHeight, rightWidth, dividerHeight);
        historyRy.getScrollView().addItemDecoration(itemDecoration);
        //关闭不需要的touch事件
        historyRy.setEnabledLoad(false);//关闭上拉加载功能
        historyRy.setEnabled(false);//关闭下拉刷新功能
    }

    private void initData() {
        // Falls back to the application context when the fragment is not attached to an activity.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);
        // The adapter gets status and isShowAll at construction; both load callbacks push the
        // current values through its setters before each notify.
        commonListAdapter = new CommonListAdapter(this.appcontext, R.layout.common_list_item, evaluationListData, status, isShowAll);
        swipeRefresh.setAdapter(commonListAdapter);
        //历史记录
        historyAdapter = new SearchHistoryAdapter(this.appcontext, R.layout.search_record_list_item,
                historyListData);
        historyRy.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Puts the stored VIN into the host search box, then posts a SearchBean so
                // onEvent1 runs the same path as a typed search, which also saves the keyword
                // again.
                String vin = historyListData.get(position).getVin();
                if (getActivity() != null && getActivity() instanceof SearchActivity) {
                    SearchActivity activity = (SearchActivity) getActivity();
                    activity.setSearchContent(vin);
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
     * 清除搜索记录
     */
    private void clearSearchRecord() {
        // Deletes the stored rows first, then empties the in-memory list so the grid and the
        // database agree, and hides the history header.
        DBManager.getInstance().deleteSearchHistory(getHistoryUserKey());
        historyListData.clear();
        historyAdapter.notifyDataSetChanged();
        rel_search_record.setVisibility(View.GONE);
    }

    /**
     * preload
     */
    private void preLoad() {
        // The presenter is null until initData runs; loadData reads its request back through
        // getEvaluationParameters.
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }
    }

    /**
     * Receives every BaseEvent subtype on the main thread and dispatches on its runtime class.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent1(BaseEvent event) {
        if (getActivity() == null && event == null) return;
        // Shows results, hides history and saves the keyword, then clicks the tab that matches the
        // user's type so onClick applies the styling, page reset and refresh. Type 2 selects tab
        // 3; any other type selects tab 4.
        if (event instanceof SearchBean) { //搜索
            swipeRefresh.setVisibility(View.VISIBLE);
            rel_search_record.setVisibility(View.GONE);
            vin4Search = ((SearchBean) event).getVin();
            addHistoryData(vin4Search);
            doSearchFalg = true;
            if (2 == user.getOnLineOffLineType()) {//线下
                isShowAll = 3;
                tvOffline.performClick();
            } else {//线上
                isShowAll = 4;
                tvOnline.performClick();
            }
        } else if (event instanceof ClearSearchBean) {
            // Only a ClearSearchBean whose isClear is true resets the screen to the history view.
            if (((ClearSearchBean) event).isClear())
                initDefaultView();
        } else if (event instanceof BackOrderItemClick) {
            backClickFlag = ((BackOrderItemClick) event).isClicked();
        } else if (event instanceof OpCloseOrder) {
            // Order changes only mark the list as stale; the reload waits for onResume.
            isNeedRefresh = true;
        } else if (event instanceof OpEvent) {
            isNeedRefresh = true;
        }
    }

    /**
     * Reloads the stored history into the shared list and shows the header only when there is at
     * least one entry. It does not notify the adapter, so callers that have one call
     * notifyDataSetChanged.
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

    private void initDefaultView() {
        // Clearing the flag makes search-mode callbacks return early, so a response still in
        // flight cannot refill the list after the reset.
        doSearchFalg = false;
        if (historyAdapter != null) {
            addData();
            swipeRefresh.setVisibility(View.GONE);
            historyAdapter.notifyDataSetChanged();
        }
        if (evaluationListData != null && commonListAdapter != null) {
            evaluationListData.clear();
            commonListAdapter.notifyDataSetChanged();
            vin4Search = "";
            // Both tab labels are reset to a count of (0) along with the emptied list.
            tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + "0" + ")");
            tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + "0" + ")");
            customEmpty.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }
    }


    /**
     * After a 150 ms delay, opens or hides the keyboard according to the host's showKeyBoard, then
     * runs any pending reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) getActivity();
            Observable.timer(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (!activity.showKeyBoard)
                        KeyBoardUtils.hindKeyBoard(activity);
                    else
                        KeyBoardUtils.toOpenKeyBoard(activity);
                }
            });
        }
        if (isNeedRefresh) {
            PageIndex = 1;
            isNeedRefresh = false;
            preLoad();
        }
        // On return from another page, starts the refresh spinner at once and calls preLoad after
        // 1000 ms; the subscription is kept so onDestroy can cancel it.
        if (getActivity() != null && getActivity() instanceof SearchActivity && backClickFlag) { //从别的核估页面返回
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

    /**
     * Each time the fragment becomes visible it rereads its arguments, resets the page and loads,
     * except in search mode. Before onCreateView the presenter is null, so an early call loads
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                status = bundle.getString("status");
                preSearch = bundle.getString("preSearch");
            }
            refreshCount++;
            PageIndex = 1;
            if (detectionEvaluationPresenter != null && !"0".equalsIgnoreCase(preSearch)) {
                detectionEvaluationPresenter.loadData();
            }
        }
    }

    /**
     * Rebuilds the whole list from page 1, then chooses the empty view, the tab counts and the
     * title bar from the server's counts.
     */
    @Override
    public void onLoadDataSuccess(EvaluationData data) {
        dismissDialog();
        backClickFlag = false;
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) return;
        // A destroyed view or a detached fragment ignores the result.
        if (swipeRefresh == null || !isAdded()) return;
        llError.setVisibility(View.GONE);
        // Only INVISIBLE is undone here; GONE is left for the empty-state choice below.
        if (View.INVISIBLE == swipeRefresh.getVisibility())
            swipeRefresh.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        if (Constant.SUCCESS == data.getStatus()) {
            setTitleCount(data);
            evaluationListData.clear();
            if (data.getTaskInfoList().getAppraiseList() != null && data.getTaskInfoList().getAppraiseList().size() > 0) {

                List<EvaluationData.TaskInfoListBean.AppraiseListBean> listTemp = data.getTaskInfoList().getAppraiseList();
                // Example: task types "3", "1", "3" keep two rows on tab 3 and one row on any
                // other tab; null rows are always dropped.
                if (isShowAll == 3) {
                    for (EvaluationData.TaskInfoListBean.AppraiseListBean a : listTemp) {
                        if (a != null && "3".equalsIgnoreCase(a.getTaskType())) {
                            evaluationListData.add(a);
                        }
                    }
                } else {
                    for (EvaluationData.TaskInfoListBean.AppraiseListBean a : listTemp) {
                        if (a != null && !"3".equalsIgnoreCase(a.getTaskType())) {
                            evaluationListData.add(a);
                        }
                    }
                }
                // A blank bean marked as a hint goes to index 0 only when the server returned
                // rows, so the list length is the kept rows plus one, even when the filter kept
                // none.
                evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean()); //提示
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();
            tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + data.getTaskInfoList().getTaskOnlineCount() + ")");
            tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + data.getTaskInfoList().getTaskOfflineCount() + ")");
            // The empty state depends on the server's count string for the active tab, not on the
            // filtered list. Example: online count "0" on tab 4 shows the empty view, with the
            // search-none icon and message in search mode.
            if ("0".equalsIgnoreCase(data.getTaskInfoList().getTaskOnlineCount()) && isShowAll == 4) {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无线上快速估值订单");
                if ("0".equalsIgnoreCase(preSearch)) {
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    customEmpty.setEmptyMessage("暂无搜索结果");
                }
                swipeRefresh.setVisibility(View.GONE);
            } else if ("0".equalsIgnoreCase(data.getTaskInfoList().getTaskOfflineCount()) && isShowAll == 3) {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无线下检测估值订单");
                if ("0".equalsIgnoreCase(preSearch)) {
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    customEmpty.setEmptyMessage("暂无搜索结果");
                }
                swipeRefresh.setVisibility(View.GONE);
            } else {
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
            // Outside search mode, type 0 shows the title bar when there are offline orders and
            // type 2 when there are online orders. In EvaluationListActivity the counts come from
            // the activity; elsewhere they come from the response, where a "0" hides the bar only
            // while isFirst is set, and later counts can only show it.
            if (!"0".equalsIgnoreCase(preSearch)) { //不为搜索模式
                if (user.getOnLineOffLineType() == 0) { //线上和线下校验
                    if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                        if (!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).offLineCount))
                            llTitle.setVisibility(View.VISIBLE);
                        else
                            llTitle.setVisibility(View.GONE);
                    } else {
                        if ("0".equalsIgnoreCase(data.getTaskInfoList().getTaskOfflineCount()) && isFirst) {
                            llTitle.setVisibility(View.GONE);
                        } else if (!"0".equalsIgnoreCase(data.getTaskInfoList().getTaskOfflineCount())
                                && llTitle.getVisibility() == View.GONE) {
                            llTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (2 == user.getOnLineOffLineType()) { //线下
                    if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                        if (!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).onLineCount))
                            llTitle.setVisibility(View.VISIBLE);
                        else
                            llTitle.setVisibility(View.GONE);
                    } else {
                        if ("0".equalsIgnoreCase(data.getTaskInfoList().getTaskOnlineCount()) && isFirst) {
                            llTitle.setVisibility(View.GONE);
                        } else if (!"0".equalsIgnoreCase(data.getTaskInfoList().getTaskOnlineCount())
                                && llTitle.getVisibility() == View.GONE) {
                            llTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Type 1 always shows the title bar.
                if (1 == user.getOnLineOffLineType()) { //全部
                    if (llTitle.getVisibility() == View.GONE) {
                        llTitle.setVisibility(View.VISIBLE);
                    }
                }
            } else {//搜索模式
                llTitle.setVisibility(View.VISIBLE);
                showFlag = true;
            }
        } else {
            // On a non-success status only the server message is shown; the list and counts stay
            // as they were.
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Passes the response to the host when it is one of the four activities listed; any other host
     * is ignored.
     */
    private void setTitleCount(EvaluationData data) {
        if (getActivity() == null) return;
        if (getActivity() instanceof EvaluationListActivity) {
            ((EvaluationListActivity) getActivity()).setFastOnlineData(data);
        } else if (getActivity() instanceof ReturnedListActivity) {
            ((ReturnedListActivity) getActivity()).setFastOnlineData(data);
        } else if (getActivity() instanceof ValuationResultActivity) {
            ((ValuationResultActivity) getActivity()).setFastOnlineData(data);
        } else if (getActivity() instanceof ClosedActivity) {
            ((ClosedActivity) getActivity()).setFastOnlineData(data);
        }
    }

    /**
     * Appends the next page to the current list without clearing it and without adding a hint row.
     */
    @Override
    public void onLoadMoreDataSuccess(EvaluationData data) {
        dismissDialog();
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) return;
        if (swipeRefresh == null || !isAdded()) return;
        llError.setVisibility(View.GONE);
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == data.getStatus()) {
            List<EvaluationData.TaskInfoListBean.AppraiseListBean> listTemp = data.getTaskInfoList().getAppraiseList();
            if (listTemp == null) {
                listTemp = new ArrayList<>();
            }
            // Rows are kept by the same tab filter as a first-page load.
            for (EvaluationData.TaskInfoListBean.AppraiseListBean a : listTemp) {
                // Compares two booleans: a row is kept when its task type is "3" exactly when the
                // tab is 3, which is the same rule as the first-page filter.
                if (a != null && (isShowAll == 3) == "3".equalsIgnoreCase(a.getTaskType())) {
                    evaluationListData.add(a);
                }
            }
            // Counts the raw rows before filtering: 7 rows returned, 3 of them filtered out, still
            // marks the list as fully loaded.
            if (listTemp.size() < 10) {
                //返回数据不足一页时标记加载完成
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Search mode sends the VIN and a fixed "100"; status + "" turns a null status into the text
     * "null", while the other branch puts status unchanged. The request gets the encrypted map,
     * not the plain one.
     */
    @Override
    public Map<String, String> getEvaluationParameters() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> paramsEncryt;
        if ("0".equalsIgnoreCase(preSearch)) {
            params.put("status", status + "");
            params.put("PageIndex", PageIndex + "");
            params.put("vin", vin4Search);
            params.put("isShowAll", "100");
            paramsEncryt = EncryptNewUtils.encryptParams(params);
        } else {
            params.put("status", status);
            params.put("PageIndex", PageIndex + "");
            params.put("isShowAll", isShowAll + "");
            paramsEncryt = EncryptNewUtils.encryptParams(params);
        }
        return paramsEncryt;
    }

    /**
     * Type 0 selects tab 4 and type 2 selects tab 3, each with matching label styling; any other
     * type keeps the default 4 and the layout's own styling.
     */
    private void initIsShowAll() {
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

    /**
     * A search-mode error after a reset is ignored; otherwise the error layout is shown, whose
     * reload button calls onRefresh, and both spinners are stopped.
     */
    @Override
    public void showError(String content) {
        dismissDialog();
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) return;
        llError.setVisibility(View.VISIBLE);
        backClickFlag = false;
        if (swipeRefresh == null || !isAdded()) return;
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(content);
    }


    /**
     * Called by the pull gesture and by the error layout's reload; it assumes initData has already
     * created the presenter.
     */
    @Override
    public void onRefresh() {
        PageIndex = 1;
        refreshCount++;
        detectionEvaluationPresenter.loadData();
    }

    /**
     * Cancels the pending timer, detaches this view from the presenter and unregisters from
     * EventBus, which balances the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (detectionEvaluationPresenter != null)
            detectionEvaluationPresenter.detachView();
        backClickFlag = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The two tabs differ only in label styling and in isShowAll (4 online, 3 offline). In search
     * mode a tab reloads only when a VIN has been searched; otherwise it always reloads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOnline://线上
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                PageIndex = 1;
                isShowAll = 4;
                if ("0".equalsIgnoreCase(preSearch)) { //搜索
                    if (!TextUtils.isEmpty(vin4Search))
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                } else {
                    if (swipeRefresh != null) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }
                // Hides the empty view and shows the list so the refresh spinner is visible while
                // the new tab loads.
                if (customEmpty.getVisibility() == View.VISIBLE) {
                    customEmpty.setVisibility(View.GONE);
                }
                if (View.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvOffline://线下
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                isShowAll = 3;
                if ("0".equalsIgnoreCase(preSearch)) { //搜索
                    if (!TextUtils.isEmpty(vin4Search))
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                } else {
                    if (swipeRefresh != null) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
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
