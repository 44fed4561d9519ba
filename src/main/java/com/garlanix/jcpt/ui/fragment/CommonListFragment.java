/*
 * Shows one status list of quick-valuation orders, split into an online tab (isShowAll 4) and an
 * offline tab (isShowAll 3), and loads it page by page through DetectionEvaluationPresenter.
 * Refreshes, tab clicks, visibility changes and EventBus events reset or advance PageIndex and
 * start loadData or loadMoreData. Results come back through onLoadDataSuccess,
 * onLoadMoreDataSuccess and showError, which fill the shared list, update the tab counts and
 * choose between the list, the empty view and the error layout. When preSearch is "0" the fragment
 * runs in search mode inside SearchActivity: nothing loads automatically, requests carry the
 * searched VIN, and results that arrive after a clear are dropped.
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
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BackOrderItemClick;
import com.garlanix.jcpt.event.ClearSearchBean;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.NotificationRefresh;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.ui.ClosedActivity;
import com.garlanix.jcpt.ui.EvaluationListActivity;
import com.garlanix.jcpt.ui.ReturnedListActivity;
import com.garlanix.jcpt.ui.ValuationResultActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.EvaluationInterface;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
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

public class CommonListFragment extends BaseFragment implements SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener {

    private SwipeRefreshRecyclerView swipeRefresh;
    private CustomEmptyView customEmpty;
    private ViewGroup llTitle;
    private TextView tvOnline;
    private TextView tvOffline;
    private MyErrorLayout llError;
    private AppContext appcontext;
    /**
     * This is the adapter's backing list, passed to it in initData, so clear and addAll here are
     * what notifyDataSetChanged shows. After a successful first-page load, index 0 holds an empty
     * placeholder bean for the header row.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Used until onCreateView or setUserVisibleHint replaces it from the arguments. That
     * replacement can be null if the "status" key is absent.
     */
    private String status = "-1000";
    /**
     * This is a 1-based page number. It is reset to 1 on refresh, tab switch and becoming visible.
     * It is incremented before loadMoreData and decremented again, never below 1, when that page
     * fails.
     */
    private int PageIndex = 1;
    /**
     * "0" (compared case-insensitively) switches on search mode. In that mode automatic loads are
     * skipped, vin4Search is sent, and the list stays hidden until a search has been shown.
     */
    private String preSearch;
    /**
     * The comment in initIsShowAll gives 4 as online and 3 as offline. Outside search mode this
     * value is sent as the isShowAll parameter, and it is also pushed to the adapter on every
     * successful load.
     */
    private int isShowAll = 4;
    /**
     * Set once a search-mode load succeeds. onCreateView hides the list for search mode only while
     * it is still false.
     */
    private boolean showFlag = false;
    /**
     * Recorded from BackOrderItemClick events while hosted by SearchActivity. When true, onResume
     * reloads the list; it is cleared when a load succeeds or fails.
     */
    private boolean backClickFlag = false;
    /**
     * Set false by a ClearSearchBean so that search responses still in flight are ignored. A new
     * SearchBean sets it back to true.
     */
    private boolean doSearchFalg = true;
    /**
     * True from view creation until the first onPause. While it is true, a "0" count for the other
     * side forces llTitle hidden outside EvaluationListActivity.
     */
    private boolean isFirst = false;

    private User user;
    private int userTypeOp;
    /**
     * Holds the VIN from the latest SearchBean and is sent as "vin" in search mode. A clear sets
     * it to "", and tab clicks in search mode then no longer start a refresh.
     */
    private String vin4Search;



    private CommonListAdapter commonListAdapter;
    private DetectionEvaluationPresenter detectionEvaluationPresenter;

    private int refreshCount;
    /**
     * Keeps the most recently scheduled preLoad timer so that onDestroy can cancel it.
     */
    private Subscription subscribe;
    /**
     * True from onListLoad until the next load-more result. showError reads it so that PageIndex
     * is rolled back only for failed page loads, not for failed refreshes.
     */
    private boolean loadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(view);
        isFirst = true;
        // The user object is required here: its online/offline type drives the default tab in
        // initIsShowAll and the header logic in onLoadDataSuccess.
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        // Must run after initViews, because it styles tvOnline and tvOffline.
        initIsShowAll();
        // The check is needed because onCreateView can run again on the same fragment instance
        // while it is still registered. onDestroy unregisters it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Arguments are read before initData so that the adapter is built with the passed status.
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getString("status");
            preSearch = arguments.getString("preSearch");
        }
        // appcontext must be set before initData, since the adapter is constructed with it.
        appcontext = (AppContext) getActivity().getApplication();
        initData();
        initListener();
        // In search mode the list starts hidden and appears only through a search event or a tab
        // click.
        if("0".equalsIgnoreCase(preSearch)){
            if(showFlag==false){
                swipeRefresh.setVisibility(View.GONE);
            }
        }
        // The tab header always starts hidden; onLoadDataSuccess decides when it appears.
        llTitle.setVisibility(View.GONE);
        return view;
    }

    private void initViews(View view) {
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        customEmpty = view.findViewById(R.id.customEmpty);
        llTitle = view.findViewById(R.id.llTitle);
        tvOnline = view.findViewById(R.id.tvOnline);
        tvOffline = view.findViewById(R.id.tvOffline);
        llError = view.findViewById(R.id.llError);
        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
        // The reload button runs the same path as pull-to-refresh, so it restarts from page 1.
        llError.setOnReloadClickLintener(() -> onRefresh());
        swipeRefresh.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));//RecyclerView输出样式
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);//显示底部的View
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }

    private void initData() {
        // Falls back to the application context when the fragment is not attached to an activity.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(),
                getActivity() == null ? com.garlanix.jcpt.app.AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);
        commonListAdapter = new CommonListAdapter(appcontext, R.layout.common_list_item, evaluationListData, status, isShowAll);
        swipeRefresh.setAdapter(commonListAdapter);
    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));//注册空白点击事件
    }


    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent1(NotificationRefresh pos) {
        // Only a NotificationRefresh with status 1 and its refresh flag set reloads page 1 under a
        // dialog. The event is ignored until initData has created the presenter.
        if (null != pos && 1 == pos.getStatus() && pos.isRefresh() && detectionEvaluationPresenter != null) {
            showDialog();
            PageIndex = 1;
            detectionEvaluationPresenter.loadData();
        }
    }

    /**
     * Called by the delayed timers in onResume. It does nothing if the presenter was never
     * created.
     */
    private void preLoad() {
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent2(SearchBean searchBean) {
        if (getActivity() != null) {
            if (getActivity() instanceof com.garlanix.jcpt.ui.SearchActivity) {
                swipeRefresh.setVisibility(View.VISIBLE);
                vin4Search = searchBean.getVin();
                doSearchFalg = true;
                if (2 == user.getOnLineOffLineType()) {
                    isShowAll = 3;
                    tvOffline.performClick();
                } else {
                    isShowAll = 4;
                    tvOnline.performClick();
                }
            }
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent3(ClearSearchBean clearSearchBean) {
        // doSearchFalg is lowered first so that the success and error callbacks drop any late
        // response. The list is then emptied, both counts are reset to "(0)", every view is
        // hidden, and SearchActivity's tips are shown.
        if (clearSearchBean.isClear()) {
            if (getActivity() != null) {
                if (getActivity() instanceof com.garlanix.jcpt.ui.SearchActivity) {
                    doSearchFalg = false;
                    //清掉表单
                    if (evaluationListData != null && commonListAdapter != null) {
                        evaluationListData.clear();
                        commonListAdapter.notifyDataSetChanged();
                        vin4Search = "";
                        tvOnline.setText(getResources().getString(R.string.order_online_title) + "(0)");
                        tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(0)");
                        customEmpty.setVisibility(View.GONE);
                        swipeRefresh.setVisibility(View.GONE);
                        llTitle.setVisibility(View.GONE);
                        if (getActivity() != null && getActivity() instanceof com.garlanix.jcpt.ui.SearchActivity) {
                            ((com.garlanix.jcpt.ui.SearchActivity) getActivity()).tvTips.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent4(BackOrderItemClick backOrderItemClick) {
        if (getActivity() != null) {
            if (getActivity() instanceof com.garlanix.jcpt.ui.SearchActivity) {
                // Only recorded inside SearchActivity, where onResume uses it to decide whether to
                // reload.
                backClickFlag = backOrderItemClick.isClicked();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            if (getActivity() instanceof com.garlanix.jcpt.ui.SearchActivity) {
                com.garlanix.jcpt.ui.SearchActivity searchActivity = (com.garlanix.jcpt.ui.SearchActivity) getActivity();
                // After a 150 ms main-thread timer, the SearchActivity showKeyBoard field decides
                // whether the keyboard is opened or hidden.
                Observable.timer(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (!searchActivity.showKeyBoard) {
                        CommonUtil.hindKeyBoard(searchActivity);
                    } else {
                        CommonUtil.toOpenKeyBoard(searchActivity);
                    }
                });
            }
        }

        if(swipeRefresh!=null){
            // Outside search mode, every resume shows the refresh spinner and runs preLoad one
            // second later.
            if("0".equalsIgnoreCase(preSearch)) {
                //do nothing
            } else {
                swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                subscribe = Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> preLoad());
            }
        }

        if(getActivity() != null) {
            if(getActivity() instanceof EvaluationListActivity) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    String fromTrustTag = arguments.getString("selectFlag");
                    // A "2" selectFlag argument moves EvaluationListActivity to the offline tab
                    // through a simulated click, and it does so on each resume.
                    if (!TextUtils.isEmpty(fromTrustTag) && "2".equals(fromTrustTag)) {
                        tvOffline.performClick();
                    }
                }
            }
        }
        if(getActivity() != null){
            if(getActivity() instanceof com.garlanix.jcpt.ui.SearchActivity){
                // Coming back to SearchActivity after an order item was opened reloads after one
                // second. The flag is cleared when that load finishes.
                if(backClickFlag){
                    swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    subscribe = Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong ->{
                        preLoad();
                    });
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // After the first pause, a "0" count on the other side no longer hides llTitle; it just
        // leaves the header as it is.
        isFirst = false;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, it rereads the arguments, returns to page 1 and
        // reloads, except in search mode. Before onCreateView the presenter is null, so no load
        // happens.
        if (getUserVisibleHint()) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                status = arguments.getString("status");
                preSearch = arguments.getString("preSearch");
            }
            refreshCount++;
            PageIndex = 1;
            if(detectionEvaluationPresenter !=null && !"0".equalsIgnoreCase(preSearch)){
                detectionEvaluationPresenter.loadData();
            }
        }
    }


    @Override
    public void onLoadDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        // backClickFlag is cleared before the search-mode check, so even a dropped result ends the
        // back-click reload.
        backClickFlag = false;
        if("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) {
                return;
            }
        }
        if (null != swipeRefresh && this.isAdded()) {
            llError.setVisibility(View.GONE);
            // Only an INVISIBLE list is restored here. A GONE list stays hidden until the
            // empty-state branch below decides.
            if (View.INVISIBLE == swipeRefresh.getVisibility()) {
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            swipeRefresh.setRefreshing(false);
            if (Constant.SUCCESS == evaluationData.getStatus()) {
                setTitleCount(evaluationData);

                // The first page replaces the whole list. For example, three returned orders give
                // [placeholder, a, b, c], which is four rows. A null or empty list leaves it empty
                // with no placeholder.
                evaluationListData.clear();
                if (evaluationData.getTaskInfoList().getAppraiseList() != null && evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
                    //在列表头添加一个空对象用于占用列表头部布局的位置
                    evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                    evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
                }

                commonListAdapter.setIsShowAll(isShowAll);
                commonListAdapter.setStatus(status);

                commonListAdapter.notifyDataSetChanged();
                // The tab titles show the server counts as given, for example "(5)".
                tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + evaluationData.getTaskInfoList().getTaskOnlineCount() + ")");
                tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + evaluationData.getTaskInfoList().getTaskOfflineCount() + ")");

                //处理要不要显示一空白页的问题
                if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount()) && 4 == isShowAll) {
                    customEmpty.setVisibility(View.VISIBLE);
                    customEmpty.setEmptyMessage("暂无线上快速估值订单");
                    if("0".equalsIgnoreCase(preSearch)){
                        customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                        customEmpty.setEmptyMessage("暂无搜索结果");
                    }
                    swipeRefresh.setVisibility(View.GONE);
                } else if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount()) && 3 == isShowAll) {
                    customEmpty.setVisibility(View.VISIBLE);
                    customEmpty.setEmptyMessage("暂无线下检测估值订单");
                    if("0".equalsIgnoreCase(preSearch)){
                        customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                        customEmpty.setEmptyMessage("暂无搜索结果");
                    }
                    swipeRefresh.setVisibility(View.GONE);
                } else {
                    customEmpty.setVisibility(View.GONE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }

                // The header visibility depends on the user type. Type 0 shows it only if the
                // offline side has orders, type 2 only if the online side has orders, and type 1
                // always shows it. Inside EvaluationListActivity the counts come from that
                // activity's fields; elsewhere they come from this response.
                if (!"0".equalsIgnoreCase(preSearch)) {
                    if (0 == user.getOnLineOffLineType()) {
                        if(getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                            if (!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).offLineCount)) {
                                llTitle.setVisibility(View.VISIBLE);
                            } else {
                                llTitle.setVisibility(View.GONE);
                            }
                        } else {
                            // For example, with type 0 outside EvaluationListActivity, an offline
                            // count of "0" on the first load hides the header. A later "0" after a
                            // pause changes nothing, and "3" shows it.
                            if("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount()) && isFirst){
                                llTitle.setVisibility(View.GONE);
                            } else if(!"0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount())){
                                if(View.GONE== llTitle.getVisibility()){
                                    llTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (2 == user.getOnLineOffLineType()) {
                        if(getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                            if (!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).onLineCount)) {
                                llTitle.setVisibility(View.VISIBLE);
                            } else {
                                llTitle.setVisibility(View.GONE);
                            }
                        } else {
                            if("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount()) && isFirst){
                                llTitle.setVisibility(View.GONE);
                            } else if(!"0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount())){
                                if(View.GONE== llTitle.getVisibility()){
                                    llTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (1 == user.getOnLineOffLineType()) {
                        if(View.GONE== llTitle.getVisibility()){
                            llTitle.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A successful search always shows the header and marks that a search result
                    // has been displayed.
                    llTitle.setVisibility(View.VISIBLE);
                    showFlag = true;
                }

            } else {
                Toast.makeText(getActivity() == null ? com.garlanix.jcpt.app.AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passes the whole response to the host activity whose type matches, so it can update its own
     * status counts. Any other host gets nothing.
     */
    private void setTitleCount(EvaluationData evaluationData) {
        if (getActivity() == null) {
            return;
        }
        //设置每个列表标题状态的数量
        if (getActivity() instanceof EvaluationListActivity) {
            ((EvaluationListActivity) getActivity()).setFastOnlineData(evaluationData);
        } else if (getActivity() instanceof ReturnedListActivity) {
            ((ReturnedListActivity) getActivity()).setFastOnlineData(evaluationData);
        } else if (getActivity() instanceof ValuationResultActivity) {
            ((ValuationResultActivity) getActivity()).setFastOnlineData(evaluationData);
        } else if (getActivity() instanceof ClosedActivity) {
            ((ClosedActivity) getActivity()).setFastOnlineData(evaluationData);
        }
    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        loadingMore = false;
        // A failed page rolls PageIndex back before the search-mode check, so the counter stays
        // right even when the result is then dropped.
        if (Constant.SUCCESS != evaluationData.getStatus() && PageIndex > 1) {
            PageIndex--;
        }
        if("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) {
                return;
            }
        }
        if (null != swipeRefresh && this.isAdded()) {
            llError.setVisibility(View.GONE);
            swipeRefresh.setLoading(false);
            if (Constant.SUCCESS == evaluationData.getStatus()) {
                if (evaluationData.getTaskInfoList().getAppraiseList() != null) {
                    // Load-more appends without a placeholder, because the header row already sits
                    // at index 0.
                    evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                }
                // Fewer than 10 items means the last page. For example, 7 items mark loading
                // complete and show the completed text set in initViews.
                if (evaluationData.getTaskInfoList().getAppraiseList() == null
                        || evaluationData.getTaskInfoList().getAppraiseList().size() < 10) {
                    swipeRefresh.setLoadCompleted(true);
                }

                commonListAdapter.setIsShowAll(isShowAll);
                commonListAdapter.setStatus(status);

                commonListAdapter.notifyDataSetChanged();
            } else
                Toast.makeText(getActivity() == null ? com.garlanix.jcpt.app.AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        Map<String, String> map = new HashMap<>();
        if("0".equalsIgnoreCase(preSearch)) {
            map.put("status", "" + status);
            map.put("PageIndex", "" + PageIndex);
            map.put("vin", vin4Search);
            map.put("isShowAll", "100");
            return MD5Utils.encryptParams(map);
        } else {
            map.put("status", status);
            map.put("PageIndex", "" + PageIndex);
            map.put("isShowAll", "" + isShowAll);
            return MD5Utils.encryptParams(map);
        }
    }

    private void initIsShowAll() {
        //3表示线下，4表示线上
        if (0==user.getOnLineOffLineType()) {
            isShowAll = 4;
            tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
            tvOnline.setTextColor(getResources().getColor(R.color.White1));
            tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
            tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
        } else if (2==user.getOnLineOffLineType()){
            isShowAll = 3;
            tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
            tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
            tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
            tvOffline.setTextColor(getResources().getColor(R.color.White1));
        }
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        // A failed page request steps PageIndex back, for example from 3 to 2, so the next pull-up
        // asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            if (PageIndex > 1) {
                PageIndex--;
            }
        }
        if("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) {
                return;
            }
        }
        // The error layout is shown and both spinners are stopped. The toast appears only while
        // the fragment is added.
        llError.setVisibility(View.VISIBLE);
        backClickFlag = false;
        if (null != swipeRefresh && this.isAdded()) {
            swipeRefresh.setLoading(false);
            swipeRefresh.setRefreshing(false);
            MyToast.showShort(message);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        PageIndex = 1;
        // Clearing loadingMore here keeps a failing refresh from decrementing PageIndex in
        // showError.
        loadingMore = false;
        refreshCount++;
        detectionEvaluationPresenter.loadData();//调用获取数据
    }

    /**
     * 上拉加载
     */
    @Override
    public void onListLoad() {
        // The network flag is checked before incrementing, so PageIndex is untouched when the
        // device is offline.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请检查您的网络");
            swipeRefresh.setLoading(false);
            return;
        }
        // For example, going from page 2 sends page 3. If that request fails, the page goes back
        // to 2 in onLoadMoreDataSuccess or showError.
        PageIndex++;
        loadingMore = true;
        detectionEvaluationPresenter.loadMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending timer stops preLoad from firing after destruction. The presenter
        // is detached, and the EventBus registration made in onCreateView is removed.
        if(subscribe!=null){
            subscribe.unsubscribe();
        }
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.detachView();
        }
        backClickFlag = false;
        EventBus.getDefault().unregister(this);//移除注册
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Both tab branches restyle the two tabs, reset to page 1 and set isShowAll. In search
        // mode they refresh only when a VIN exists. They hide the empty view and reveal the list
        // so that the next result can decide visibility again. Simulated clicks from OnEvent2 and
        // onResume also come through here.
        switch (v.getId()) {
            case R.id.tvOnline: {
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                PageIndex = 1;
                isShowAll = 4;
                if("0".equalsIgnoreCase(preSearch)) {
                    if(!TextUtils.isEmpty(vin4Search)){
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    if(swipeRefresh!=null){
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }
                if(customEmpty.getVisibility()==View.VISIBLE){
                    customEmpty.setVisibility(View.GONE);
                }
                if(View.GONE==swipeRefresh.getVisibility()){
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.tvOffline: {
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                isShowAll = 3;
                if("0".equalsIgnoreCase(preSearch)) {
                    if(!TextUtils.isEmpty(vin4Search)){
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    if(swipeRefresh!=null){
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }
                if(customEmpty.getVisibility()==View.VISIBLE){
                    customEmpty.setVisibility(View.GONE);
                }
                if(View.GONE==swipeRefresh.getVisibility()){
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
