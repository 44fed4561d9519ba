/*
 * Searches a vehicle history list by VIN and shows the results as a paged, pull-to-refresh list.
 * The search button and the swipe gesture both go through onRefresh, which checks the typed VIN,
 * resets to page 1 and asks CarHistoryListPresenter for data using the map returned by
 * EncryptNewUtils.encryptParams. Scrolling to the bottom calls loadMore, which asks for the next
 * page with the same VIN. The presenter answers through onSuccess or onFailed, and these share
 * pageNumber and isLoading with the request side: page 1 replaces the list, later pages append,
 * and a failure steps pageNumber back. The other buttons open related screens or close this one.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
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
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.adpter.RvAdapter;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarHistoryListBean;
import com.garlanix.jcpt.presenter.CarHistoryListPresenter;
import com.garlanix.jcpt.ui.carhistory.CarHistoryPriceActivity;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.CustomKeyBoardView;
import com.garlanix.jcpt.view.InterceptRelativeLayout;
import com.garlanix.jcpt.viewinterface.ICarHistoryListInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsbgSearchActivity extends BaseActivity implements ICarHistoryListInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rlroot)
    InterceptRelativeLayout rlroot;

    @BindView(R.id.customKeyBoardView)
    CustomKeyBoardView customKeyBoardView;
    int screenHeight;
    int statusH;
    CarHistoryListPresenter carHistoryListPresenter;
    /**
     * Last VIN accepted by onRefresh; it stays null until the first accepted search, so loadMore
     * only shows a toast before one.
     */
    private String vin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The single backing list handed to rvAdapter; onSuccess clears and refills it for page 1 and
     * appends to it for later pages.
     */
    List<CarHistoryListBean.ListBean> data;
    private LinearLayoutManager layoutManager;
    private RvAdapter rvAdapter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.etVin)
    ClearableEditText etVin;
    /**
     * The 1-based page index sent with each request; onRefresh resets it to 1, loadMore raises it,
     * and onFailed lowers it when it is above 1.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * Blocks loadMore while true. loadMore sets it, and onRefresh and onFailed clear it. onSuccess
     * sets it to the last-page flag, so once the last page has arrived no scroll loads another
     * page until a new search.
     */
    private boolean isLoading;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csbg_search);
        // Binding must come before initData and initListener, because both use the bound views.
        ButterKnife.bind(this);
        initData();
        initListener();

        carHistoryListPresenter = new CarHistoryListPresenter(DataManager.getInstance());
        carHistoryListPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initListener() {
        KeyBoardUtils.initKeyBoard(this, null, rlroot);
        KeyBoardUtils.keyBoardListener(etVin, Arrays.asList(new Character[]{'O', 'I', 'Q'}));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollToBottom() && !isLoading) {
                    loadMore();
                    System.out.println("loadmore.............................................");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * With the vertical LinearLayoutManager set in initData, this returns true only when the list
     * holds at least 10 items and cannot scroll further down. A first page of 7 items, for
     * example, returns false, so a short result never triggers loadMore. The horizontal check runs
     * only when the layout manager is null or not vertical.
     */
    private boolean scrollToBottom() {
        if (null != layoutManager && layoutManager.canScrollVertically()) {
            // More than 9 means at least one full page of pageSize (10) items.
            if (layoutManager.getItemCount() > 9) {
                return !recyclerView.canScrollVertically(1);
            } else {
                return false;
            }
        }
        return !recyclerView.canScrollHorizontally(1);
    }

    /**
     * Sets up the refresh colours, the layout manager and the adapter; the layout manager assigned
     * here is the one scrollToBottom checks.
     */
    private void initData() {
        screenHeight = ScreenUtils.getScreenHeight(this);
        statusH = com.blankj.utilcode.utils.ScreenUtils.getStatusBarHeight(this);
        data = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red,
                R.color.google_yellow);
        layoutManager = new LinearLayoutManager(this);
        rvAdapter = new RvAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rvAdapter);
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * vin is read from the field by onRefresh, which must set it before the first call; loadMore
     * reuses it. The request uses the map returned by encryptParams, not the plain one.
     */
    Map<String, String> getParams1() {
        Map<String, String> param = new HashMap<>();
        param.put("pageNumber", pageNumber + "");
        param.put("pageSize", pageSize + "");
        param.put("vin", vin);
        param.put("status", "");
        return EncryptNewUtils.encryptParams(param);
    }


    /**
     * Stops the spinner, then acts on pageNumber. On page 1, a null or empty list shows llEmpty
     * and clears the results, and any other list replaces them. On later pages, a non-empty list
     * is appended, and an empty one leaves both the list and llEmpty unchanged.
     */
    @Override
    public void onSuccess(CarHistoryListBean msg) {
        swipeRefreshLayout.setRefreshing(false);
        // A true flag here keeps loadMore from firing again; false lets the next scroll to the
        // bottom load the following page.
        isLoading = msg.isIsLastPage();
        if (pageNumber == 1) {
            if (null != msg.getList() && msg.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.clear();
                data.addAll(msg.getList());
                rvAdapter.setData(data);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                data.clear();
                rvAdapter.setData(data);
            }
        } else if (pageNumber > 1) {
            if (null != msg.getList() && msg.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.addAll(msg.getList());
                rvAdapter.setData(data);
            }
        }
    }

    /**
     * Undoes the increment made by loadMore, so the next scroll asks for the same page again. For
     * example, a failure on page 3 sets pageNumber back to 2, and the next loadMore requests 3
     * again; page 1 stays 1.
     */
    @Override
    public void onFailed(String errorMsg) {
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        MyToast.showShort(errorMsg);
    }

    @Override
    public void onRefresh() {
        // This local value shadows the field. The field is updated only after both checks pass, so
        // a rejected entry leaves the previous search VIN in place for loadMore.
        String vin = etVin.getText().toString().trim();
        if (TextUtils.isEmpty(vin)) {
            MyToast.showLong("VIN码为空");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (vin.length() < 5) {
            MyToast.showLong("请至少输入5位VIN码");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Before requesting page 1, stores the VIN, re-enables loading and hides the custom
        // keyboard.
        this.vin = vin;
        isLoading = false;
        CommonUtil.showDialog(this);
        customKeyBoardView.setVisibility(View.GONE);
        pageNumber = 1;
        carHistoryListPresenter.carHistoryList(this, getParams1());
    }

    /**
     * vin is the one from the last accepted search, so later pages match the shown list.
     * pageNumber is raised before the request and lowered again by onFailed.
     */
    private void loadMore() {
        if (TextUtils.isEmpty(vin)) {
            MyToast.showLong("VIN码为空");
            return;
        }
        // Set before the request so that repeated idle-scroll events cannot send the same page
        // twice while the answer is pending.
        isLoading = true;
        pageNumber++;
        carHistoryListPresenter.carHistoryList(this, getParams1());
    }

    /**
     * tvCsdj opens CarHistoryPriceActivity and keeps this screen open. tvXsgz opens
     * AddTaskEP2FirstStepActivity, then closes CsbgOrderAct and CarHistoryPriceActivity through
     * AppManager, and closes this screen as well.
     */
    @OnClick({R.id.ivBack, R.id.tvCsdj, R.id.tvXsgz, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
               finish();
                break;
            case R.id.tvSearch:
                onRefresh();
                break;
            case R.id.tvCsdj:
                startActivity(new Intent(this, CarHistoryPriceActivity.class));
                break;
            case R.id.tvXsgz:
                startActivity(new Intent(this, AddTaskEP2FirstStepActivity.class));
                AppManager.getAppManager().finishActivity(CsbgOrderAct.class);
                AppManager.getAppManager().finishActivity(CarHistoryPriceActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

}
