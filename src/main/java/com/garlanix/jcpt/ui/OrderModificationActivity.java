/*
 * Lets the user modify a returned or rejected order, or view the original order. initView runs on
 * create and on every new intent. It reads the task's id, type, version, parent, status and flags
 * from the intent. It then shows either a tabbed pager or one
 * NewOrderReturnedModificationFragment, and attaches a fresh CarDetailsPresenter. The right title
 * button asks for confirmation, posts OpEvent(0) and asks the presenter to close the order; the
 * presenter's closeOrder callback opens DetailActivity for the same task and finishes. Back also
 * asks before finishing.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.OrderModificationFragmentPagerAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.PicConfig;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.ui.fragment.NewOrderReturnedModificationFragment;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class OrderModificationActivity extends BaseActivity implements CarDetailsInterface {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ll_error)
    MyErrorLayout llError;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Filled from the "activity_taskid" extra; initFragments compares it with the fragment's
     * argument to decide whether to rebuild the fragment.
     */
    public String taskId;
    private String taskType;
    private String taskVersion;
    public String orderParent;
    /**
     * Defaults to 0 when the extra is missing; 9 can select the pager, and 4 selects between the
     * first two titles.
     */
    private int orderStatus;
    private OrderModificationFragmentPagerAdapter myPageAdapter;
    /**
     * The single fragment used when the pager is hidden; it is kept across new intents so it can
     * be shown again, hidden or replaced.
     */
    private Fragment fragment;
    private CarDetailsPresenter carDetailsPresenter;
    /**
     * 回退到原单子
     */
    private boolean go2OriginOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_modification);
        unbinder = ButterKnife.bind(this);
        initView();
        // Runs only on create, not on new intents.
        resetPicConfig();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first, because initView reads every value from getIntent().
        setIntent(intent);
        initView();
    }

    private void initView() {

        // Without a user, this shows a toast and returns before any extra is read or a presenter
        // is created.
        if (appContext.getUser_2() == null) {
            MyToast.showShort("请重新登录");
            return;
        }
        // Reload hides the error layout and, when the pager is in use, refreshes its adapter.
        llError.setOnReloadClickLintener(() -> {
            llError.setVisibility(View.GONE);
            if (myPageAdapter != null) {
                myPageAdapter.notifyDataSetChanged();
            }
        });

        // A "tuisong" extra of true stops JumpService.
        if (getIntent().getBooleanExtra("tuisong", false)) {
            Intent intent = new Intent(this, JumpService.class);
            stopService(intent);
        }
        //初始化数据
        taskId = getIntent().getStringExtra("activity_taskid");
        taskType = getIntent().getStringExtra("activity_type");
        taskVersion = getIntent().getStringExtra("order.version");
        orderParent = getIntent().getStringExtra("order.parent");
        orderStatus = getIntent().getIntExtra("activity_status", 0);
        go2OriginOrder = getIntent().getBooleanExtra("go2.origin.order", false);
        // For example, status 9 on an account that is not a Yx account, or any status with
        // go2.origin.order set, gets the pager; status 4 without the flag gets the single
        // fragment.
        if (go2OriginOrder || (orderStatus == 9 && !appContext.isYxAccount())) {
            myPageAdapter = new OrderModificationFragmentPagerAdapter(this, taskType, taskVersion, orderStatus, getSupportFragmentManager());
            viewPager.setAdapter(myPageAdapter);
            tabs.setupWithViewPager(viewPager);
            tabs.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            // Opens the tab given by "selected.order.tab", or the first tab by default.
            viewPager.setCurrentItem(getIntent().getIntExtra("selected.order.tab", 0));
            // Hides a fragment left from an earlier intent that used the single-fragment layout.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        } else {
            tabs.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            initFragments();
        }
        // initView can run again through onNewIntent, so the previous presenter is detached before
        // it is replaced.
        if (carDetailsPresenter != null) {
            carDetailsPresenter.detachView();
        }
        carDetailsPresenter = new CarDetailsPresenter(this);
        carDetailsPresenter.attachView(this);
        initTitle();
    }

    private void initTitle() {
        tvRight.setText(R.string.close_order);
        // Status 4 with go2OriginOrder gives "订单详情", status 4 without it gives "退回订单修改", and every
        // other status gives "拒评订单修改".
        titleContent.setText(orderStatus == 4 ? go2OriginOrder ? "订单详情" : "退回订单修改" : "拒评订单修改");
        // The close button shows only for the two titles containing "修改" and stays hidden for the
        // order-details title.
        if (titleContent.getText().toString().contains("修改"))
            tvRight.setVisibility(View.VISIBLE);
        else
            tvRight.setVisibility(View.GONE);
    }

    private void initFragments() {
        // The fragment is created again whenever the taskId changes.
        // Otherwise later calls only show it again.
        if (fragment != null && TextUtils.equals(taskId, fragment.getArguments().getString("activity_taskid"))) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = new NewOrderReturnedModificationFragment();
            Bundle args = new Bundle();
            args.putString("activity_taskid", taskId);
            fragment.setArguments(args);
            transaction.replace(R.id.fl_fragment_frame, fragment);
            // commitAllowingStateLoss lets the replacement go through even after the activity's
            // state has been saved, though the change is lost if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @OnClick({R.id.title_return, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                onBackPressed();
                break;
            case R.id.tvRight:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确认要关闭此订单吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // The event is posted before the close request is sent, so it does not
                            // wait on the request's result.
                            EventBus.getDefault().post(new OpEvent(0));
                            carDetailsPresenter.closeOrder(taskId);
                            // Types 1, 4, 5, 6, 7, 8 and 2 all log the same event name; every
                            // other type, including null, logs the other one.
                            if ("1".equals(taskType) || "5".equals(taskType) || "4".equals(taskType) || "6".equals(taskType) || "7".equals(taskType) || "8".equals(taskType)) {
                                MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianshangdingdanxiangqing_dianji_guanbidingdan");
                            } else if ("2".equals(taskType)) {
                                MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianshangdingdanxiangqing_dianji_guanbidingdan");
                            } else {
                                MobclickAgent.onEvent(AppContext.getContext(), "beituihuixianxiadingdanxiangqing_dianji_guanbidingdan");
                            }
                            sweetAlertDialog.dismissWithAnimation();
                        })
                        .show();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only if initView got far enough to create one.
        if (carDetailsPresenter != null) {
            carDetailsPresenter.detachView();
        }
    }


    @Override
    public void showErrorLayout() {
        // Stays visible until the reload click or a successful closeOrder hides it.
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeOrder(BaseObject baseObject) {
        llError.setVisibility(View.GONE);
        // Opens DetailActivity on its first tab with status 3 only when a task id is known; the
        // activity finishes either way.
        if (taskId != null) {
            Intent intent = new Intent(AppContext.getContext(), DetailActivity.class);
            intent.putExtra("selected.order.tab", 0);
            intent.putExtra("activity_taskid", taskId);
            intent.putExtra("activity_type", taskType);
            intent.putExtra("activity_status", 3);
            intent.putExtra("activity_taskid", taskId);
            intent.putExtra("activity_guzhi", 3);

            startActivity(intent);
        }
        dismissDialog();
        finish();
    }

    @Override
    public void showDetails(CarDetails18 carDetails18) {

    }

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Confirming finishes the activity, while cancelling keeps the user on this screen.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("确定要取消订单修改？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * Writes a PicConfig with picParameter 1 as JSON under "pic.config", the same cache key that
     * GuideActivity removes.
     */
    private void resetPicConfig() {
        PicConfig picConfig = new PicConfig();
        PicConfig.DataBean dataBean = new PicConfig.DataBean();
        dataBean.setPicParameter(1);
        picConfig.setData(dataBean);
        ACache.get(getApplicationContext()).put("pic.config", JSON.toJSONString(picConfig));
    }
}
