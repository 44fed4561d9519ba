/*
 * Shows a paged car-history list with pull-to-refresh and load-more triggered by scrolling.
 * onActivityCreated builds the adapter and listeners, attaches a CarHistoryListPresenter and
 * requests page 1. onRefresh and loadMore adjust pageNumber and request again using getParams, and
 * the presenter answers through onSuccess or onFailed. pageNumber and isLoading form the shared
 * paging state. status goes into every request, so it is set through setStatus or restored from
 * saved state before the first request.
 */
package com.garlanix.jcpt.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.RvAdapter;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarHistoryListBean;
import com.garlanix.jcpt.presenter.CarHistoryListPresenter;
import com.garlanix.jcpt.viewinterface.ICarHistoryListInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsdjFragment extends BaseFragment implements ICarHistoryListInterface, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private String status;
    private RvAdapter rvAdapter;
    /**
     * Set true by loadMore, then replaced with isLastPage on success and cleared on failure or
     * refresh, so it also acts as the no-more-pages flag.
     */
    private boolean isLoading;
    private LinearLayoutManager layoutManager;
    /**
     * Single backing list given to the adapter; page 1 replaces its contents and later pages
     * append to it.
     */
    List<CarHistoryListBean.ListBean> data;
    CarHistoryListPresenter carHistoryListPresenter;


    /**
     * Branches on pageNumber as it stands when the answer arrives. Example: after loadMore moved
     * it to 2, a non-empty list is appended. An empty later page changes nothing on screen, but
     * isLastPage still decides whether scrolling may ask again.
     */
    @Override
    public void onSuccess(CarHistoryListBean carHistoryListBean) {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = carHistoryListBean.isIsLastPage();
        if (pageNumber == 1) {
            if (carHistoryListBean.getList() != null && carHistoryListBean.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.clear();
                data.addAll(carHistoryListBean.getList());
                rvAdapter.setData(data);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                data.clear();
                rvAdapter.setData(data);
                return;
            }
        } else if (pageNumber > 1) {
            if (carHistoryListBean.getList() != null && carHistoryListBean.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.addAll(carHistoryListBean.getList());
                rvAdapter.setData(data);
            }
        }
    }

    /**
     * Gives back the page a failed load-more took, for example 3 back to 2, and clears isLoading
     * so the next idle scroll at the bottom retries that page.
     */
    @Override
    public void onFailed(String msg) {
        if (pageNumber > 1){
            pageNumber--;
        }
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        MyToast.showShort(msg);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Requests use 10 rows each. scrollToBottom allows load-more only once more than 9 items are
     * loaded, which means at least one full page.
     */
    int pageNumber=1;
    int pageSize=10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_csdj, container, false);
        ButterKnife.bind(this, view);
        return view;
    }



    /**
     * Restores status only if setStatus has not already set it; onSaveInstanceState writes it
     * under the same key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && status == null) {
            status = savedInstanceState.getString("status");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
    }

    /**
     * initData must run first: it creates data, the adapter and layoutManager, which onSuccess and
     * scrollToBottom use, before page 1 is requested.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initListener();
        carHistoryListPresenter = new CarHistoryListPresenter(DataManager.getInstance());
        carHistoryListPresenter.attachView(this);
        carHistoryListPresenter.carHistoryList(getActivity(),getParams());
    }


    private void initListener() {
        // Load-more is checked only when scrolling settles, not on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollToBottom() && !isLoading) {
                        loadMore();
                        System.out.println("loadmore.............................................");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * With the vertical LinearLayoutManager from initData, this is true only when more than 9
     * items are loaded and the list cannot scroll further down, so a first page of 6 rows never
     * triggers load-more. The horizontal check applies only without a vertical layout manager.
     */
    private boolean scrollToBottom() {
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            if ((layoutManager.getItemCount() > 9)) {
                return !recyclerView.canScrollVertically(1);
            }
            return false;
        }
        return !recyclerView.canScrollHorizontally(1);
    }


    private void initData() {
        data = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        layoutManager = new LinearLayoutManager(getActivity());
        rvAdapter = new RvAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rvAdapter);
    }


    /**
     * Reads pageNumber at call time, so callers update it first. vin is sent empty, and the whole
     * map passes through EncryptNewUtils.encryptParams.
     */
    private Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", pageSize + "");
        map.put("vin", "");
        map.put("status", status);
        return EncryptNewUtils.encryptParams(map);
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Returning to page 1 makes onSuccess replace the list rather than append to it. Clearing
     * isLoading re-enables scroll loading after the last page was reached.
     */
    @Override
    public void onRefresh() {
        isLoading = false;
        pageNumber = 1;
        carHistoryListPresenter.carHistoryList(getActivity(),getParams());
    }

    /**
     * isLoading is set before the request, so further idle scrolls are ignored until onSuccess or
     * onFailed. pageNumber is raised before getParams reads it.
     */
    private void loadMore() {
        isLoading = true;
        pageNumber++;
        carHistoryListPresenter.carHistoryList(getActivity(),getParams());
        LogUtil.e("LoadMore","pageNumber "+pageNumber);
    }
}
