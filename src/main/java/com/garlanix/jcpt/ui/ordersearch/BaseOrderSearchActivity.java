/*
 * Base screen for searching orders by VIN. It sets the shared search layout, binds views with
 * ButterKnife, wires pull-to-refresh and the custom VIN keyboard, and asks for another page when
 * the list comes to rest at the bottom. Subclasses supply loadData, loadMore and afterOnCreate.
 * onRefresh checks the typed VIN, stores it in vin, resets pageNumber to 1 and calls loadData.
 * Subclasses read pageNumber, pageSize and vin, and keep isLoading current.
 */
package com.garlanix.jcpt.ui.ordersearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.base.BaseMVPActivity;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.CustomKeyBoardView;
import com.garlanix.jcpt.view.InterceptRelativeLayout;

import java.util.Arrays;

public abstract class BaseOrderSearchActivity<V extends MvpView, T extends BasePresenter> extends BaseMVPActivity<V, T> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.rlroot)
    InterceptRelativeLayout rlroot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.etVin)
    ClearableEditText etVin;
    @BindView(R.id.customKeyBoardView)
    CustomKeyBoardView customKeyBoardView;

    private LinearLayoutManager layoutManager;
    int statusH;
    int screenHeight;
    protected String vin;
    /**
     * While true, reaching the bottom does not call loadMore; subclasses set it around requests,
     * and onRefresh clears it.
     */
    protected boolean isLoading;
    /**
     * One-based page index, reset to 1 by each accepted search.
     */
    int pageNumber = 1;
    int pageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        // Binding must follow setContentView so the views exist, and initData and initListener use
        // the bound views.
        ButterKnife.bind(this);
        initData();
        initListener();
        // Runs last, so subclass setup sees bound views and the layout manager.
        afterOnCreate();

    }

    private void initData() {
        screenHeight = ScreenUtils.getScreenHeight(this);
        statusH = com.blankj.utilcode.utils.ScreenUtils.getStatusBarHeight(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red, R.color.google_yellow);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }


    private void initListener() {
        KeyBoardUtils.initKeyBoard(this, null, rlroot);
        KeyBoardUtils.keyBoardListener(etVin, Arrays.asList('O', 'I', 'Q'));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling comes to rest, so one fling leads to at most
                // one loadMore call.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollToBottom() &&!isLoading) {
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

    // 判断是否滚动到最下面一个item
    private boolean scrollToBottom() {
        // After initData the manager is a vertical LinearLayoutManager, so this branch runs only
        // when it is absent or not vertical, and it then tests for horizontal room.
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return !recyclerView.canScrollHorizontally(1);
        }
        // With 10 or more items and no room to scroll further down, this returns true. With 9 or
        // fewer items it always returns false, so a short first page never asks for more.
        if (layoutManager.getItemCount() > 9) {
            return !recyclerView.canScrollVertically(1);
        }
        return false;
    }

    @OnClick({R.id.tvSearch, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                onRefresh();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // This local shadows the vin field; the field changes only when the input passes both
        // checks.
        String vin = etVin.getText().toString().trim();
        // An empty VIN or one shorter than 5 characters, such as "AB12", shows a toast and stops
        // the spinner started by the swipe; "AB123" is accepted.
        if (TextUtils.isEmpty(vin)){
            MyToast.showLong("VIN码为空");
            swipeRefreshLayout.setRefreshing(false);
        }else if (vin.length()<5){
            MyToast.showLong("请至少输入5位VIN码");
            swipeRefreshLayout.setRefreshing(false);
        }else {
            this.vin = vin;
            // Clearing isLoading lets paging resume for the new search.
            isLoading =false;
            CommonUtil.showDialog(this);
            // Hides the custom keyboard once a search starts.
            customKeyBoardView.setVisibility(View.GONE);
            pageNumber = 1;
            loadData();
        }
    }

    protected abstract void loadData();

    protected abstract void loadMore();

    protected abstract void afterOnCreate();


}
