/*
 * Shows a paged list for one status in a swipe-refresh RecyclerView, with an empty-state view when
 * the first page has no records. The status comes from setStatus or saved state, views are bound
 * by ButterKnife in onCreateView, and onActivityCreated wires adapter and scroll listener before
 * sending the first request through JygzListPresenter. Pull to refresh restarts at page 1; an idle
 * scroll at the bottom asks for the next page. Answers return in onSuccess or onFailed, which keep
 * pageNumber and the isLoading gate in step.
 */
package com.garlanix.jcpt.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.JygzRvAdapter;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.JygzBean;
import com.garlanix.jcpt.presenter.JygzListPresenter;
import com.garlanix.jcpt.viewinterface.IJygzInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JygzFragment extends BaseFragment implements IJygzInterface ,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private JygzRvAdapter rvAdapter;
    private LinearLayoutManager layoutManager;
    List<JygzBean.ListBean> data;
    int pageNumber = 1;
    int pageSize = 10;
    private String status;

    JygzListPresenter jygzListPresenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the status only when setStatus has not already set one.
        if (savedInstanceState != null && status == null) {
            status = savedInstanceState.getString("status");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_csdj, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views these calls use; the presenter is attached
        // before the first request so its answer has a view to reach.
        initData();
        initListener();
        jygzListPresenter = new JygzListPresenter(DataManager.getInstance());
        jygzListPresenter.attachView(this);
        jygzListPresenter.jygzList(getActivity(),getParams());
    }

    private void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle list can trigger paging, and isLoading blocks a second request
                // while one is pending or after the last page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ) {// 当不滚动时
                    // 判断是否滚动到底部
                    if (scrollToBottom() && !isLoading) {
                        //加载更多功能的代码
                        loadMore();
                        System.out.println("loadmore.............................................");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private boolean scrollToBottom(){
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            //条目数超过9时才判断是否已滑到底部
            if (layoutManager.getItemCount() > 9) {
                return !recyclerView.canScrollVertically(1);
            } else {
                return false;
            }

        }else{
            // Without a vertically scrolling layout manager the horizontal end is checked instead.
            return !recyclerView.canScrollHorizontally(1);
        }
    }

    private void initData() {
        data = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green,
                R.color.google_red,
                R.color.google_yellow);

        layoutManager = new LinearLayoutManager(getActivity());
        rvAdapter = new JygzRvAdapter(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rvAdapter);
    }
    /**
     * Sends the current pageNumber, a fixed pageSize of 10, an empty vin and the status,
     * encrypted.
     */
    private Map<String, String> getParams(){
        Map<String, String> map=new HashMap<>();
        map.put("pageNumber",""+pageNumber);
        map.put("pageSize",""+pageSize);
        map.put("vin","");
        map.put("status",status);
        return EncryptNewUtils.encryptParams(map);
    }
    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public void onSuccess(JygzBean val) {
        swipeRefreshLayout.setRefreshing(false);//关闭下拉刷新
        // isLoading takes the last-page flag, so after the last page loadMore stays blocked until
        // a refresh or failure clears it.
        isLoading = val.isIsLastPage();
        // Page 1 replaces the list and toggles the empty view; later pages only append, and an
        // empty later page changes nothing.
        if (pageNumber == 1) {
            if (val.getList() != null && val.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.clear();
                data.addAll(val.getList());
                rvAdapter.setData(data);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                data.clear();
                rvAdapter.setData(data);
            }
        } else if (pageNumber > 1) {
            if (val.getList() != null && val.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.addAll(val.getList());
                rvAdapter.setData(data);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        //从第n页加载数据失败时，自动跳回第n-1页
        if (pageNumber > 1) {
            pageNumber -= 1;
        }
        isLoading = false;//加载失败，允许再次加载
        swipeRefreshLayout.setRefreshing(false);//关闭下拉刷新
        MyToast.showShort(msg);
    }

    @Override
    public void showError(String error) {

    }

    private boolean isLoading ;
    @Override
    public void onRefresh() {
        // Reopens paging and restarts at page 1, whose answer replaces the whole list.
        isLoading = false;
        pageNumber = 1;
        jygzListPresenter.jygzList(getActivity(),getParams());
    }

    private void loadMore() {
        isLoading = true;//是否加载过了下一页
        // Advanced before the request so getParams sends the new page; onFailed steps it back.
        pageNumber += 1;
        jygzListPresenter.jygzList(getActivity(),getParams());
        LogUtil.e("LoadMore", "pageNumber " + pageNumber);
    }


}
