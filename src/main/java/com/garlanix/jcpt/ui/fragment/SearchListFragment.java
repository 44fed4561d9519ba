/*
 * Shows a paged list of evaluation orders loaded through DetectionEvaluationPresenter, either as a
 * tab of an order-list screen or as the result list of SearchActivity when the "preSearch"
 * argument is "0". The presenter reads request parameters from getEvaluationParameters and reports
 * back through onLoadDataSuccess, onLoadMoreDataSuccess or showError. Those callbacks refill
 * evaluationListData in place, update the tvOnline/tvOffline counts and switch between the list,
 * the empty view and the error layout. The tvOnline and tvOffline tabs set isShowAll to 4 or 3,
 * which selects the taskType filter. EventBus events and onResume flags start reloads, run
 * searches and clear search results.
 */
package com.garlanix.jcpt.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BackOrderItemClick;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.NotificationRefresh;
import com.garlanix.jcpt.data.vo.User;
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
import com.garlanix.jcpt.viewinterface.EvaluationInterface;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, EvaluationInterface,View.OnClickListener {

    private SwipeRefreshRecyclerView swipeRefresh;
    private CustomEmptyView customEmpty;
    private ViewGroup llTitle;
    private TextView tvOnline;
    private TextView tvOffline;
    private Context appcontext;
    private CommonListAdapter commonListAdapter;
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    private DetectionEvaluationPresenter detectionEvaluationPresenter;
    /**
     * Placeholder status until onCreateView or setUserVisibleHint copies the "status" argument; it
     * is sent with every request and passed to the adapter.
     */
    private String status = "-1000";
    /**
     * Page number sent as "PageIndex"; each path in this class that starts a fresh load sets it
     * back to 1.
     */
    private int PageIndex = 1;
    /**
     * Selected tab: 4 is set by tvOnline and 3 by tvOffline, and 3 keeps only taskType "3" items
     * while any other value drops them.
     */
    private int isShowAll = 4;
    //0搜索页面    1其他
    private String preSearch;
    /**
     * VIN from the latest SearchBean; tab clicks in search mode only refresh while it is
     * non-empty, and ClearSearchBean resets it to "".
     */
    private String vin4Search;
    private int refreshCount;
    /**
     * Set once a search result has been shown, so onCreateView stops hiding the list in search
     * mode.
     */
    private boolean showFlag = false;
    private MyErrorLayout llError;
    /**
     * Set by BackOrderItemClick in SearchActivity; the next onResume uses it to trigger a delayed
     * reload, and any load result or error clears it.
     */
    private boolean backClickFlag = false;
    private int userTypeOp;
    private User user;
    /**
     * Holds the one-second reload timer from onResume so onDestroy can cancel it.
     */
    private Subscription subscribe;
    /**
     * Cleared by ClearSearchBean so that search-mode responses still in flight are dropped; a new
     * SearchBean sets it again.
     */
    private boolean doSearchFalg = true;
    /**
     * True from onCreateView until the first onPause; while it is true, a zero count for the other
     * channel keeps llTitle hidden.
     */
    private boolean isFirst = false;
    /**
     * Set by OpCloseOrder or an OpEvent with status 0, so the list reloads on the next onResume
     * instead of at once.
     */
    private boolean isNeedRefresh=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps below must stay in this order: initIsShowAll styles tvOnline/tvOffline, so it
        // runs after initViews and after user is read, and the arguments and appcontext must be
        // set before initData builds the adapter with them.
        final View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(view);
        isFirst=true;
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        initIsShowAll();
        // EventBus throws if an object registers twice, so the registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();

        if (arguments != null) {
            status = arguments.getString("status");
            preSearch = arguments.getString("preSearch");

        }
        appcontext = getActivity();
        initData();
        // Loads at once only when the fragment is already visible and not in search mode;
        // otherwise setUserVisibleHint starts the load later, and search mode waits for a
        // SearchBean.
        if (getUserVisibleHint() && !"0".equalsIgnoreCase(preSearch)) {
            detectionEvaluationPresenter.loadData();
        }
        initListener();
        // In search mode the list stays hidden until a search result has set showFlag.
        if ("0".equalsIgnoreCase(preSearch) && !showFlag) {
            swipeRefresh.setVisibility(View.GONE);
        }
        // The title bar starts hidden; onLoadDataSuccess decides whether to show it.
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

        swipeRefresh = ((SwipeRefreshRecyclerView) view.findViewById(R.id.swipeRefresh));
        customEmpty = ((CustomEmptyView) view.findViewById(R.id.customEmpty));
        llTitle = (ViewGroup) view.findViewById(R.id.llTitle);
        tvOnline = (TextView) view.findViewById(R.id.tvOnline);
        tvOffline = (TextView) view.findViewById(R.id.tvOffline);
        llError = (MyErrorLayout) view.findViewById(R.id.llError);


        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
        // The error layout's reload button runs the same page-1 reload as a pull-to-refresh.
        llError.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });


        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnRefreshListener(this);
        // The footer shows this text once setLoadCompleted(true) is called after a short page.
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");


    }

    private void initData() {
        // The presenter falls back to the application context when the fragment has no activity.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);
        // Later loads change evaluationListData in place and then call notifyDataSetChanged,
        // rather than handing the adapter a new list.
        commonListAdapter = new CommonListAdapter(appcontext, R.layout.common_list_item, evaluationListData, status, isShowAll);
        swipeRefresh.setAdapter(commonListAdapter);

    }

    //监听事件
    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));
    }


    /**
     * Priority 10 means EventBus delivers this event here before lower-priority subscribers on the
     * same thread mode.
     */
    @org.greenrobot.eventbus.Subscribe(priority = 10, threadMode = ThreadMode.MAIN)

    public void OnEvent1(NotificationRefresh bean) {
        if (null != bean) {
            // Only a notification with status 1 and the refresh flag set reloads, and only once
            // the presenter exists; the reload starts again from page 1.
            if (1 == bean.getStatus() && bean.isRefresh() && detectionEvaluationPresenter != null) {
                showDialog();
                PageIndex = 1;
                detectionEvaluationPresenter.loadData();


            }
        }
    }

    /**
     * Reloads with the current PageIndex, isShowAll and vin4Search; callers set PageIndex first
     * when they need a fresh page.
     */
    private void preLoad() {
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }


    }


    @org.greenrobot.eventbus.Subscribe(priority = 10, threadMode = ThreadMode.MAIN)

    public void OnEvent2(SearchBean bean) {
        // Search results are handled only when the host is SearchActivity, so list-screen
        // instances of this fragment ignore SearchBean.
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            swipeRefresh.setVisibility(View.VISIBLE);
            vin4Search = bean.getVin();
            doSearchFalg = true;
            // A user whose onLineOffLineType is 2 starts on the offline tab; any other type starts
            // on the online tab. performClick goes through onClick, which restyles the tabs and
            // refreshes because vin4Search is now set.
            if (2 == user.getOnLineOffLineType()) {
                isShowAll = 3;
                tvOffline.performClick();
            } else {
                isShowAll = 4;
                tvOnline.performClick();
            }

        }
    }


    @org.greenrobot.eventbus.Subscribe(priority = 10, threadMode = ThreadMode.MAIN)

    public void OnEvent3(ClearSearchBean bean) {
        // Clearing first resets doSearchFalg so that a late response cannot refill the list, then
        // empties the list, sets both counts to (0) and hides the list, empty view and title.
        if (bean.isClear()) {
            if (getActivity() != null && getActivity() instanceof SearchActivity) {
                doSearchFalg = false;
                if (evaluationListData != null && commonListAdapter != null) {
                    evaluationListData.clear();
                    commonListAdapter.notifyDataSetChanged();
                    vin4Search = "";
                    tvOnline.setText(getResources().getString(R.string.order_online_title) + "(0)" );
                    tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(0)" );
                    customEmpty.setVisibility(View.GONE);
                    swipeRefresh.setVisibility(View.GONE);
                    llTitle.setVisibility(View.GONE);
                }
            }
        }
    }


    @org.greenrobot.eventbus.Subscribe(priority = 10, threadMode = ThreadMode.MAIN)

    public void OnEvent4(BackOrderItemClick bean) {
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            // Only stores the flag; onResume acts on it.
            backClickFlag = bean.isClicked();
        }
    }

    @org.greenrobot.eventbus.Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpCloseOrder opCreatEvent) {
        // Any OpCloseOrder marks the list stale; the reload waits for onResume.
        isNeedRefresh=true;
    }
    @org.greenrobot.eventbus.Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpEvent opEvent) {
        if (opEvent != null) {
            // Only status 0 marks the list stale.
            if (0 == opEvent.getStatus()) {
                isNeedRefresh=true;
            }
        }
    }




    @Override
    public void onResume() {
        super.onResume();

        if(getActivity() != null && getActivity() instanceof  SearchActivity) {
            final SearchActivity activity = (SearchActivity) getActivity();
            // After a 150 ms delay the keyboard is opened or hidden to match the activity's
            // showKeyBoard flag. This subscription is not stored, so onDestroy does not cancel it.
            Observable.timer(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (!activity.showKeyBoard) {
                        KeyBoardUtils.hindKeyBoard(activity);
                    } else {
                        KeyBoardUtils.toOpenKeyBoard(activity);
                    }
                }
            });
        }

        // A deferred reload from an order event starts again at page 1, and the flag is cleared
        // first so that each event reloads once.
        if(isNeedRefresh){
            PageIndex = 1;
            isNeedRefresh=false;
            preLoad();
        }


        // After returning from an order opened in search, the refresh indicator is shown at once
        // and the reload runs after one second. backClickFlag stays set until a result or error
        // clears it.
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
        // After the first pause, the isFirst title rule in onLoadDataSuccess no longer applies.
        isFirst=false;

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it re-reads its arguments and reloads page 1, but
        // only after onCreateView has created the presenter and only outside search mode.
        if (getUserVisibleHint()) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                status = arguments.getString("status");
                preSearch = arguments.getString("preSearch");

            }
            refreshCount++;
            PageIndex = 1;
            if (detectionEvaluationPresenter != null) {
                if (!"0".equalsIgnoreCase(preSearch)) {
                    detectionEvaluationPresenter.loadData();
                }

            }


        }
    }


    @Override
    public void onLoadDataSuccess(EvaluationData Result) {
        // The dialog is dismissed and backClickFlag is cleared before the early returns, so a
        // dropped response still ends the loading state.
        dismissDialog();
        backClickFlag = false;
        // A search response that arrives after ClearSearchBean is dropped.
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
            return;
        }
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        llError.setVisibility(View.GONE);

        // Only INVISIBLE is undone here; a GONE list is shown or hidden by the empty-state checks
        // below.
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);
        if (Constant.SUCCESS == Result.getStatus()) {
            setTitleCount(Result);
            evaluationListData.clear();
            // The list is cleared even when the response has no items. A page whose items are all
            // removed by the filter still gets the blank entry at index 0.
            if (null != Result.getTaskInfoList().getAppraiseList()) {
                if(Result.getTaskInfoList().getAppraiseList().size()>0) {
                    List<EvaluationData.TaskInfoListBean.AppraiseListBean> appraiseList = Result.getTaskInfoList().getAppraiseList();
                    // Tab filter: with isShowAll 3 an item with taskType "3" is kept and one with
                    // "1" is dropped; with isShowAll 4 the opposite holds. Null items are skipped.
                    if(isShowAll==3){
                        for (EvaluationData.TaskInfoListBean.AppraiseListBean bean:appraiseList) {
                            if(bean!=null){
                                if("3".equalsIgnoreCase(bean.getTaskType())){
                                    evaluationListData.add(bean);
                                }
                            }
                        }
                    }else {
                        for (EvaluationData.TaskInfoListBean.AppraiseListBean bean:appraiseList) {
                            if(bean!=null){
                                if(!"3".equalsIgnoreCase(bean.getTaskType())){
                                    evaluationListData.add(bean);
                                }
                            }
                        }
                    }

                    // A default-constructed entry is put at position 0 of every non-empty first
                    // page, ahead of the filtered items.
                    evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());

                }

            }
            // The adapter receives the current tab and status before notifyDataSetChanged, so rows
            // are bound with the filter that produced them.
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);

            commonListAdapter.notifyDataSetChanged();

            tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + Result.getTaskInfoList().getTaskOnlineCount() + ")");
            tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + Result.getTaskInfoList().getTaskOfflineCount() + ")");

            //线上
            if ("0".equalsIgnoreCase(Result.getTaskInfoList().getTaskOnlineCount()) && isShowAll == 4) {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无线上快速估值订单");
                // In search mode the tab-specific empty text is replaced by a search-specific icon
                // and message.
                if ("0".equalsIgnoreCase(preSearch)) {
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    customEmpty.setEmptyMessage("暂无搜索结果");
                }
                swipeRefresh.setVisibility(View.GONE);

            } else if ("0".equalsIgnoreCase(Result.getTaskInfoList().getTaskOfflineCount()) && isShowAll == 3) {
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
            // Outside search mode, llTitle is shown or hidden according to the user's
            // onLineOffLineType; in search mode it is always shown.
            if (!"0".equalsIgnoreCase(preSearch)) {
                // For type 0, an EvaluationListActivity host decides from its own offLineCount.
                // Other hosts hide the title when the offline count is "0" during the first
                // visible session, and show it when the count is non-zero and the title is hidden.
                if(user.getOnLineOffLineType() == 0) {
                    if(getActivity() != null && getActivity() instanceof  EvaluationListActivity) {
                        if(!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).offLineCount)) {
                            llTitle.setVisibility(View.VISIBLE);
                        } else {
                            llTitle.setVisibility(View.GONE);
                        }
                    } else  if("0".equalsIgnoreCase(Result.getTaskInfoList().getTaskOfflineCount()) && isFirst) {
                        llTitle.setVisibility(View.GONE);
                    } else if(!"0".equalsIgnoreCase(Result.getTaskInfoList().getTaskOfflineCount()) && View.GONE == llTitle.getVisibility()) {
                        llTitle.setVisibility(View.VISIBLE);
                    }
                }
                // Type 2 follows the same rules using the online count and the host's onLineCount.
                if(2 == user.getOnLineOffLineType()) {
                    if(getActivity() != null && getActivity() instanceof  EvaluationListActivity) {
                        if(!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).onLineCount)) {
                            llTitle.setVisibility(View.VISIBLE);
                        } else {
                            llTitle.setVisibility(View.GONE);
                        }
                    } else if("0".equalsIgnoreCase(Result.getTaskInfoList().getTaskOnlineCount()) && isFirst) {
                        llTitle.setVisibility(View.GONE);
                    } else if(!"0".equalsIgnoreCase(Result.getTaskInfoList().getTaskOnlineCount()) && View.GONE == llTitle.getVisibility()) {
                        llTitle.setVisibility(View.VISIBLE);
                    }
                }
                // Type 1 shows the title whenever it is hidden, whatever the counts.
                if(1 == user.getOnLineOffLineType()) {
                    if(View.GONE == llTitle.getVisibility()) {
                        llTitle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                llTitle.setVisibility(View.VISIBLE);
                // Lets later onCreateView calls in search mode keep the list visible.
                showFlag = true;
            }
        } else {
            // A non-success status only shows the server message; the list, counts and views keep
            // their previous state.
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), Result.getMsg(), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Passes the whole result to the host when it is one of four list activities, which set their
     * own counts from it; any other host, or no host, is ignored.
     */
    private void setTitleCount(EvaluationData Result) {
        if(getActivity() == null) return;
        if (getActivity() instanceof EvaluationListActivity) {
            ((EvaluationListActivity) getActivity()).setFastOnlineData(Result);
        } else if (getActivity() instanceof ReturnedListActivity) {
            ((ReturnedListActivity) getActivity()).setFastOnlineData(Result);
        } else if (getActivity() instanceof ValuationResultActivity) {
            ((ValuationResultActivity) getActivity()).setFastOnlineData(Result);
        } else if (getActivity() instanceof ClosedActivity) {
            ((ClosedActivity) getActivity()).setFastOnlineData(Result);
        }
    }


    @Override
    public void onLoadMoreDataSuccess(EvaluationData Result) {
        // Unlike onLoadDataSuccess, this path does not clear backClickFlag.
        dismissDialog();
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
            return;
        }
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        llError.setVisibility(View.GONE);
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == Result.getStatus()) {
            // Load-more pages are appended with the same taskType filter as a first-page load and
            // without a leading blank entry.
            if (null != Result.getTaskInfoList().getAppraiseList()) {
                for (EvaluationData.TaskInfoListBean.AppraiseListBean bean : Result.getTaskInfoList().getAppraiseList()) {
                    // The condition compares two booleans. For example, isShowAll 3 with taskType
                    // "3" gives true == true and the item is kept; isShowAll 4 with taskType "3"
                    // gives false == true and the item is dropped.
                    if (bean != null && (isShowAll == 3) == "3".equalsIgnoreCase(bean.getTaskType())) {
                        evaluationListData.add(bean);
                    }
                }
            }
            // A page with fewer than 10 items, or with none, marks loading as complete. For
            // example, 7 items stop further loading, while exactly 10 do not. The count is taken
            // before the taskType filter.
            if (null == Result.getTaskInfoList().getAppraiseList() || Result.getTaskInfoList().getAppraiseList().size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);

            commonListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), Result.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        // The map is passed through EncryptNewUtils.encryptParams, and its result is what the
        // presenter receives.
        Map<String, String> map = new HashMap<>();
        Map<String, String> params = null;
        // Search mode sends the VIN and the fixed isShowAll value "100" whatever tab is selected.
        // List mode sends the tab value, for example status, PageIndex "1" and isShowAll "4" for
        // the online tab.
        if ("0".equalsIgnoreCase(preSearch)) {
            map.put("status", "" + status);
            map.put("PageIndex", "" + PageIndex);
            map.put("vin", vin4Search);
            map.put("isShowAll", "100");
            params = EncryptNewUtils.encryptParams(map);

        } else {
            map.put("status", status);
            map.put("PageIndex", "" + PageIndex);
            map.put("isShowAll", "" + isShowAll);

            params = EncryptNewUtils.encryptParams(map);
        }


        return params;
    }


    private void initRequestBusinessData() {
    }

    private void initIsShowAll() {
        // Type 0 focuses the online tab (isShowAll 4) and type 2 focuses the offline tab
        // (isShowAll 3). Any other type keeps the field default of 4 and the layout's default tab
        // styling.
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
        // As with successful results, an error for a search that has since been cleared is
        // ignored.
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
            return;
        }
        // The error layout is shown before the isAdded check, while the indicators are reset only
        // when the view still exists.
        llError.setVisibility(View.VISIBLE);
        backClickFlag = false;
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(errorMsg);
    }

    @Override
    public void onRefresh() {
        // Serves pull-to-refresh and the error layout's reload button; it requires initData to
        // have created the presenter.
        PageIndex = 1;
        refreshCount++;
        detectionEvaluationPresenter.loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending one-second reload from onResume, so it cannot run after the view is
        // gone.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (detectionEvaluationPresenter != null) {
            // Detaching stops the presenter from calling back into a destroyed fragment.
            detectionEvaluationPresenter.detachView();

        }
        backClickFlag = false;

        // Unregisters from the events that onCreateView subscribed to.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View view) {
        // Both tabs restyle the pair, reset to page 1, set isShowAll and show the list area. The
        // empty view is hidden until the next result decides it again.
        switch (view.getId()) {
            case R.id.tvOnline:
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                PageIndex = 1;
                isShowAll = 4;
                // In search mode nothing is refreshed until a VIN has been searched; outside
                // search mode every click refreshes.
                if ("0".equalsIgnoreCase(preSearch)) {
                    if(!TextUtils.isEmpty(vin4Search)){
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    if(null != swipeRefresh) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }

                if(customEmpty.getVisibility() == View.VISIBLE) {
                    customEmpty.setVisibility(View.GONE);
                }
                if(View.GONE == this.swipeRefresh.getVisibility()) {
                    this.swipeRefresh.setVisibility(View.VISIBLE);
                }


                break;
            case R.id.tvOffline:
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                // The offline tab uses 3, so onLoadDataSuccess keeps only taskType "3" items.
                isShowAll = 3;

                // The same search-mode rule as for the online tab applies: refresh only while
                // vin4Search is non-empty.
                if ("0".equalsIgnoreCase(preSearch)) {
                    if(!TextUtils.isEmpty(vin4Search)){
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }

                } else {
                    if(null !=swipeRefresh){
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }

                if(customEmpty.getVisibility() == View.VISIBLE) {
                    customEmpty.setVisibility(View.GONE);
                }
                // The list area is shown again even if the previous result had hidden it for an
                // empty tab.
                if(View.GONE == this.swipeRefresh.getVisibility()) {
                    this.swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }


    }
}
