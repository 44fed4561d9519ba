/*
 * Shows a paged list of valuation orders with online and offline tabs, pull-to-refresh and
 * load-more, and gets its data from DetectionEvaluationPresenter. onCreateView sets up the views,
 * reads the logged-in user and picks the starting tab. It then registers with EventBus, builds the
 * presenter and adapter, reads the fragment arguments and starts the first load. PageIndex,
 * isShowAll, status and preSearch are shared state: tabs, refreshes and arguments set them, and
 * getEvaluationParameters turns them into request fields. The EvaluationInterface callbacks fill
 * the list or show the error state. A preSearch of "0" puts the list in search mode, which skips
 * the first load and sends vin4Search instead of the tab.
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
import com.garlanix.jcpt.event.OpEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Implements both swipe callbacks: onRefresh goes back to page 1 through loadData, while
 * onListLoad moves to the next page through loadMoreData.
 */
public class BackOrderListFragment extends BaseFragment implements SwipeRefreshAdapterView.OnListLoadListener,
        SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener {

    private SwipeRefreshRecyclerView swipeRefresh;

    private CustomEmptyView customEmpty;

    private ViewGroup llTitle;

    private TextView tvOnline;

    private TextView tvOffline;

    private MyErrorLayout llError;

    private CommonListAdapter commonListAdapter;
    /**
     * The adapter is built around this same instance, so handlers change it in place and then call
     * notifyDataSetChanged. After a non-empty first-page load, index 0 holds an empty placeholder
     * bean.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Sent as the "status" request field. It is replaced by the "status" argument whenever
     * arguments exist, and becomes null if that key is absent.
     */
    private String status = "-1000"; // 状态标签默认值为-1000
    /**
     * 1-based page sent as "PageIndex". It is reset to 1 for first-page loads, raised before
     * loadMoreData and lowered after a failed load, but never below 1.
     */
    private int PageIndex = 1;     // 头次加载默认页码
    private Subscription subscribe;
    /**
     * Tab selector: 4 is the online tab and 3 the offline tab, as set by onClick. Search mode
     * ignores it and sends "100".
     */
    private int isShowAll = 4;

    /**
     * The result handlers return early only when preSearch is "0" and this flag is false.
     */
    private boolean doSearchFalg = true;
    /**
     * Sent as "vin" in search mode; in that mode a tab click refreshes only when this is
     * non-empty.
     */
    private String vin4Search;
    private AppContext appcontext;

    /**
     * True from onCreateView until the first onPause. The title-bar logic hides the bar for a zero
     * count only while this is set.
     */
    private boolean isFirst = false;
    private int userTypeOp;
    /**
     * Set by an OpEvent with status 0 and consumed by the next onResume, so that reload waits
     * until the screen comes back.
     */
    private boolean isNeedRefresh = false;

    private User user;

    private String TAG = BackOrderListFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.e(TAG, "onCreateView");
        View mRoot = inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(mRoot);
        isFirst = true;

        // 获取用户登录信息
        user = AppContext.getContext().getUser_2();
        // Must be read before initIsShowAll and before any load result, since both read the user's
        // online/offline type.
        userTypeOp = user.getUserTypeOp();
        // Runs after initViews because it restyles tvOnline and tvOffline.
        initIsShowAll();

        // EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard matters because EventBus throws if the same subscriber registers twice,
            // and onCreateView can run again on this instance.
            EventBus.getDefault().register(this);
        }
        // Set before initData, which passes it to the adapter constructor.
        appcontext = (AppContext) getActivity().getApplication();
        initData();
        initListener();

        // The title bar starts hidden; onLoadDataSuccess decides later whether to show it.
        llTitle.setVisibility(View.GONE);

        // 接口请求传入业务数据
        initRequestBusinessData();
        // Runs after initData so the presenter exists when the first load is requested.
        return mRoot;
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

        // The error layout's reload button reruns a full page-1 refresh.
        llError.setOnReloadClickLintener(() -> onRefresh());

        // recyclerView显示类型
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Footer for load-more; the completed text below appears once setLoadCompleted(true) is
        // called.
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);

        // 加载完毕显示的文本
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }

    /**
     * 请求数据
     */
    private void initData() {
        // 适配器初始化
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(),
                getActivity() == null ? AppContext.getContext() : getActivity());
        // attachView pairs with detachView in onDestroy. The presenter's context falls back to the
        // application context when the fragment is not attached to an activity.
        detectionEvaluationPresenter.attachView(this);
        // The adapter gets the status and tab at construction; both load handlers push the current
        // values through setters before each notify.
        commonListAdapter = new CommonListAdapter(appcontext, R.layout.common_list_item,
                evaluationListData, status, isShowAll);
        swipeRefresh.setAdapter(commonListAdapter);
    }

    /**
     * 点击事件
     */
    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));
    }

    /**
     * Only a status of 1 with the refresh flag set reloads, and it does so immediately, whether or
     * not the fragment is visible. The dialog shown here is dismissed by the success or error
     * handler.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent1(NotificationRefresh notificationRefresh) {
        if (notificationRefresh != null
                && notificationRefresh.getStatus() == 1
                && notificationRefresh.isRefresh()
                && detectionEvaluationPresenter != null) {

            showDialog();
            PageIndex = 1;
            detectionEvaluationPresenter.loadData();
        }
    }

    /**
     * Unlike OnEvent1, this only marks the list stale, and the reload happens in onResume.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpEvent opEvent) {
        if (opEvent != null) {
            if (opEvent.getStatus() == 0) {
                isNeedRefresh = true;
            }
        }
    }

    /**
     * 调用接口刷新数据列表
     */
    private void preLoad() {
        // The null check covers events or resumes that arrive before initData has created the
        // presenter.
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isNeedRefresh) {
            PageIndex = 1;
            isNeedRefresh = false;
            // PageIndex is reset first, so the presenter requests page 1 and the list is replaced,
            // not extended.
            preLoad();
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
        getUserVisibleHint();
    }

    /**
     * Null until initData runs inside onCreateView.
     */
    private DetectionEvaluationPresenter detectionEvaluationPresenter;
    /**
     * A value of "0" means search mode throughout this class.
     */
    private String preSearch;

    /**
     * 业务数据加载
     */
    private void initRequestBusinessData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
            preSearch = bundle.getString("preSearch");
        }

        //刷新列表默认展示第一页
        PageIndex = 1;
        if (bundle != null) {
            String selectFlag = bundle.getString("selectFlag");

            // A selectFlag of "2" overrides initIsShowAll and opens on the offline tab (isShowAll
            // 3) with matching styling.
            if (!TextUtils.isEmpty(selectFlag) && "2".equals(selectFlag)) {
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));

                //刷新列表默认展示第一页
                PageIndex = 1;
                isShowAll = 3;
            }
        }

        if (detectionEvaluationPresenter != null) {
            // 搜索默认返回0，跳过本次请求
            if (!"0".equalsIgnoreCase(preSearch)) {
                // In search mode no request goes out here; the first search load comes from a tab
                // click with a non-empty vin4Search, or from a manual refresh.
                detectionEvaluationPresenter.loadData();
            }
        }
    }

    /**
     * First-page result. The dialog is dismissed before the detach and view checks, so it closes
     * even when the rest is skipped.
     */
    @Override
    public void onLoadDataSuccess(EvaluationData evaluationData) {

        // 停止显示加载等待按钮
        dismissDialog();

        // 搜索返回0跳过本次请求并且查询数据返回为空
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
            return;
        }

        if (swipeRefresh == null) {
            return;
        }

        // 当前页面是否挂载在主界面上
        if (!isAdded()) {
            return;
        }

        llError.setVisibility(View.GONE);

        // Only INVISIBLE is restored here; the empty-state branches below handle GONE.
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }

        // 后台请求之后停止刷新
        swipeRefresh.setRefreshing(false);

        if (Constant.SUCCESS == evaluationData.getStatus()) {

            // 跟新上层标题的数据
            setTitleCount(evaluationData);

            // The list is replaced, not appended. An empty result leaves it empty, with no
            // placeholder row.
            evaluationListData.clear();
            // 展示请求之后的数据列表
            if (evaluationData.getTaskInfoList().getAppraiseList() != null
                    && evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
                evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                // Example: 10 results give a list of 11, with the placeholder at 0 and results at
                // 1 to 10.
                evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();

            // 更改title对应的item数量
            tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + evaluationData.getTaskInfoList().getTaskOnlineCount() + ")");
            tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + evaluationData.getTaskInfoList().getTaskOfflineCount() + ")");

            // 相应的数据为0的时候不现实数据项目列表
            if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount()) && 4 == isShowAll) {

                //  显示缺省页
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无线上快速估值订单");

                if ("0".equalsIgnoreCase(preSearch)) {
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    customEmpty.setEmptyMessage("暂无搜索结果");
                }

                swipeRefresh.setVisibility(View.GONE);
            } else if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount()) && 3 == isShowAll) {

                //  显示缺省页
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无线下检测估值订单");

                if ("0".equalsIgnoreCase(preSearch)) {
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    customEmpty.setEmptyMessage("暂无搜索结果");
                }

                swipeRefresh.setVisibility(View.GONE);
            } else {

                //  缺省页影藏
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            // 非搜索情况下判断value（0，1，2）
            if (!"0".equalsIgnoreCase(preSearch)) {
                // Type 0 shows the title bar only when the offline side has orders. Under
                // EvaluationListActivity the host's offLineCount decides; otherwise the response's
                // count decides, and a zero count hides the bar only while isFirst is set.
                if (0 == user.getOnLineOffLineType()) {
                    if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                        String offLineCount = ((EvaluationListActivity) getActivity()).offLineCount;
                        if (!"0".equalsIgnoreCase(offLineCount)) {
                            llTitle.setVisibility(View.VISIBLE);
                        } else {
                            llTitle.setVisibility(View.GONE);
                        }
                    } else {
                        // Example: an offline count of "0" on the first showing hides the bar; the
                        // same count after an onPause leaves the visibility unchanged.
                        if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount()) && isFirst == true) {
                            llTitle.setVisibility(View.GONE);
                        } else if (!"0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount()) && View.GONE == llTitle.getVisibility()) {
                            llTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Mirrors type 0 using the online count, for users whose default tab is offline.
                if (2 == user.getOnLineOffLineType()) {
                    if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                        String onLineCount = ((EvaluationListActivity) getActivity()).onLineCount;
                        if (!"0".equalsIgnoreCase(onLineCount)) {
                            llTitle.setVisibility(View.VISIBLE);
                        } else {
                            llTitle.setVisibility(View.GONE);
                        }
                    } else {
                        if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount()) && isFirst == true) {
                            llTitle.setVisibility(View.GONE);
                        } else if (!"0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount()) && View.GONE == llTitle.getVisibility()) {
                            llTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Type 1 users always see both tabs.
                if (1 == user.getOnLineOffLineType()) {
                    if (View.GONE == llTitle.getVisibility()) {
                        llTitle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Search results always show the tab bar so the user can switch between online and
                // offline matches.
                llTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // On a failure status the list and the empty state stay unchanged; refreshing has
            // already stopped above.
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跟新顶层标题
     *
     * @param evaluationData
     */
    private void setTitleCount(EvaluationData evaluationData) {
        if (getActivity() == null) {
            return;
        } else {
            if (getActivity() instanceof EvaluationListActivity) {
                ((EvaluationListActivity) getActivity()).setFastOnlineData(evaluationData);
            } else if (getActivity() instanceof ReturnedListActivity) {
                ((ReturnedListActivity) getActivity()).setFastOnlineData(evaluationData);
            } else if (getActivity() instanceof ValuationResultActivity) {
                ((ValuationResultActivity) getActivity()).setFastOnlineData(evaluationData);
            }
        }
    }

    /**
     * Appends the next page. A page of fewer than 10 items marks the end; for example, 7 items set
     * load-completed. A full page of 10 allows another load-more. On a failure status PageIndex is
     * stepped back so the next scroll asks for the same page again.
     */
    @Override
    public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        // 停止显示加载等待按钮
        dismissDialog();

        // 搜索返回0跳过本次请求并且查询数据返回为空
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
            return;
        }

        if (swipeRefresh == null) {
            return;
        }

        // 当前页面是否挂载在主界面上
        if (!isAdded()) {
            return;
        }

        llError.setVisibility(View.GONE);
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            List<EvaluationData.TaskInfoListBean.AppraiseListBean> appraiseList = evaluationData.getTaskInfoList().getAppraiseList();
            if (appraiseList != null) {
                evaluationListData.addAll(appraiseList);
            }
            if (appraiseList == null || appraiseList.size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();
        } else {
            if (PageIndex > 1) {
                PageIndex--;
            }
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 数据请求字段控制
     *
     * @return
     */
    @Override
    public Map<String, String> getEvaluationParameters() {
        // Builds a plain map and returns what EncryptNewUtils.encryptParams makes of it. Search
        // mode adds "vin" and always sends isShowAll "100", whatever the tab. Otherwise the
        // current tab is sent, e.g. isShowAll 3 gives "3".
        HashMap<String, String> stringStringMap = new HashMap<>();

        Map<String, String> stringStringMap1;
        if ("0".equalsIgnoreCase(preSearch)) {
            stringStringMap.put("status", "" + status);

            stringStringMap.put("PageIndex", "" + PageIndex);
            stringStringMap.put("vin", vin4Search);
            stringStringMap.put("isShowAll", "100");

            stringStringMap1 = EncryptNewUtils.encryptParams(stringStringMap);
        } else {
            stringStringMap.put("status", status);
            stringStringMap.put("PageIndex", "" + PageIndex);
            stringStringMap.put("isShowAll", "" + isShowAll);

            stringStringMap1 = EncryptNewUtils.encryptParams(stringStringMap);
        }

        return stringStringMap1;
    }

    /**
     * Called for both first-page and load-more failures. After a first-page failure PageIndex is
     * already 1 and stays there.
     */
    @Override
    public void showError(String error) {

        // 停止显示加载等待按钮
        dismissDialog();

        // A failed load-more leaves its page to be requested again.
        if (PageIndex > 1) {
            PageIndex--;
        }

        // 搜索返回0跳过本次请求并且查询数据返回为空
        if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
            return;
        }

        // The error layout is shown before the detach checks below, so it appears even when the
        // rest of the handling is skipped.
        llError.setVisibility(View.VISIBLE);

        if (swipeRefresh == null) {
            return;
        }

        // 当前页面是否挂载在主界面上
        if (!isAdded()) {
            return;
        }

        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(error);
    }

    @Override
    public void onRefresh() {
        // 刷新列表默认展示第一页
        PageIndex = 1;
        // Also reached from the error layout's reload button; unlike preLoad, this does not check
        // the presenter for null.
        detectionEvaluationPresenter.loadData();
    }

    @Override
    public void onListLoad() {
        // With no network the load footer is stopped and PageIndex is left unchanged, so the next
        // attempt asks for the same page.
        if (!AppContext.isNetWork){
            MyToast.showShort("网络请求失败，请检查您的网络");
            swipeRefresh.setLoading(false);
            return;
        }
        // The page is raised before the request so getEvaluationParameters reads the new value;
        // the failure paths undo it.
        PageIndex++;
        detectionEvaluationPresenter.loadMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }

        // Pairs with attachView in initData.
        if (detectionEvaluationPresenter != null)
            detectionEvaluationPresenter.detachView();

        // EventBus解绑
        EventBus.getDefault().unregister(this);
    }

    /**
     * 线上线下切换
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Switching tabs restyles both labels, resets to page 1, sets the tab code and starts a
        // list refresh. It then hides the empty view and shows the list, so the earlier tab's
        // empty state is not left on screen.
        switch (view.getId()) {
            case R.id.tvOnline:
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));

                //刷新列表默认展示第一页
                PageIndex = 1;
                isShowAll = 4;

                // In search mode a refresh starts only once there is a VIN to search for.
                if ("0".equalsIgnoreCase(preSearch)) {
                    if (!TextUtils.isEmpty(vin4Search)) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    //刷新列表默认展示第一页
                    if (swipeRefresh != null) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }

                if (View.VISIBLE == customEmpty.getVisibility()) {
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

                //刷新列表默认展示第一页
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

                if (View.VISIBLE == customEmpty.getVisibility()) {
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

    /**
     * Type 0 opens on the online tab (4) and type 2 on the offline tab (3). Any other type keeps
     * the default of 4 and the layout's own tab styling.
     */
    private void initIsShowAll() {
        if (0 == user.getOnLineOffLineType()) {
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

}
