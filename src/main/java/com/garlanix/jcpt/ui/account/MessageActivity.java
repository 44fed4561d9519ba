/*
 * Message screen with two tabs, order messages and system messages. Each tab is a fragment in
 * flContent, and switching tabs shows one fragment and hides the other. Fragments are first looked
 * up by their class-name tag so that restored instances are reused, and they are added only if not
 * already added. The isSystemNotify intent extra picks the starting tab, both at creation and when
 * a new intent arrives. On every resume the screen shows or hides a banner depending on whether
 * notifications are enabled. One second later it asks the system-message fragment to reload.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these views; they are null before that call.
     */
    @BindView(R.id.tvAllRead)
    TextView tvAllRead;
    @BindView(R.id.llHorn)
    LinearLayout llHorn;

    @BindView(R.id.tvSystem)
    TextView tvSystem;
    @BindView(R.id.vwSystemLine)
    View vwSystemLine;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.vwOrderLine)
    View vwOrderLine;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    /**
     * Both badges are hidden by initData and by the all-read click. tvRedTopSys is shown again
     * only through setSystemNotifyTopNum.
     */
    @BindView(R.id.tvRedTopSys)
    TextView tvRedTopSys;
    @BindView(R.id.tvRedTop)
    TextView tvRedTop;
    @BindView(R.id.rlSystem)
    RelativeLayout rlSystem;
    @BindView(R.id.rlOrder)
    RelativeLayout rlOrder;

    /**
     * Holds the timer started by the most recent onResume; onDestroy cancels it.
     */
    private Subscription subscribe;

    SystemMessageFragment systemMessageFragment;
    OrderMessageFragment orderMessageFragment;
    private boolean isSystemNotify = false;
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must run before initView and initData, because both touch bound views.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "chakan_msg_list");
        initListener();
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the new one, so initData reads its
        // isSystemNotify extra and not the one from launch.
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
        // In RxJava 1 this form of timer fires on the computation scheduler, so observeOn moves
        // the callback to the main thread before it touches the fragment.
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
        // The check runs on every resume, so the banner disappears after the user turns on
        // notifications in settings and comes back.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {//通知权限已开启
            llHorn.setVisibility(View.GONE);
            LogUtil.e(TAG, "通知权限已经被打开\n" +
                    "手机型号:" + Build.MODEL + "\n" +
                    "SDK版本:" + Build.VERSION.SDK + "\n" +
                    "系统版本:" + Build.VERSION.RELEASE + "\n" +
                    "软件包名:" + getPackageName());
        } else {//通知权限未开启
            llHorn.setVisibility(View.VISIBLE);
            LogUtil.e(TAG, "还没有开启通知权限，点击去开启");
        }
    }

    private void initView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The lookup tag is the same class name that addFragmentToStack uses, so a fragment
        // restored by the FragmentManager is found here and not created again.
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
        addFragmentToStack(orderMessageFragment);
        addFragmentToStack(systemMessageFragment);
        // This transaction is begun before the adds but committed after them, so it runs once both
        // fragments are in flContent.
        fragmentTransaction.hide(systemMessageFragment);
        fragmentTransaction.show(orderMessageFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides both badges, then selects the tab the intent asks for. Without the extra, the order
     * tab is the default.
     */
    private void initData() {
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

    private void addFragmentToStack(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The isAdded check keeps a restored fragment found by tag from being added a second time.
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment, fragment.getClass().getName());
            // Committing with state loss allowed means a commit after the activity has saved its
            // state does not throw.
            transaction.commitAllowingStateLoss();
        }
    }

    private void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        checkNotifySetting();
        //延迟一秒通知列表刷新通知信息
        waitNsToSomeThing();
    }

    /**
     * Switching to the system tab reloads it at once; switching to the order tab only clears that
     * tab's badge.
     */
    @OnClick({R.id.llHorn, R.id.rlSystem, R.id.rlOrder, R.id.tvAllRead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAllRead:
                orderRedTopGone();
                systemRedTopGone();
                // Clears both badges on screen, but only the system-message fragment is asked to
                // mark its items read.
                systemMessageFragment.allRead();
                break;
            case R.id.llHorn:
                toOpenNotifyPermission();
                break;
            case R.id.rlSystem:
                systemSelect();
                orderCancleSelect();
                systemMessageFragment.loadNetData();
                break;
            case R.id.rlOrder:
                orderSelect();
                systemCancleSelect();
                orderRedTopGone();
                break;
            default:
                break;
        }
    }

    private void toOpenNotifyPermission() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // From API 26 the settings screen reads the package from the provider extra; older
            // versions read the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    private void orderSelect() {
        // Each select method swaps the visible fragment and shows its underline. The cancel
        // methods only hide an underline, so callers pair a select with the other tab's cancel.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(orderMessageFragment);
        fragmentTransaction.hide(systemMessageFragment);
        fragmentTransaction.commitAllowingStateLoss();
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

    public void orderRedTopGone() {
        tvRedTop.setVisibility(View.GONE);
    }

    public void systemRedTopGone() {
        tvRedTopSys.setVisibility(View.GONE);
    }

    public void setSystemNotifyTopNum(int systemNotifyTopNum) {
        // A count of zero or less hides the badge; a count of 3 shows "3".
        if (systemNotifyTopNum > 0) {
            tvRedTopSys.setText(String.valueOf(systemNotifyTopNum));
            tvRedTopSys.setVisibility(View.VISIBLE);
        } else {
            tvRedTopSys.setVisibility(View.GONE);
        }
    }
}
