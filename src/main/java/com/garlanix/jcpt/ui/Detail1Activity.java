/*
 * Shows one order as two tabs. Page 0 holds a detail or evaluation-result fragment, and page 1
 * holds the order-status fragment; both are chosen from intent extras such as the order list type
 * and the task type. The title comes from the order status. The right-hand button's label and
 * action depend on the status, the list type, the account kind and which result fragment is shown:
 * it can close the order, delete it when orderListType is 3, or save a screenshot from the result
 * fragment. MyPageAdapter sets the status field and the fragment references that onClick and
 * updateOrderStatusFragment use. CarDetailsPresenter sends the close and delete requests, and an
 * EventBus UpdateFyBean event reloads the status tab.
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
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.ui.fragment.DetailSixFragment;
import com.garlanix.jcpt.ui.fragment.DetectionValuationFragment;
import com.garlanix.jcpt.ui.fragment.EvaluationResultSixFragment;
import com.garlanix.jcpt.ui.fragment.EvaluationResultOfflineFragment;
import com.garlanix.jcpt.ui.fragment.OrderStatusFragment;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class Detail1Activity extends BaseActivity implements CarDetailsInterface {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private MyPageAdapter myPageAdapter;

    /**
     * Order id from the activity_taskid extra; it is sent with the close and delete requests.
     */
    public String taskId;
    /**
     * A value of "3" selects the offline fragments for page 0; the value also picks which
     * analytics event name is logged on close and on delete.
     */
    private String taskType;
    /**
     * Only 1 switches page 0 to a result fragment and enables the screenshot label; only 3 enables
     * delete.
     */
    public int orderListType = 0; //0-在途订单，1-历史评估订单  2-关闭订单 3-云系统本地保存
    /**
     * Status 9 on an isYxAccount account enables closing the order; the status also keys the title
     * lookup in Constant.MAP_STATUS.
     */
    private int orderStatus; // 订单状态
    private CarDetailsPresenter carDetailsPresenter;
    /**
     * Assigned by the adapter for page 1, including when the fragment manager reattaches an
     * existing instance through instantiateItem. It is null until then, which
     * updateOrderStatusFragment allows for.
     */
    public OrderStatusFragment orderStatusFragment;
    /**
     * instantiateItem replaces this with the instance the fragment manager actually attaches, so
     * saveScreenshot reaches the fragment on screen.
     */
    EvaluationResultSixFragment evaluationResultEighteenFragment;
    EvaluationResultOfflineFragment evaluationResultOfflineFragment;

    /**
     * The tab opened first, taken from an extra. initTitle uses it so the screenshot label appears
     * only when the screen starts on page 0.
     */
    int selectedTab;
    String taskVersion = null;

    private String reportpath;
    private String ProductTypeId;
    private boolean isEstimate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail1);

        unbinder = ButterKnife.bind(this);
        // The screen closes here with carDetailsPresenter still null. onDestroy checks the
        // presenter for null.
        if (appContext.getUser_2() == null) {
            MyToast.showShort("请重新登录");
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("tuisong", false)) {
            stopService(new Intent(this, JumpService.class));
        }
        taskId = getIntent().getStringExtra("activity_taskid"); // 订单号
        taskType = getIntent().getStringExtra("activity_type"); // 订单类型
        orderListType = getIntent().getIntExtra("activity_guzhi", 0); // 0-在途订单，1-历史评估订单
        orderStatus = getIntent().getIntExtra("activity_status", 0); // 订单状态
        selectedTab = getIntent().getIntExtra("selected.order.tab", 0); //选中的页面
        taskVersion = getIntent().getStringExtra("order.version");
        reportpath = getIntent().getStringExtra("Reportpath");
        ProductTypeId = getIntent().getStringExtra("ProductTypeId");
        isEstimate = getIntent().getBooleanExtra("Estimate", false);

        // Built once up front so the screenshot handlers call saveScreenshot on the same instances the
        // adapter returns for page 0 when orderListType is 1.
        evaluationResultEighteenFragment = new EvaluationResultSixFragment();
        evaluationResultOfflineFragment = new EvaluationResultOfflineFragment();

        myPageAdapter = new MyPageAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(myPageAdapter);
        tabs.setupWithViewPager(viewPager);

        // The tab listener is registered below, after this call, so it does not run for the
        // initial tab; initTitle sets the starting label instead.
        viewPager.setCurrentItem(selectedTab);

        // The presenter is created here, after the early return for a missing user, and onClick
        // and closeOrder use it for their requests.
        carDetailsPresenter = new CarDetailsPresenter(this);
        carDetailsPresenter.attachView(this);

        initTitle();

        // Only history orders (orderListType 1) change the right-hand label. Page 0 shows the
        // screenshot label (close where the order can be closed) and page 1 clears it. The status field used by onClick is not changed
        // here.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (orderListType == 1) {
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
        // Registered last, after all the fields the handler uses are set; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showDetails(CarDetails18 carDetails) {

    }

    /**
     * Runs on the main thread with priority 10. It reloads the status tab and does nothing if that
     * tab has not been created yet.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(UpdateFyBean message) {
        updateOrderStatusFragment();
    }

    /**
     * Chooses the label in the same order of precedence that onClick uses: close first, then
     * delete for orderListType 3, then screenshot for history orders opened on tab 0. In any other
     * case the label is left unchanged. For example, status 9 on a Yx account with orderListType 3
     * shows the close label.
     */
    private void initTitle() {
        if (orderStatus == 9 && AppContext.getContext().isYxAccount()) { // 允许关单
            tvRight.setText("关闭订单");
        } else if (orderListType == 3) {
            tvRight.setText("删除");
        } else if (orderListType == 1 && selectedTab == 0) {
            tvRight.setText("截屏");
        }

        // The status is looked up as a string key, so 9 becomes "9"; a status missing from the map
        // gives null title text.
        String s = Constant.MAP_STATUS.get(String.valueOf(orderStatus));
        titleContent.setText(s);
    }

    /**
     * On confirm, this posts OpEvent(0), asks the presenter to close taskId, and logs an analytics
     * event chosen by taskType. The screen finishes later, in the closeOrder(BaseObject) callback,
     * not here.
     */
    private void closeOrder() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("确认要关闭此订单吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    EventBus.getDefault().post(new OpEvent(0));
                    carDetailsPresenter.closeOrder(taskId);
                    if ("1".equals(taskType) || "5".equals(taskType)) {
                        MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianshangdingdanxiangqing_dianji_guanbidingdan");
                    } else if ("2".equals(taskType)) {
                        MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianshangdingdanxiangqing_dianji_guanbidingdan");
                    } else {
                        MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianxiadingdanxiangqing_dianji_guanbidingdan");
                    }
                    sweetAlertDialog.dismissWithAnimation();
                })
                .show();
    }

    /**
     * Only MyPageAdapter sets this, and only when orderListType is 1. It stays 0 otherwise, which
     * sends onClick to the close or delete branch.
     */
    private int status; // 可截图的结果页：1-线上 3-线下
    @OnClick({R.id.title_return, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.tvRight:
                // Checked before the delete branch, so on a screenshot-capable result page the
                // right button takes the screenshot; close (status 9 on a Yx account) still wins.
                boolean closable = orderStatus == 9 && AppContext.getContext().isYxAccount();
                // For example, with orderListType 1, taskType "2" and status 7, status is 1, so a
                // tap asks to confirm and then calls saveScreenshot on the attached result
                // fragment.
                if (status == 1 && !closable) {// 线上结果页截图
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认要截图吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    evaluationResultEighteenFragment.saveScreenshot();
                                }
                            })
                            .show();
                } else if (status == 3 && !closable) {// 线下结果页截图
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认要截图吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    evaluationResultOfflineFragment.saveScreenshot();
                                }
                            })
                            .show();

                } else {
                    // When neither a screenshot nor a close applies, only orderListType 3 leads to
                    // an action; every other case does nothing.
                    if (orderStatus == 9 && AppContext.getContext().isYxAccount()) {
                        //关闭订单
                        closeOrder();
                    } else if (orderListType == 3) {
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("确认要删除此订单吗？")
                                .setConfirmText("确定")
                                .setCancelText("取消")
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    // Posts OpCloseOrder, then asks the presenter to delete
                                    // taskId, and logs an analytics event chosen by taskType.
                                    EventBus.getDefault().post(new OpCloseOrder());
                                    carDetailsPresenter.deleteOrder(taskId);
                                    if ("1".equals(taskType) || "5".equals(taskType)) {
                                        MobclickAgent.onEvent(AppContext.getContext(), "guanbixianshang_dianji_shanchu");
                                    } else if ("2".equals(taskType)) {
                                        MobclickAgent.onEvent(AppContext.getContext(), "guanbixianshang_dianji_shanchu");
                                    } else {
                                        MobclickAgent.onEvent(AppContext.getContext(), "guanbixianxia_dianji_shanchu");
                                    }
                                    sweetAlertDialog.dismissWithAnimation();
                                })
                                .show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carDetailsPresenter != null) {
            carDetailsPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Presenter callback after a close request; the result object is not read, and the screen
     * simply finishes.
     */
    @Override
    public void closeOrder(BaseObject res) {
        finish();
    }

    public void updateOrderStatusFragment() {
        if (orderStatusFragment != null)
            orderStatusFragment.loadData();
    }

    /**
     * Builds the two pages and holds the activity through a SoftReference; getItem returns null if
     * the activity is gone. FragmentPagerAdapter calls getItem only when the fragment manager has
     * no fragment for a page, which is why instantiateItem reads back the attached instances and
     * sets status again.
     */
    private class MyPageAdapter extends FragmentPagerAdapter {
        private SoftReference<Detail1Activity> softReference;

        public MyPageAdapter(FragmentManager fm, Detail1Activity context) {
            super(fm);
            softReference = new SoftReference<>(context);
        }

        @Override
        public Fragment getItem(int position) {
            if (softReference == null || softReference.get() == null) {
                return null;
            }
            switch (position) {
                case 0:
                    // model is orderListType, read through the reference; a value of 1 selects a
                    // result fragment and sets status for onClick.
                    int model = softReference.get().orderListType;
                    if ("3".equals(taskType)) { // 线下
                        MobclickAgent.onEvent(softReference.get(), "zhengzaiguzhi_xiangqing_xianxia");
                        if (model == 1) {
                            status = 3;
                        }
                        // For example, taskType "3" with model 1 sets status to 3 and returns the
                        // offline result fragment; with model 0 it returns a new
                        // DetectionValuationFragment.
                        return model == 1 ? evaluationResultOfflineFragment : new DetectionValuationFragment();
                    } else {
                        if (model == 1) {
                            status = 1;
                        }
                        return model == 1 ? evaluationResultEighteenFragment : new DetailSixFragment();
                    }
                case 1:
                    // Logged each time getItem builds page 1.
                    MobclickAgent.onEvent(softReference.get(), "zhengzaiguzhi_dingdanzhuangtai");
                    if (orderStatusFragment == null) {
                        orderStatusFragment = new OrderStatusFragment();
                    }
                    return orderStatusFragment;
                default:
                    // Not reached while getCount returns 2.
                    return OrderStatusFragment.newInstance();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Points the fields at the instance actually attached, which after recreation can
            // differ from the ones built in onCreate. The instanceof checks skip a fragment of the
            // wrong type.
            if (position == 0 && orderListType == 1) {
                if ("3".equals(taskType) && item instanceof EvaluationResultOfflineFragment) {
                    evaluationResultOfflineFragment = (EvaluationResultOfflineFragment) item;
                    status = 3;
                } else if (!"3".equals(taskType) && item instanceof EvaluationResultSixFragment) {
                    evaluationResultEighteenFragment = (EvaluationResultSixFragment) item;
                    status = 1;
                }
            } else if (position == 1 && item instanceof OrderStatusFragment) {
                orderStatusFragment = (OrderStatusFragment) item;
            }
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return "订单状态";
                default:
                    return "订单详情";
            }
        }
    }

    /**
     * These three getters expose the Estimate, Reportpath and ProductTypeId extras read in
     * onCreate.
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
