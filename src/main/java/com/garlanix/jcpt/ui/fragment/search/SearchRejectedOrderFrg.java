/*
 * Shows rejected-order search results for a VIN. A RejectedListPresenter does the loading and
 * reports back through the RejectedListInterface callbacks here. A search sets vin4Search and
 * loads page 1. Scrolling to the end raises pageNum and loads more, and getRejectedListParameters
 * packs status, page and VIN into an encrypted map. First-page results replace orderListDatas,
 * later pages are appended, and failed pages roll pageNum back. Views are bound in onCreateView
 * and unbound in onDestroyView, so each callback first checks that swipeRefresh still exists.
 */
package com.garlanix.jcpt.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.RejectedListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.presenter.RejectedListPresenter;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.viewinterface.RejectedListInterface;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRejectedOrderFrg extends AbsSearchOrderFrg implements SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener, RejectedListInterface {
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshRecyclerView swipeRefresh;
    @BindView(R.id.customEmpty)
    CustomEmptyView customEmpty;
    @BindView(R.id.loading_view)
    LoadingView loading_view;

    private RejectedListPresenter presenter;
    private AppContext appContext;
    private RejectedListAdapter adapter;
    /**
     * Rows currently shown. A first-page load replaces its contents and each later page appends to
     * it.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> orderListDatas = new ArrayList<>();
    /**
     * Page sent with the next request. It starts at 1, goes up before each load-more, and comes
     * back down when that load fails.
     */
    private int pageNum = 1;
    /**
     * VIN of the current search. It is null until the first search, and onClearSearch sets it to
     * an empty string.
     */
    private String vin4Search;

    Unbinder unbinder;

    /**
     * Used when the host is re-created: the saved arguments, status included, are put back after it.
     */
    public SearchRejectedOrderFrg() {
        super("9");
    }

    /**
     * Takes the status that getRejectedListParameters sends with every request.
     */
    public SearchRejectedOrderFrg(String status) {
        super(status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        appContext = (AppContext) getActivity().getApplication();
        // Checked first so that re-creating the view does not register this fragment twice.
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        llTitle.setVisibility(View.GONE);
        loading_view.setReloadListener(this::onRefresh);
        customEmpty.setNewOrderBtnVisible(false);
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }

    private void initData() {
        // Falls back to the application context when the fragment has no activity.
        presenter = new RejectedListPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        presenter.attachView(this);
        adapter = new RejectedListAdapter(appContext);
        swipeRefresh.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Each new search restarts at page 1 with the new VIN, because the request parameters are read
     * when the presenter loads.
     */
    @Override
    public void onStartSearch(SearchBean bean) {
        swipeRefresh.setVisibility(View.VISIBLE);
        vin4Search = bean.getVin();
        doRefresh();
    }

    @Override
    public void onClearSearch() {
        if (presenter != null) {
            presenter.stopLoadData();
        }
        if (orderListDatas != null && adapter != null) {
            orderListDatas.clear();
            adapter.notifyDataSetChanged();
            // With the VIN reset, a later reload without a new search sends an empty vin.
            vin4Search = "";
            customEmpty.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Only marks the list stale, through the flag inherited from AbsSearchOrderFrg. onResume then
     * resets pageNum and fetches page 1.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnOpRefreshEvent(OpCloseOrder bean) {
        isNeedRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            pageNum = 1;
            isNeedRefresh = false;
            if (presenter != null) {
                presenter.loadData();
            }
        }
    }

    private void doRefresh() {
        pageNum = 1;
        presenter.loadData();
    }

    @Override
    public void onListLoad() {
        // With no network, pageNum is left alone and the load-more spinner is stopped, so the next
        // attempt asks for the same page.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            swipeRefresh.setLoading(false);
            return;
        }

        // Raised before the request so the parameters name the next page. For example, after page
        // 2 is shown this makes 3.
        pageNum++;
        presenter.loadMoreData();
    }

    @Override
    public void onLoadDataSuccess(EvaluationData data) {
        dismissDialog();
        // swipeRefresh is null once onDestroyView has unbound the views, so a response arriving
        // after that stops here.
        if (swipeRefresh == null) return;
        if (!isAdded()) {
            return;
        }
        loading_view.loadDataSuccess();
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);
        if (Constant.SUCCESS == data.getStatus()) {
            if (data.getTaskInfoList() != null
                    && data.getTaskInfoList().getAppraiseList() != null
                    && data.getTaskInfoList().getAppraiseList().size() > 0) {
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                orderListDatas.clear();
                orderListDatas.addAll(data.getTaskInfoList().getAppraiseList());

                // Posted to the list's UI queue, so the adapter receives the rows on a later pass
                // instead of inside this callback.
                swipeRefresh.post(() -> adapter.setDatas(orderListDatas));
            } else {
                // A missing or empty list shows the no-results view in place of the list.
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyViewIcon(R.drawable.no_search_data);
                customEmpty.setEmptyMessage("暂无搜索结果");
                swipeRefresh.setVisibility(View.GONE);
            }
        } else {
            // With a non-success status, the rows already on screen stay and only the server's
            // message is shown.
            MyToast.showShort(data.getMsg());
        }
    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData data) {
        dismissDialog();
        if (swipeRefresh == null) return;
        if (!isAdded()) {
            return;
        }
        loading_view.loadDataSuccess();
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == data.getStatus()) {
            if (data.getTaskInfoList() == null || data.getTaskInfoList().getAppraiseList() == null) {
                // A missing list is treated as the end of the data.
                swipeRefresh.setLoadCompleted(true);
                return;
            }
            orderListDatas.addAll(data.getTaskInfoList().getAppraiseList());
            // A page with fewer than 10 rows is taken as the last one. For example, 7 rows on page
            // 3 mark loading complete, while exactly 10 still allow a request for page 4.
            if (data.getTaskInfoList().getAppraiseList().size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Undoes the increment from onListLoad so the next load-more asks for the same page.
            // Page 1 is never rolled back below 1.
            if (pageNum > 1) {
                pageNum--;
            }
            MyToast.showShort(data.getMsg());
        }
    }

    @Override
    public Map<String, String> getRejectedListParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        // pageNum and vin4Search are read at call time, so they must be set before the presenter
        // is asked to load.
        params.put("PageIndex", pageNum + "");
        params.put("vin", vin4Search);
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public void showError(String s) {
        dismissDialog();
        // Rolled back before the view checks, so the counter stays correct even if the view is
        // already gone.
        if (pageNum > 1) {
            pageNum--;
        }
        if (swipeRefresh == null) return;
        if (!isAdded()) {
            return;
        }
        loading_view.loadDataError();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null, which is what the swipeRefresh null checks in the
        // load callbacks detect. A second call would throw, so this runs once per bound view.
        unbinder.unbind();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }
}
