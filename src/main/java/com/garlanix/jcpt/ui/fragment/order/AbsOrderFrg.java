/*
 * Base fragment for paged order lists. It inflates a shared layout holding a pull-to-refresh
 * recycler, an empty view and a loading view, and adds a subclass layout to a container when
 * getChildLayout is positive. It then attaches a DetectionEvaluationPresenter that reports back
 * through EvaluationInterface. Subclasses supply request parameters, finish setup in initAfter and
 * handle results. PageIndex and isLoadingMore are paging state shared with subclasses: refresh
 * resets to page 1, load-more increments before asking the presenter, and showError steps back a
 * failed page. An EventBus subscription reloads page 1 on a matching refresh notification.
 */
package com.garlanix.jcpt.ui.fragment.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.NotificationRefresh;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.viewinterface.EvaluationInterface;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsOrderFrg extends BaseFragment implements SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener, EvaluationInterface {

    public Activity appContext;
    private String TAG = this.getClass().getSimpleName();
    public CustomEmptyView customEmpty;
    private FrameLayout flContainer;
    public LoadingView loadingView;
    public SwipeRefreshRecyclerView swipeRefresh;
    public DetectionEvaluationPresenter presenter;
    public int PageIndex = 1;
    /**
     * True from onListLoad until the load-more answer, which subclasses clear in
     * onLoadMoreDataSuccess. A showError meanwhile gives the failed page back.
     */
    public boolean isLoadingMore;
    public String status;
    private static String ORDER_STATUS = "status";

    /**
     * Stores status under the "status" key in the arguments and returns the same fragment
     * instance; onCreateView reads the value back into the status field.
     */
    public static AbsOrderFrg newInstance(String status, AbsOrderFrg frg) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATUS, status);
        frg.setArguments(bundle);
        return frg;
    }

    // 子布局资源id，大于0时加入容器
    public abstract int getChildLayout();

    View rootView = null;
    /**
     * Fetched once per view creation from AppContext.getUser_2 and not refreshed elsewhere in this
     * class.
     */
    public User user;

    /**
     * Order matters here. Views are found before the child layout is added and before initListener
     * uses customEmpty. status is read before initData, initListener and initAfter, so subclasses
     * already see it. The isRegistered guard is needed because the view can be recreated while the
     * fragment lives on, and EventBus rejects a second registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.e(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_abs_order, container, false);
        appContext = this.getActivity();
        initViews(rootView);
        if (getChildLayout() > 0) {
            // Inflated with a null parent, so the child's root layout attributes are not resolved
            // against flContainer; addView then gives it default params.
            View childView = LayoutInflater.from(appContext).inflate(getChildLayout(), null);
            flContainer.addView(childView);
        }
        user = AppContext.getContext().getUser_2();
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString(ORDER_STATUS);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initListener();
        initAfter(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    private void initViews(View view) {
        customEmpty = view.findViewById(R.id.customEmpty);
        flContainer = view.findViewById(R.id.fl_container);
        loadingView = view.findViewById(R.id.loading_view);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        //访问服务器失败后的重新加载接口
        loadingView.setReloadListener(() -> {
            loadingView.startLoadData();
            onRefresh();
        });
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }

    /**
     * @param view 是根布局
     */
    public abstract void initAfter(View view);

    private void initData() {
        // Falls back to the application context when getActivity() returns null.
        presenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        presenter.attachView(this);
    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));
    }

    @Override
    public abstract Map<String, String> getEvaluationParameters(); //获取网络请求参数


    /**
     * Priority 10 puts this ahead of lower-priority subscribers on the main thread. Only a
     * notification with status 1 and isRefresh true reloads, restarting at page 1 with a dialog
     * shown.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(NotificationRefresh notificationRefresh) {
        if (notificationRefresh != null && notificationRefresh.getStatus() == 1 && notificationRefresh.isRefresh()) {
            if (presenter != null) {
                showDialog();
                PageIndex = 1;
                presenter.loadData();
            }
        }
    }

    private void preLoad() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * Example: onListLoad moved PageIndex from 2 to 3, so a failure here drops it back to 2, and
     * the next scroll asks for page 3 again. A failed refresh leaves PageIndex at 1.
     */
    @Override
    public void showError(String error) {
        dismissDialog();
        // A failed load-more leaves its page to be requested again.
        if (isLoadingMore && PageIndex > 1) {
            PageIndex--;
        }
        isLoadingMore = false;
        loadingView.loadDataError();
        // loadDataError still runs first. The widget updates and the toast are skipped once the
        // fragment is no longer added.
        if (swipeRefresh == null || !isAdded()) return;
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(error);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Offline, no request is sent and the spinner stops, leaving PageIndex unchanged.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Clearing isLoadingMore means a failure of this request is not treated as a failed
        // load-more.
        PageIndex = 1;
        isLoadingMore = false;
        presenter.loadData();
    }

    // 加载更多
    @Override
    public void onListLoad() {
        // Checked before PageIndex++, so an offline attempt does not skip a page.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            swipeRefresh.setLoading(false);
            return;
        }
        // Incremented before the call, for example from 1 to 2, so the presenter requests the next
        // page.
        PageIndex++;
        isLoadingMore = true;
        presenter.loadMoreData();
    }


    /**
     * Undoes initData's attachView and the EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }
}
