/*
 * Shows a paged list of evaluation orders that can be switched between an online tab and an
 * offline tab, or run as a VIN search. A DetectionEvaluationPresenter is attached with this
 * fragment as its view. getEvaluationParameters builds each request from the shared PageIndex,
 * status, isShowAll and preSearch fields. The results come back through onLoadDataSuccess,
 * onLoadMoreDataSuccess and showError. Pull-to-refresh, tab taps and NotificationRefresh events
 * reset the page to 1, while load-more advances it and a failure rolls it back. An OpCloseOrder
 * event only marks the list stale, and the reload runs on the next onResume.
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
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.NotificationRefresh;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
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
import rx.functions.Action1;

public class CloseOrderListFragment extends BaseFragment implements SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener
        , EvaluationInterface, View.OnClickListener{
    /**
     * Backing list shared with the adapter, which is why it is changed in place and followed by
     * notifyDataSetChanged. A full load puts a blank bean at index 0, and load-more appends
     * without one.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    private CommonListAdapter commonListAdapter;
    private SwipeRefreshRecyclerView swipeRefresh;
    private CustomEmptyView customEmpty;
    private DetectionEvaluationPresenter detectionEvaluationPresenter;

    /**
     * Sent as the "status" request parameter and passed to the adapter. initRequestBusinessData
     * replaces it with the "status" argument.
     */
    private String status = "-1000";

    /**
     * One-based page number that getEvaluationParameters reads at request time, so it must be set
     * before each presenter call.
     */
    private int PageIndex = 1;

    private TextView tvOnline;
    private TextView tvOffline;
    private ViewGroup llTitle;
    private AppContext appcontext;
    private MyErrorLayout llError;
    /**
     * The value "0" switches to search mode. Requests then carry vin4Search, the empty view shows
     * the search icon and message, and the title bar is always shown.
     */
    private String preSearch;

    /**
     * 4 selects the online tab and 3 the offline tab. The value is set by initIsShowAll, then
     * overridden by a "selectFlag" argument of "2", then by tab taps.
     */
    private int isShowAll = 4;
    private boolean doSearchFalg = true;
    /**
     * Timer subscription from initRequestBusinessData. It is cancelled in onDestroy so the delayed
     * preLoad cannot run after the fragment is gone.
     */
    private Subscription subscribe;
    private User user;
    private int userTypeOp;
    private String vin4Search;

    /**
     * True from onCreateView until the first onPause. Only while it is true can a zero count on
     * the other tab hide the title bar.
     */
    private boolean isFirst = false;
    /**
     * Set by OpCloseOrder and consumed once by onResume.
     */
    private boolean isNeedRefresh=false;
    private String TAG = CloseOrderListFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(TAG,"onCreateView");
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        // Order matters: views must exist before initIsShowAll styles the tab buttons, and user
        // must be read first because initIsShowAll reads it.
        initViews(view);
        isFirst = true;
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        initIsShowAll();
        // The isRegistered guard keeps a recreated view from registering twice. The matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        appcontext = (AppContext) getActivity().getApplication();
        // initData needs appcontext and swipeRefresh, and it must create the presenter before
        // initRequestBusinessData calls loadData.
        initData();
        initListener();
        // Starts hidden; onLoadDataSuccess decides whether the title bar shows.
        llTitle.setVisibility(View.GONE);
        initRequestBusinessData();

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
        llError = view.findViewById(R.id.llError);
        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);

        // Retry goes through onRefresh, so it reloads page 1 and re-enables load-more.
        llError.setOnReloadClickLintener(() -> CloseOrderListFragment.this.onRefresh());
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.VERTICAL, false));
        // Footer row used for load-more. Its completed text appears once setLoadCompleted(true) is
        // called.
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }

    private void initData() {
        // Falls back to the application context when the fragment has no activity.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(),
                getActivity() == null ? AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);
        // The adapter gets the initial status and isShowAll, which initRequestBusinessData may
        // still change. Each successful load pushes the current values through the adapter's
        // setters.
        commonListAdapter = new CommonListAdapter(appcontext, R.layout.common_list_item, evaluationListData, status, isShowAll);
        swipeRefresh.setAdapter(commonListAdapter);
    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));
    }

    /**
     * Only a status of 1 with the refresh flag reloads. It reloads right away from page 1 behind a
     * dialog, and every result callback dismisses that dialog.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent1(NotificationRefresh event) {
        if (event!=null) {
            if(event.getStatus()==1&&event.isRefresh()) {
                if (detectionEvaluationPresenter != null) {
                    showDialog();
                    PageIndex = 1;
                    detectionEvaluationPresenter.loadData();
                }
            }
        }
    }
    /**
     * Defers the reload to onResume, so a hidden fragment does not fetch until it is shown again.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpCloseOrder event) {
        isNeedRefresh=true;

    }
    /**
     * Does not touch PageIndex, so callers reset it first.
     */
    private void preLoad() {
        if (detectionEvaluationPresenter != null)
            detectionEvaluationPresenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads at most once per OpCloseOrder event, because the flag is cleared before loading.
        if(isNeedRefresh){
            PageIndex=1;
            isNeedRefresh=false;
            preLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the first pause, later empty counts no longer hide the title bar.
        isFirst = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }
    private void initRequestBusinessData() {

        // Bundle.getString yields null for a missing key, so status and preSearch may be null
        // here. preSearch null counts as non-search mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getString("status");
            preSearch = arguments.getString("preSearch");
        }
        PageIndex = 1;
        if (arguments != null) {
            String string = arguments.getString("selectFlag");
            if (!TextUtils.isEmpty(string)) {
                // "2" preselects the offline tab: its button is styled focused and isShowAll
                // becomes 3 before any request is built.
                if ("2".equals(string)) {
                    tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                    tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                    tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                    tvOffline.setTextColor(getResources().getColor(R.color.White1));
                    PageIndex = 1;
                    isShowAll = 3;
                }
            }
        }
        if (detectionEvaluationPresenter != null) {
            // Outside search mode a load starts right away. In search mode nothing loads until a
            // tab is tapped with a non-empty vin4Search.
            if (!"0".equalsIgnoreCase(preSearch)) {
                detectionEvaluationPresenter.loadData();
            }
        }
        if (swipeRefresh != null) {
            if (!"0".equalsIgnoreCase(preSearch)) {
                // Shows the refresh indicator. The timer then calls preLoad after 1000 ms, so
                // outside search mode page 1 is requested twice: once immediately and once a
                // second later.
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
    public void onLoadDataSuccess(EvaluationData detectionEvaluations) {
        // The dialog is dismissed before the early return, so it never stays up for a dropped
        // search result.
        dismissDialog();
        if ("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) return;
        }
        // isAdded guards against touching views and getResources after the fragment has been
        // detached.
        if (swipeRefresh != null && isAdded()) {
            llError.setVisibility(View.GONE);
            // Only INVISIBLE is restored here. GONE is decided by the empty-state branch below.
            if (View.INVISIBLE == swipeRefresh.getVisibility()) {
                swipeRefresh.setVisibility(View.VISIBLE);
            }
            swipeRefresh.setRefreshing(false);
            if (Constant.SUCCESS == detectionEvaluations.getStatus()) {
                setTitleCount(detectionEvaluations);
                // A full load replaces the list. For example, 10 server rows become 11 list rows,
                // with the blank bean at index 0. An empty result leaves the list empty and adds
                // no blank bean.
                evaluationListData.clear();
                if (detectionEvaluations.getTaskInfoList().getAppraiseList() != null && detectionEvaluations.getTaskInfoList().getAppraiseList().size() > 0) {
                    evaluationListData.addAll(detectionEvaluations.getTaskInfoList().getAppraiseList());
                    evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
                }

                commonListAdapter.setIsShowAll(isShowAll);
                commonListAdapter.setStatus(status);
                commonListAdapter.notifyDataSetChanged();

                // Each tab label gets its count in brackets; for example, an online count of "3"
                // gives the title followed by "(3)".
                tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + detectionEvaluations.getTaskInfoList().getTaskOnlineCount() + ")");
                tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + detectionEvaluations.getTaskInfoList().getTaskOfflineCount() + ")");
                // Counts are compared as strings against "0". The empty view replaces the list
                // only when the selected tab's own count is zero; a zero count on the other tab
                // keeps the list shown.
                if ("0".equalsIgnoreCase(detectionEvaluations.getTaskInfoList().getTaskOnlineCount())
                        && isShowAll == 4
                ) { //4 线上 ，3 线下
                    customEmpty.setVisibility(View.VISIBLE);
                    customEmpty.setEmptyMessage("暂无线上快速估值订单");
                    if ("0".equalsIgnoreCase(preSearch)) {
                        customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                        customEmpty.setEmptyMessage("暂无搜索结果");
                    }
                    swipeRefresh.setVisibility(View.GONE);
                } else if ("0".equalsIgnoreCase(detectionEvaluations.getTaskInfoList().getTaskOfflineCount())
                        && isShowAll == 3) {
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
                // Title bar rule: always shown in search mode. Otherwise it depends on the user's
                // online/offline type. For type 0 it follows the offline count, for type 2 the
                // online count, and type 1 always shows it. Any other type leaves the bar as it
                // was.
                if ("0".equalsIgnoreCase(preSearch)) {
                    llTitle.setVisibility(View.VISIBLE);
                } else {
                    if (user.getOnLineOffLineType() == 0) {
                        // When hosted by EvaluationListActivity, the count comes from that
                        // activity's field instead of this response.
                        if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                            String offLineCount = ((EvaluationListActivity) getActivity()).offLineCount;
                            if (!"0".equalsIgnoreCase(offLineCount)) {
                                llTitle.setVisibility(View.VISIBLE);
                            } else {
                                llTitle.setVisibility(View.GONE);
                            }
                        } else {
                            if ("0".equalsIgnoreCase(detectionEvaluations.getTaskInfoList().getTaskOfflineCount())
                                    ) {
                                // Hidden only on the first load. Later zero counts leave the bar
                                // visible, so the user can still switch back.
                                if (isFirst) {//第一次加载
                                    llTitle.setVisibility(View.GONE);
                                }
                            } else {
                                if (View.GONE == llTitle.getVisibility()) {
                                    llTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (2 == user.getOnLineOffLineType()) {
                        if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                            String onLineCount = ((EvaluationListActivity) getActivity()).onLineCount;
                            if (!"0".equalsIgnoreCase(onLineCount)) {
                                llTitle.setVisibility(View.VISIBLE);
                            } else {
                                llTitle.setVisibility(View.GONE);
                            }
                        } else {
                            if ("0".equalsIgnoreCase(detectionEvaluations.getTaskInfoList().getTaskOnlineCount())) {
                                if (isFirst)
                                    llTitle.setVisibility(View.GONE);
                            } else {
                                if (View.GONE == llTitle.getVisibility()) {
                                    //隐藏的情况下
                                    llTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (1 == user.getOnLineOffLineType()) {
                        if (View.GONE == llTitle.getVisibility()) {
                            llTitle.setVisibility(View.VISIBLE);
                        }

                    }
                }
            } else {
                // A non-success status only shows the server message; the list, page and
                // visibility are left unchanged.
                Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), detectionEvaluations.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Passes the full response to whichever of the three known host activities is present. Any
     * other host is ignored.
     */
    private void setTitleCount(EvaluationData detectionEvaluations) {
        if (getActivity() == null) return;
        if (getActivity() instanceof EvaluationListActivity) {
            ((EvaluationListActivity) getActivity()).setFastOnlineData(detectionEvaluations);
        } else if (getActivity() instanceof ReturnedListActivity) {
            ((ReturnedListActivity) getActivity()).setFastOnlineData(detectionEvaluations);
        } else if (getActivity() instanceof ValuationResultActivity) {
            ((ValuationResultActivity) getActivity()).setFastOnlineData(detectionEvaluations);
        }

    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData detectionEvaluations) {
        dismissDialog();
        if ("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) return;
        }
        if (swipeRefresh != null && isAdded()) {
            llError.setVisibility(View.GONE);
            // Stops the footer spinner whatever the outcome.
            swipeRefresh.setLoading(false);
            if (Constant.SUCCESS == detectionEvaluations.getStatus()) {
                List<EvaluationData.TaskInfoListBean.AppraiseListBean> appraiseList = detectionEvaluations.getTaskInfoList().getAppraiseList();
                if (appraiseList != null) {
                    evaluationListData.addAll(appraiseList);
                }
                // Treats 10 rows as a full page. For example, 7 rows ends paging, while exactly 10
                // allows one more request, which may return none and then end paging.
                if (appraiseList == null || appraiseList.size() < 10) {
                    swipeRefresh.setLoadCompleted(true);
                }
                commonListAdapter.setIsShowAll(isShowAll);
                commonListAdapter.setStatus(status);
                commonListAdapter.notifyDataSetChanged();
            } else {
                // Rolls back the page advanced in onListLoad, so the next load-more asks for the
                // same page again.
                if (PageIndex > 1) PageIndex--;
                Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), detectionEvaluations.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public Map<String, String> getEvaluationParameters() {
        Map<String, String> params = new HashMap<>();
        // Search mode sends vin4Search and a fixed isShowAll of "100" instead of the tab value, so
        // the selected tab does not change the search request.
        if ("0".equalsIgnoreCase(preSearch)) {
            params.put("status", status);
            params.put("PageIndex", PageIndex + "");
            params.put("vin", vin4Search);
            params.put("isShowAll", "100");
            // The plain map is passed through EncryptNewUtils.encryptParams, and its return value
            // is what the request uses.
            return EncryptNewUtils.encryptParams(params);
        } else {
            params.put("status", status);
            params.put("PageIndex", PageIndex + "");
            params.put("isShowAll", isShowAll + "");
            return EncryptNewUtils.encryptParams(params);
        }
    }


    private void initIsShowAll() {
        // Type 0 selects online (4) and type 2 selects offline (3). Other types keep the field's
        // default of 4 and the layout's button styles.
        if (user.getOnLineOffLineType() == 0) {
            //默认线上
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
    public void showError(String msg) {
        dismissDialog();
        // A failed load-more leaves the page number where it was, so the same page is retried.
        if (PageIndex > 1) PageIndex--;
        if ("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) return;
        }
        // Shows the retry layout, whose button calls onRefresh.
        llError.setVisibility(View.VISIBLE);
        if (swipeRefresh != null && isAdded()) {
            swipeRefresh.setLoading(false);
            swipeRefresh.setRefreshing(false);
            MyToast.showShort(msg);
        }

    }

    @Override
    public void onRefresh() {
        // Clears the completed state so load-more works again after an earlier short page had
        // ended it.
        PageIndex = 1;
        swipeRefresh.setLoadCompleted(false);
        detectionEvaluationPresenter.loadData();

    }

    @Override
    public void onListLoad() {
        // Checks the network before advancing the page, so an offline attempt does not change
        // PageIndex.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请检查您的网络");
            swipeRefresh.setLoading(false);
        } else {
            // Incremented before the request because getEvaluationParameters reads it. For
            // example, page 1 asks for page 2, and a failure brings it back to 1.
            PageIndex++;
            detectionEvaluationPresenter.loadMoreData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending timer and detaches the presenter so late callbacks do not reach this
        // fragment.
        if (subscribe != null) subscribe.unsubscribe();
        if (detectionEvaluationPresenter != null) detectionEvaluationPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOnline: {
                // Switching tabs restarts from page 1 with isShowAll 4. In search mode the refresh
                // indicator only starts when a VIN has been entered.
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                PageIndex = 1;
                isShowAll = 4;
                if ("0".equalsIgnoreCase(preSearch)) {
                    if (!TextUtils.isEmpty(vin4Search)) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    if (swipeRefresh != null) swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                }
                // Shows the list and hides the empty view so the new tab's result decides the
                // empty state afresh.
                if (customEmpty.getVisibility() == View.VISIBLE) customEmpty.setVisibility(View.GONE);
                if (View.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.tvOffline: {
                // Mirror of the online branch for the offline tab, with isShowAll 3.
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                isShowAll = 3;
                if ("0".equalsIgnoreCase(preSearch)) {
                    if (!TextUtils.isEmpty(vin4Search)) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    if (swipeRefresh != null) swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                }
                if (customEmpty.getVisibility() == View.VISIBLE) customEmpty.setVisibility(View.GONE);
                if (View.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }

            }
            break;
        }

    }
}
