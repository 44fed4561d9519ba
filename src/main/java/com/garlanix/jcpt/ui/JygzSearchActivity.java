/*
 * Searches records by VIN and shows them in a paged list with pull-to-refresh and load-more. A
 * search, started by pulling down or by the search button, checks the typed VIN, resets to page 1
 * and asks JygzListPresenter for data. Scrolling to the end asks for the next page using the saved
 * VIN. The presenter reports back through onSuccess, which replaces or extends the shared data
 * list, or through onFailed, which steps the page number back. isLoading both blocks repeated
 * load-more requests and records that the last page has arrived.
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
import com.garlanix.jcpt.adpter.JygzRvAdapter;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.JygzBean;
import com.garlanix.jcpt.presenter.JygzListPresenter;
import com.garlanix.jcpt.ui.carhistory.CarHistoryPriceActivity;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.CustomKeyBoardView;
import com.garlanix.jcpt.view.InterceptRelativeLayout;
import com.garlanix.jcpt.viewinterface.IJygzInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JygzSearchActivity extends BaseActivity implements IJygzInterface, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private LinearLayoutManager layoutManager;
    /**
     * Page last requested; each search resets it to 1, loadMore increments it and a failed request
     * decrements it again.
     */
    int pageNumber = 1;
    int pageSize = 10;
    /**
     * True while a next-page request is pending or once the server reported the last page; in both
     * cases reaching the bottom loads nothing more.
     */
    private boolean isLoading;
    private JygzRvAdapter rvAdapter;
    /**
     * Holds every row loaded for the current search; the adapter is handed this same list after
     * each change.
     */
    List<JygzBean.ListBean> data;

    @BindView(R.id.etVin)
    ClearableEditText etVin;
    JygzListPresenter jygzListPresenter;
    /**
     * VIN of the last search that passed validation, which may differ from what is currently
     * typed.
     */
    private String vin;
    int screenHeight;
    int statusH;
    @BindView(R.id.customKeyBoardView)
    CustomKeyBoardView customKeyBoardView;
    @BindView(R.id.rlroot)
    InterceptRelativeLayout rlroot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csbg_search);
        ButterKnife.bind(this);

        initData();
        initListener();
        jygzListPresenter = new JygzListPresenter(DataManager.getInstance());
        jygzListPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initListener() {
        KeyBoardUtils.initKeyBoard(this, null, rlroot);
        KeyBoardUtils.keyBoardListener(etVin, Arrays.asList('O', 'I', 'Q'));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped at the end of the list and isLoading
                // is false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && scrollToBottom() && !isLoading) {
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
     * For a vertical list the end counts as reached only when it holds more than 9 items and
     * cannot scroll further down. With 9 or fewer, e.g. a short first page, it returns false, so
     * no extra page is requested. Otherwise it falls back to a horizontal check.
     */
    private boolean scrollToBottom() {
        if (layoutManager != null && layoutManager.canScrollVertically())
            if (layoutManager.getItemCount() > 9) {
                return !recyclerView.canScrollVertically(1);
            } else {
                return false;
            }
        else
            return !recyclerView.canScrollHorizontally(1);
    }


    private void initData() {
        screenHeight = ScreenUtils.getScreenHeight(this);
        statusH = com.blankj.utilcode.utils.ScreenUtils.getStatusBarHeight(this);
        data = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉刷新进度颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red, R.color.google_yellow);
        layoutManager = new LinearLayoutManager(this);
        rvAdapter = new JygzRvAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(rvAdapter);
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Builds the request from the current page, the page size, the saved VIN and an empty status,
     * then passes it through encryptParams, so pageNumber and vin must already be set.
     */
    Map<String, String> getParams1() {
        Map<String, String> ParamsMap = new HashMap<>();
        ParamsMap.put("pageNumber", pageNumber + "");
        ParamsMap.put("pageSize", pageSize + "");
        ParamsMap.put("vin", vin);
        ParamsMap.put("status", "");
        return EncryptNewUtils.encryptParams(ParamsMap);
    }

    @Override
    public void onSuccess(JygzBean jygzBean) {
        swipeRefreshLayout.setRefreshing(false);
        // isLoading takes the server's last-page flag: on the last page load-more stops firing,
        // and otherwise the pending flag is cleared.
        isLoading = jygzBean.isIsLastPage();
        // Page 1 replaces the list and shows the empty view when no rows come back. Later pages
        // append, and an empty later page leaves the list and the empty view unchanged.
        if (pageNumber == 1) {
            if (jygzBean.getList() != null && jygzBean.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.clear();
                data.addAll(jygzBean.getList());
                rvAdapter.setData(data);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                data.clear();
                rvAdapter.setData(data);
            }
        } else {
            if (pageNumber > 1) {
                if (jygzBean.getList() != null && jygzBean.getList().size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    data.addAll(jygzBean.getList());
                    rvAdapter.setData(data);
                }
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // A failed next-page request undoes loadMore's increment, e.g. page 3 failing returns to 2
        // so the next scroll asks for page 3 again; page 1 stays 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        MyToast.showShort(message);
    }

    @Override
    public void onRefresh() {
        // The typed text goes into a local variable and reaches the field only after both checks
        // pass, so a rejected entry keeps the previous VIN for load-more.
        String vin = etVin.getText().toString().trim();
        if (TextUtils.isEmpty(vin)) {
            MyToast.showLong("VIN码为空");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // At least 5 characters are required, so "ABCD" is rejected and the refresh spinner stops.
        if (vin.length() < 5) {
            MyToast.showLong("请至少输入5位VIN码");
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        this.vin = vin;
        // Clearing isLoading lets a new search page again even if the previous search had reached
        // its last page.
        isLoading = false;
        CommonUtil.showDialog(this);
        customKeyBoardView.setVisibility(View.GONE);
        pageNumber = 1;
        jygzListPresenter.jygzList(this, getParams1());
    }

    private void loadMore() {
        // Uses the VIN of the last accepted search, so later pages match the shown list.
        if (TextUtils.isEmpty(vin)) {
            MyToast.showLong("VIN码为空");
            return;
        }
        isLoading = true;
        // The page is advanced before the request; onFailed steps it back if the request fails.
        pageNumber++;
        jygzListPresenter.jygzList(this, getParams1());
    }

    @OnClick({R.id.ivBack, R.id.tvCsdj, R.id.tvXsgz, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCsdj:
                startActivity(new Intent(this, CarHistoryPriceActivity.class));
                break;
            // Opens AddTaskEP2FirstStepActivity, then closes CsbgOrderAct and
            // CarHistoryPriceActivity through AppManager and finishes this screen.
            case R.id.tvXsgz:
                startActivity(new Intent(this, AddTaskEP2FirstStepActivity.class));
                AppManager.getAppManager().finishActivity(CsbgOrderAct.class);
                AppManager.getAppManager().finishActivity(CarHistoryPriceActivity.class);
                finish();
                break;
            case R.id.tvSearch:
                // The search button runs the same checks and first-page load as pull-to-refresh.
                onRefresh();
                break;
        }
    }

}
