/*
 * Hosts two message tabs, orders and system, as fragments in one container and switches between
 * them by showing one and hiding the other. The launching intent's isSystemNotify extra picks the
 * starting tab, both on creation and when a new intent arrives. Each resume rechecks whether app
 * notifications are enabled, toggles a banner that opens the system settings, and schedules a
 * system-tab reload one second later. Unread badges are cleared on tab changes or "all read", and
 * setSystemNotifyTopNum sets the system badge.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.ui.fragment.OrderMessageFragment;
import com.garlanix.jcpt.ui.fragment.SystemMessageFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tvAllRead)
    TextView tvAllRead;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.vwOrderLine)
    View vwOrderLine;
    @BindView(R.id.tvRedTop)
    TextView tvRedTop;
    @BindView(R.id.rlOrder)
    RelativeLayout rlOrder;
    @BindView(R.id.tvSystem)
    TextView tvSystem;
    @BindView(R.id.vwSystemLine)
    View vwSystemLine;
    @BindView(R.id.tvRedTopSys)
    TextView tvRedTopSys;
    @BindView(R.id.rlSystem)
    RelativeLayout rlSystem;
    @BindView(R.id.llHorn)
    LinearLayout llHorn;
    @BindView(R.id.flContent)
    FrameLayout   flContent;
    OrderMessageFragment   orderMessageFragment;
    SystemMessageFragment  systemMessageFragment;
    /**
     * The tab requested by the launching intent: true opens the system tab, false the order tab.
     */
    private boolean isSystemNotify;
    /**
     * Holds only the timer from the latest onResume, and onDestroy unsubscribes it.
     */
    private Subscription subscribe;
    protected String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Records an analytics event under the key shown each time the activity is created.
        MobclickAgent.onEvent(this, "chakan_msg_list");
        initListener();
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initData read the new intent's extras instead of those that first
        // started the activity.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    private void waitNsToSomeThing() {
        // The timer itself runs off the main thread; only the callback is moved to the main
        // thread, where the system fragment reloads its data.
        subscribe = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        systemMessageFragment.loadNetData();
                    }
                });
    }

    private void checkNotifySetting() {
        // The llHorn banner shows only while app notifications are off. It is checked on every
        // resume, so it hides once the user comes back from settings with them enabled.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            llHorn.setVisibility(View.GONE);
            LogUtil.e(TAG, "通知权限已经被打开\n" + "手机型号:" + android.os.Build.MODEL
                    + "\nSDK版本:" + android.os.Build.VERSION.SDK
                    + "\n系统版本:" + android.os.Build.VERSION.RELEASE + "\n软件包名:" + this.getPackageName());
        } else {
            llHorn.setVisibility(View.VISIBLE);
            LogUtil.e(TAG, "还没有开启通知权限，点击去开启");
        }
    }

    private void initView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments are looked up by their class-name tag first, so after the activity is
        // recreated the restored instances are reused instead of duplicated. addFragmentToStack
        // adds them under that same tag.
        orderMessageFragment = (OrderMessageFragment) getSupportFragmentManager()
                .findFragmentByTag(OrderMessageFragment.class.getName());
        if (orderMessageFragment == null) {
            orderMessageFragment = new OrderMessageFragment();
        }
        systemMessageFragment = (SystemMessageFragment) getSupportFragmentManager()
                .findFragmentByTag(SystemMessageFragment.class.getName());
        if (systemMessageFragment == null) {
            systemMessageFragment = new SystemMessageFragment();
        }
        // Each add commits in its own transaction before this one, which then hides the system tab
        // and shows the order tab.
        addFragmentToStack(orderMessageFragment);
        addFragmentToStack(systemMessageFragment);
        transaction.hide(systemMessageFragment);
        transaction.show(orderMessageFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initData() {
        // Both badges are cleared on every creation and new intent, before the tab is chosen.
        orderRedTopGone();
        systemRedTopGone();
        isSystemNotify = getIntent().getBooleanExtra("isSystemNotify", false);
        if (isSystemNotify) {
            systemSelect();
            orderCancleSelect();
        } else {
            orderSelect();
            systemCancleSelect();
            orderRedTopGone();
        }

    }

    private void initListener() {
    }

    /**
     * 添加fragment到容器中，已添加的不再重复添加
     */
    private void addFragmentToStack(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded guard stops a repeat call from adding the same fragment twice. When the
        // fragment is already added, nothing is committed.
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment, fragment.getClass().getName());
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNotifySetting();
        waitNsToSomeThing();
    }

    @OnClick({R.id.tvAllRead, R.id.rlOrder, R.id.rlSystem, R.id.llHorn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llHorn:
                toOpenNotifyPermission();
                break;
            case R.id.rlOrder:
                // Choosing the order tab only switches views. Choosing the system tab below also
                // reloads its data.
                orderSelect();
                systemCancleSelect();
                orderRedTopGone();
                break;
            case R.id.rlSystem:
                systemSelect();
                orderCancleSelect();
                systemMessageFragment.loadNetData();
                break;
            case R.id.tvAllRead:
                // Both badges are cleared locally, and only the system fragment is asked to mark
                // its messages read.
                orderRedTopGone();
                systemRedTopGone();
                systemMessageFragment.allRead();
                break;
        }
    }

    private void toOpenNotifyPermission() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // On API 26 and up, the app is named through Settings.EXTRA_APP_PACKAGE. Older
            // versions get app_package and app_uid extras keyed by plain strings.
            if (Build.VERSION.SDK_INT >= 26) {
                // android 8.0引导
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            } else {
                // android 8.0以下
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 其它
            Intent intent = new Intent();
            // If opening the notification screen throws, falls back to the app's details page,
            // addressed by a package: URI built from the package name.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    private void orderSelect() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(orderMessageFragment);
        transaction.hide(systemMessageFragment);
        transaction.commitAllowingStateLoss();
        // The underline marks the selected tab. Callers pair this with the other tab's
        // CancleSelect call so only one underline shows.
        vwOrderLine.setVisibility(View.VISIBLE);
    }

    private void orderCancleSelect() {
        vwOrderLine.setVisibility(View.INVISIBLE);
    }

    private void systemSelect() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(systemMessageFragment);
        transaction.hide(orderMessageFragment);
        transaction.commitAllowingStateLoss();
        vwSystemLine.setVisibility(View.VISIBLE);
    }

    private void systemCancleSelect() {
        vwSystemLine.setVisibility(View.INVISIBLE);
    }

    /**
     * 订单红点消失
     */
    public void orderRedTopGone() {
        tvRedTop.setVisibility(View.GONE);
    }

    /**
     * 系统红点消失
     */
    public void systemRedTopGone() {
        tvRedTopSys.setVisibility(View.GONE);
    }

    /**
     * Example: 3 shows the badge with "3", while 0 or a negative count hides it.
     */
    public void setSystemNotifyTopNum(int selectedNum) {
        if (selectedNum > 0) {
            tvRedTopSys.setText(String.valueOf(selectedNum));
            tvRedTopSys.setVisibility(View.VISIBLE);
        } else {
            tvRedTopSys.setVisibility(View.GONE);
        }
    }

}
