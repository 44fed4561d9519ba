/*
 * Shows one order in two tabs, its details on page 0 and its status on page 1, with a title-bar
 * button whose label and action depend on the order status, the list type and the account. Intent
 * extras fill the fields in onCreate. The pager adapter picks the detail fragment from the task
 * type and list type, and records in status whether a screenshot is online (1) or offline (3).
 * onClick then chooses between a screenshot dialog, closing the order and deleting it through the
 * presenter, and closeOrder(BaseObject) finishes the screen. UpdateFyBean events reload the status
 * tab.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseMVPActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.ui.fragment.DetectionValuationFragment;
import com.garlanix.jcpt.ui.fragment.EvaluationCommonDetailFragment;
import com.garlanix.jcpt.ui.fragment.EvaluationResultDetailFragment;
import com.garlanix.jcpt.ui.fragment.EvaluationResultOfflineFragment;
import com.garlanix.jcpt.ui.fragment.OrderStatusFragment;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends BaseMVPActivity<CarDetailsInterface, CarDetailsPresenter> implements CarDetailsInterface {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_content)
    TextView titleContent;

    private MyPageAdapter myPageAdapter;
    public String taskId;
    /**
     * Page shown first, read from "selected.order.tab"; initTitle() also checks it before showing
     * the screenshot label.
     */
    int selectedTab;
    //截屏对应的详情类型：1线上，3线下
    private int status;
    //订单列表类型
    public int orderListType = 0;
    String taskVersion = null;
    private String taskType;
    private int orderStatus;//订单状态
    private String reportpath;
    private String ProductTypeId;
    private boolean isEstimate;
    /**
     * Page 0 fragment; getOfflineFragment() and getOnLineFragment() create it once and reuse it,
     * and instantiateItem() replaces it with the fragment the pager actually shows.
     */
    public Fragment resultDetailFragment;
    //订单状态
    public OrderStatusFragment orderStatusFragment;
    // Of the detail that page 0 loaded; the status tab uses it when the intent brings none.
    public int pgCombinationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        unbinder = ButterKnife.bind(this);

        // Without a logged-in user the activity finishes before reading any extras or registering
        // with EventBus.
        if (appContext.getUser_2() == null){
            MyToast.showShort("请重新登录");
            finish();
            return;
        }
        boolean isTuiSong = getIntent().getBooleanExtra("tuisong", false);
        // When opened with the "tuisong" flag set, JumpService is stopped.
        if (isTuiSong){
            Intent jumpService = new Intent(this, JumpService.class);
            stopService(jumpService);
        }

        taskId = getIntent().getStringExtra("activity_taskid");
        taskType = getIntent().getStringExtra("activity_type");
        // "activity_guzhi" becomes the list type, 0 when absent; type 1 brings the screenshot
        // label and type 3 the delete label.
        orderListType = getIntent().getIntExtra("activity_guzhi",0);
        orderStatus = getIntent().getIntExtra("activity_status",0);
        selectedTab = getIntent().getIntExtra("selected.order.tab", 0);
        taskVersion = getIntent().getStringExtra("order.version");
        reportpath = getIntent().getStringExtra("Reportpath");
        ProductTypeId = getIntent().getStringExtra("ProductTypeId");
        isEstimate = getIntent().getBooleanExtra("Estimate",false);

        myPageAdapter = new MyPageAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(myPageAdapter);
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectedTab);
        initTitle();
        // The listener fires only on later tab changes, so initTitle() sets the label for the tab
        // shown first.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only list type 1 changes the button: the details tab shows screenshot (close
                // where the order can be closed), the status tab clears it.
                switch (tab.getPosition()) {
                    case 0:
                        if (orderListType == 1) {
                            // On a YX account with order status 9 the details tab shows the close
                            // label, otherwise the screenshot label.
                            tvRight.setText(orderStatus == 9 && AppContext.getContext().isYxAccount() ? "关闭订单" : "截屏");
                        }
                        break;
                    case 1:
                        if (orderListType == 1) {
                            tvRight.setText("");
                        }

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Registered last and unregistered in onDestroy(); UpdateFyBean events are then delivered
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public CarDetailsPresenter createPresenter() {
        return new CarDetailsPresenter(this);
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)//优先级设置为10 即告诉EventBus，我就是最先的，其他的都在我后面
    public void OnEvent(UpdateFyBean bean) {
        updateOrderStatusFragment();
    }

    private void initTitle() {

        // Label precedence: close for status 9 on a YX account, then delete for list type 3, then
        // screenshot for list type 1 on the details tab; in every other case the text from the
        // layout stays.
        if (orderStatus == 9 && AppContext.getContext().isYxAccount()){
            tvRight.setText("关闭订单");
        }else
        if(orderListType == 3){
            tvRight.setText("删除");
        } else {
            if (orderListType == 1 && selectedTab == 0) {
                tvRight.setText("截屏");
            }
        }
        // Titles are keyed by the status as a string, so orderStatus 4 looks up "4"; a status
        // missing from the map gives a null title.
        String title = Constant.MAP_STATUS.get(String.valueOf(orderStatus));
        titleContent.setText(title);
    }


    /**
     * Returns the cached page 0 fragment if one exists, whatever its class; only when none exists
     * does list type 1 get EvaluationResultOfflineFragment and any other type
     * DetectionValuationFragment.
     */
    private Fragment getOfflineFragment(int listType) {
        if (listType == 1) {
            if (resultDetailFragment == null) {
                resultDetailFragment = new EvaluationResultOfflineFragment();
            }
        } else {
            if (resultDetailFragment == null){
                resultDetailFragment = new DetectionValuationFragment();
            }
        }
        return resultDetailFragment;
    }

    /**
     * Uses the same caching as getOfflineFragment(), creating EvaluationResultDetailFragment for
     * list type 1 and EvaluationCommonDetailFragment otherwise.
     */
    private Fragment getOnLineFragment(int listType) {
        if (listType == 1) {
            if (resultDetailFragment == null) {
                resultDetailFragment = new EvaluationResultDetailFragment();
            }
        } else {
            if (resultDetailFragment == null) {
                resultDetailFragment = new EvaluationCommonDetailFragment();
            }
        }
        return resultDetailFragment;
    }

    private class MyPageAdapter extends FragmentPagerAdapter {
        /**
         * getItem() returns null once this reference has been cleared.
         */
        private SoftReference<DetailActivity> softReference;

        public MyPageAdapter(FragmentManager fm, DetailActivity activity) {
            super(fm);
            softReference = new SoftReference<>(activity);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed when
            // notifyDataSetChanged() runs, so the pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "订单详情";
                case 1:
                    return "订单状态";
            }
            return "未知";
        }

        @Override
        public Fragment getItem(int position) {
            if (softReference == null || softReference.get() == null) return null;
            switch (position) {
                case 0:
                        int type = softReference.get().orderListType;
                        // Task type "3" is offline. For list type 1, status becomes 3 (offline
                        // screenshot) or 1 (online); other list types leave status unchanged.
                        if ("3".equals(taskType)) {
                            MobclickAgent.onEvent(softReference.get(), "zhengzaiguzhi_xiangqing_xianxia");//线下订单详情
                            if (type == 1) {
                                status = 3;
                            }
                            return getOfflineFragment(type);
                        } else {
                            if (type == 1) {
                                status = 1;
                            }
                            return getOnLineFragment(type);
                        }

                case 1:
                    MobclickAgent.onEvent(softReference.get(), "zhengzaiguzhi_dingdanzhuangtai");
                    if (orderStatusFragment == null){
                        orderStatusFragment = new OrderStatusFragment();
                    }
                    return orderStatusFragment;

            }
            return OrderStatusFragment.newInstance();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment the FragmentManager already holds, for
            // example after the activity is recreated, without calling getItem(); so the fields
            // and status are set here as well.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                resultDetailFragment = fragment;
                if (orderListType == 1) {
                    status = "3".equals(taskType) ? 3 : 1;
                }
            } else if (position == 1 && fragment instanceof OrderStatusFragment) {
                orderStatusFragment = (OrderStatusFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two titles in getPageTitle().
            return 2;
        }
    }


    @OnClick({R.id.title_return, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.tvRight:

                // status is checked first, so the screenshot dialog wins over delete whenever it
                // is set; close (status 9 on a YX account) still takes precedence.
                boolean closable = orderStatus == 9 && AppContext.getContext().isYxAccount();
                // Status 1 confirms and then saves a screenshot only if the page 0 fragment is an
                // EvaluationResultDetailFragment; status 3 does the same for
                // EvaluationResultOfflineFragment.
                if (status == 1 && !closable) {
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认要截图吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    if (resultDetailFragment instanceof EvaluationResultDetailFragment){
                                       ((EvaluationResultDetailFragment) resultDetailFragment).saveScreenshot();
                                    }

                                }
                            })
                            .show();
                } else if (status == 3 && !closable) {
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认要截图吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    if (resultDetailFragment instanceof EvaluationResultOfflineFragment){
                                          ((EvaluationResultOfflineFragment) resultDetailFragment).saveScreenshot();
                                    }

                                }
                            })
                            .show();
                }else
                if (orderStatus == 9 && AppContext.getContext().isYxAccount()){
                    closeOrder();
                }
                else if (orderListType == 3) {
                    // Delete posts OpCloseOrder before asking the presenter to delete taskId. Task
                    // types 1, 5 and 2 log the online analytics event, and every other type logs
                    // the offline one.
                    new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认要删除此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(sDialog -> {
                                EventBus.getDefault().post(new OpCloseOrder());
                                mPresenter.deleteOrder(taskId);
                                if ("1".equals(taskType) || "5".equals(taskType)) {
                                    MobclickAgent.onEvent(AppContext.getContext(), "guanbixianshang_dianji_shanchu");//线上已关闭订单详情删除
                                }else if ("2".equals(taskType)){
                                    MobclickAgent.onEvent(AppContext.getContext(), "guanbixianshang_dianji_shanchu");
                                }
                                else {
                                    MobclickAgent.onEvent(AppContext.getContext(), "guanbixianxia_dianji_shanchu");//线下已关闭订单详情删除
                                }
                                sDialog.dismissWithAnimation();

                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then posts OpEvent(0), asks the presenter to close taskId and logs
     * the online event for task types 1, 5 and 2 or the offline event otherwise. The screen itself
     * finishes in closeOrder(BaseObject).
     */
    private void closeOrder() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("确认要关闭此订单吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sDialog -> {
                    EventBus.getDefault().post(new OpEvent(0));
                    mPresenter.closeOrder(taskId);
                    if ("1".equals(taskType) || "5".equals(taskType)) {
                        MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianshangdingdanxiangqing_dianji_guanbidingdan");//退回线上订单详情点击关闭订单
                    } else if ("2".equals(taskType)){
                        MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianshangdingdanxiangqing_dianji_guanbidingdan");
                    }else {
                        MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianxiadingdanxiangqing_dianji_guanbidingdan");//退回线下订单详情点击关闭订单
                    }
                    sDialog.dismissWithAnimation();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDetails(CarDetails18 details) {
        pgCombinationId = details.getTaskDetailModel().getPgCombinationId();
    }

    @Override
    public void closeOrder(BaseObject result) {
        // Finishes whatever the result holds.
        finish();
    }

    @Override
    public void showErrorLayout() {

    }

    /**
     * 刷新订单状态页面
     */
    public void updateOrderStatusFragment(){
        // Does nothing until the status page has been created or restored by the adapter.
        if (orderStatusFragment != null){
            orderStatusFragment.loadData();
        }

    }

    /**
     * These three getters return the "Estimate", "Reportpath" and "ProductTypeId" extras, or false
     * or null when the intent lacks them.
     */
    public boolean isEstimate() {
        return isEstimate;
    }

    public String getReportpath() {
        return reportpath;
    }

    public String getProductTypeId() {
        return ProductTypeId;
    }

}
