/*
 * Shows a refreshable list of appraise items inside a search screen and reloads it through a
 * presenter, which reads request parameters from getEvaluationParameters and answers through
 * onLoadDataSuccess, onLoadMoreDataSuccess or showError. When the "preSearch" argument is "0" the
 * fragment runs in VIN-search mode: the list stays hidden until a SearchBean event supplies a VIN,
 * and visibility changes do not trigger loads. EventBus events drive the rest: searching, clearing
 * results, and setting flags that onResume turns into delayed or immediate reloads. Tab clicks on
 * tvOnline and tvOffline are the common path that resets paging and starts a refresh.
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
import com.garlanix.jcpt.adpter.PreValuationResultAdapter;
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
import com.garlanix.jcpt.ui.SearchActivity;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchYGListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener {

    private Context appcontext;
    private PreValuationResultAdapter commonListAdapter;
    private SwipeRefreshRecyclerView swipeRefresh;
    private DetectionEvaluationPresenter detectionEvaluationPresenter;
    private CustomEmptyView customEmpty;
    /**
     * Backing list shared with the adapter; it is only mutated in place and followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    private int refreshCount;
    /**
     * Default used only when no arguments exist; arguments overwrite it, and getString yields null
     * if the "status" key is absent.
     */
    private String status = "-1000";
    /**
     * Page number sent as "PageIndex"; every full reload path sets it back to 1 first.
     */
    private int PageIndex = 1;

    private User user;
    private int userTypeOp;
    private ViewGroup llTitle;
    private TextView tvOnline;
    private TextView tvOffline;
    /**
     * Sent as "isShowAll" outside search mode: 4 for the tvOnline tab, 3 for tvOffline; search
     * mode sends "100" instead.
     */
    private int isShowAll = 4;
    private boolean showFlag = false;
    private MyErrorLayout llError;
    private String preSearch; //等于0表示为预估搜索结果
    private String vin4Search;
    /**
     * Set from BackOrderItemClick events; while true, onResume starts a delayed reload, and any
     * load success or error clears it.
     */
    private boolean backClickFlag = false;
    /**
     * In search mode, false means results and errors are discarded; SearchBean sets it true,
     * ClearSearchBean sets it false.
     */
    private boolean doSearchFalg = true;
    private boolean isFirst = false;
    /**
     * Holds the one-second reload timer started in onResume so onDestroy can cancel it.
     */
    private Subscription subscribe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        // Views must be bound before initData, which attaches the adapter to swipeRefresh.
        initViews(view);
        isFirst = true; //指定是第一次初始化
        // The user must already be available here; it is read again in OnEvent2 to pick the tab.
        user = AppContext.getContext().getUser_2();
        userTypeOp = user.getUserTypeOp();
        // EventBus throws if the same subscriber registers twice, so a recreated view checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            // A missing "preSearch" key leaves null, and "0".equalsIgnoreCase(null) is false, so
            // null means normal list mode.
            status = args.getString("status");
            preSearch = args.getString("preSearch");
        }
        // Must be set before initData, because the adapter is built with this context.
        appcontext = getActivity();
        initData();
        initListener();
        // In search mode the list starts hidden and is shown again by OnEvent2 or a tab click.
        if ("0".equalsIgnoreCase(preSearch) && !showFlag) {
            swipeRefresh.setVisibility(View.GONE);
        }
        // The tab bar is never shown here; the tabs are still driven by performClick in OnEvent2.
        llTitle.setVisibility(View.GONE);
        return view;
    }

    private void initRequestBusinessData() {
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
        llError = (MyErrorLayout) view.findViewById(R.id.llError);
        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);

        llError.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                // The error layout's reload reuses the pull-to-refresh path, so it also restarts
                // from page 1.
                SearchYGListFragment.this.onRefresh();
            }
        });
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));//设置数据显示样式
        // Footer shown while loading more; the completed text appears once setLoadCompleted(true)
        // is called.
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);//加载更多布局
        swipeRefresh.setOnRefreshListener(this);
        //设置数据加载完成提示信息
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }

    private void initData() {

        // Falls back to the application context when the fragment is not attached to an activity.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        // After attaching, the presenter can pull parameters from this fragment and deliver
        // results to its callbacks.
        detectionEvaluationPresenter.attachView(this);
        commonListAdapter = new PreValuationResultAdapter(appcontext, R.layout.common_list_item, evaluationListData);
        swipeRefresh.setAdapter(commonListAdapter);
    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));

    }

    /**
     * Only a status of 1 with the refresh flag set reloads; the dialog shown here is dismissed by
     * whichever callback answers.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent1(NotificationRefresh msg) {
        if (msg != null) {
            if (msg.getStatus() == 1) {
                if (msg.isRefresh()) {
                    if (detectionEvaluationPresenter != null) {
                        showDialog();
                        PageIndex = 1;
                        detectionEvaluationPresenter.loadData();
                    }
                }
            }
        }
    }

    /**
     * Loads without resetting PageIndex or showing a dialog, so callers set the page beforehand.
     */
    private void preLoad() {
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }
    }

    /**
     * 收到搜索事件后按VIN码搜索
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent2(SearchBean searchBean) {
        // Acts only when hosted by SearchActivity. Clicking a tab runs onClick, which resets
        // paging and refreshes; for example OnLineOffLineType 2 selects tvOffline with isShowAll
        // 3, any other value tvOnline with 4.
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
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

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent3(ClearSearchBean clearSearchBean) {
        // Clearing sets doSearchFalg false so responses still in flight are ignored, empties the
        // list and resets both tab counts to "(0)".
        if (clearSearchBean.isClear() && getActivity() != null && getActivity() instanceof SearchActivity) {
            doSearchFalg = false;
            if (evaluationListData != null && commonListAdapter != null) {
                evaluationListData.clear();
                commonListAdapter.notifyDataSetChanged();
                vin4Search = ""; //VIN码清空
                tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + 0 + ")");
                tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + 0 + ")");
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
            }
        }
    }

    /*
     * 返回键点击时，模拟刷新界面
     * */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent4(BackOrderItemClick backOrderItemClick) {
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            // Only records the flag; the next onResume acts on it.
            backClickFlag = backOrderItemClick.isClicked();
        }
    }

    /*
     * 关单操作，后刷新界面
     * */
    private boolean isNeedRefresh = false;

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpCloseOrder opCloseOrder) {
        isNeedRefresh = true;
    }


    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpEvent opEvent) {
        // Null events and non-zero statuses leave the flag unchanged.
        if (opEvent != null) {
            if (opEvent.getStatus() == 0) {
                isNeedRefresh = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) getActivity();
            // Waits 150 ms on the main thread, then hides or opens the keyboard according to the
            // activity's showKeyBoard field.
            Observable.timer(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (!activity.showKeyBoard) {
                        //隐藏键盘
                        KeyBoardUtils.hindKeyBoard(activity);
                    } else {
                        //打开键盘
                        KeyBoardUtils.toOpenKeyBoard(activity);
                    }
                }
            });
        }
        if (isNeedRefresh) {
            PageIndex = 1;
            // The flag is cleared before loading, so one event yields one reload.
            isNeedRefresh = false;
            preLoad();
        }
        if (getActivity() != null && getActivity() instanceof SearchActivity && backClickFlag) {
            // The refresh indicator appears at once, while the actual load waits one second; since
            // success and error clear backClickFlag, later resumes do not repeat it.
            swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
            subscribe = Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    preLoad();
                }
            })

            ;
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
        if (getUserVisibleHint()) {
            Bundle args = getArguments();
            if (args != null) {
                status = args.getString("status");
                preSearch = args.getString("preSearch");
            }
            refreshCount++;
            PageIndex = 1;
            if (detectionEvaluationPresenter != null && !"0".equalsIgnoreCase(preSearch)) {  //等于0表示为预估搜索结果
                detectionEvaluationPresenter.loadData();
            }
        }
    }

    @Override
    public void onLoadDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        // Cleared before the search-mode check below, so even discarded results end the back-click
        // state.
        backClickFlag = false;
        // Drops results that arrive after the search was cleared.
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) return;
        if (swipeRefresh != null && isAdded()) {
            llError.setVisibility(View.GONE);
            // Only an INVISIBLE list is restored here; a GONE list becomes visible only when data
            // arrives below.
            if (View.INVISIBLE == swipeRefresh.getVisibility()) {
                swipeRefresh.setVisibility(View.VISIBLE);
            }
            swipeRefresh.setRefreshing(false);
            if (Constant.SUCCESS == evaluationData.getStatus()) {
                // A first-page result replaces everything. Example: three items returned give four
                // entries, because an empty bean is inserted at index 0 after adding them.
                evaluationListData.clear();
                if (evaluationData.getTaskInfoList().getAppraiseList() != null && evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
                    evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                    evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
                    customEmpty.setVisibility(View.GONE);
                    swipeRefresh.setVisibility(View.VISIBLE);
                } else {
                    //没有数据显示空界面
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    // With no items the empty view is shown, and the list's visibility is left as
                    // it was.
                    customEmpty.setEmptyMessage("暂无搜索结果");
                    customEmpty.setVisibility(View.VISIBLE);
                }
                commonListAdapter.notifyDataSetChanged();
            } else {
                // A non-success status shows the server message and leaves the list untouched.
                Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        // Unlike the first page, appended pages get no empty bean at index 0.
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) return;
        if (swipeRefresh != null && isAdded()) {
            llError.setVisibility(View.GONE);
            swipeRefresh.setLoading(false);
            if (Constant.SUCCESS == evaluationData.getStatus()) {
                List<EvaluationData.TaskInfoListBean.AppraiseListBean> appraiseList = evaluationData.getTaskInfoList().getAppraiseList();
                if (appraiseList != null) {
                    evaluationListData.addAll(appraiseList);
                }
                // A page with fewer than 10 items, or no list at all, counts as the last one. A
                // final page of exactly 10 still allows one more load-more request.
                if (appraiseList == null || appraiseList.size() < 10) {
                    //说明是最后一页，无需再次请求网络
                    swipeRefresh.setLoadCompleted(true);
                }
                commonListAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        Map<String, String> params = new HashMap<>();
        if ("0".equalsIgnoreCase(preSearch)) {
            params.put("status", status + "");
            params.put("PageIndex", PageIndex + "");
            params.put("vin", vin4Search); //VIN码
            params.put("isShowAll", "100");
            return EncryptNewUtils.encryptParams(params);
        } else {
            params.put("status", status);
            params.put("PageIndex", PageIndex + "");
            params.put("isShowAll", isShowAll + "");
            return EncryptNewUtils.encryptParams(params);
        }
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) return;
        llError.setVisibility(View.VISIBLE);
        // In search mode with a cleared search the early return comes first, so backClickFlag
        // keeps its value in that case.
        backClickFlag = false;
        if (swipeRefresh != null && isAdded()) {
            swipeRefresh.setLoading(false);
            swipeRefresh.setRefreshing(false);
            MyToast.showShort(message);
        }
    }


    /**
     * 下拉刷新监听事件，onRefresh被调用
     * 请求网络数据，更新ui
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh, the error layout's reload and OnEvent1 all reload from page 1.
        PageIndex = 1;
        refreshCount++;
        detectionEvaluationPresenter.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending one-second reload so preLoad does not run after the view is detached
        // from the presenter.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.detachView();
        }
        backClickFlag = false;
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);

    }


    @Override
    public void onClick(View view) {
        // Both tab branches restyle the pair, reset paging, set isShowAll and start a refresh; in
        // search mode the refresh starts only when a VIN is present, so clicking after a clear
        // does not reload.
        switch (view.getId()) {
            case R.id.tvOnline:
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
                    if (swipeRefresh != null) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }
                if (customEmpty.getVisibility() == View.VISIBLE) {
                    customEmpty.setVisibility(View.GONE);
                }
                // Makes a GONE list visible again, such as after ClearSearchBean or the initial
                // hide in search mode.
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
                if ("0".equalsIgnoreCase(preSearch)) {
                    if (!TextUtils.isEmpty(vin4Search)) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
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

            default:
                break;
        }
    }
}
