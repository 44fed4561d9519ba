package com.garlanix.jcpt.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.order.OrderTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.service.MyPushMessageService;
import com.garlanix.jcpt.service.PopWindowService;
import com.garlanix.jcpt.ui.BackPopActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.recevier.MyJPushMessageReceiver;

import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class PushTest extends ServerTestBase {

    /** Logs in and opens home, which loads the product configuration the push handling needs. */
    private HomeNewActivity home() throws Exception {
        login();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        waitUntil("product config", () -> AppContext.getContext().getProductType() != null);
        return home;
    }

    /** Hands a push to the app's push service the way the SDK does. */
    private static void deliver(String action, String extras) {
        Intent push = new Intent(action);
        push.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "订单通知");
        push.putExtra("cn.jpush.android.ALERT", "您的订单有新状态");
        push.putExtra("cn.jpush.android.EXTRA", extras);
        Robolectric.buildService(MyPushMessageService.class, push).create().startCommand(0, 1);
    }

    /** Runs the service the app started last. */
    private static Service runStartedService(Class<? extends Service> expected) {
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(expected, started).create().startCommand(0, 1).get();
    }

    @Test
    public void aTappedOrderPushOpensThatOrder() throws Exception {
        HomeNewActivity home = home();
        deliver("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"taskId\":\"500103\",\"taskType\":\"1\",\"taskStatus\":6,\"sendType\":0}");
        runStartedService(JumpService.class);
        waitUntil("a screen started", () -> Shadows.shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Intent order = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("com.garlanix.jcpt.ui.DetailActivity", order.getComponent().getClassName());
        assertEquals("500103", order.getStringExtra("activity_taskid"));
        assertEquals(6, order.getIntExtra("activity_status", 0));
    }

    @Test
    public void aTappedOrderPushLeavesNoServiceRunning() throws Exception {
        HomeNewActivity home = home();
        deliver("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"taskId\":\"500103\",\"taskType\":\"1\",\"taskStatus\":6,\"sendType\":0}");
        Service jump = runStartedService(JumpService.class);
        waitUntil("a screen started", () -> Shadows.shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        assertTrue(Shadows.shadowOf(jump).isStoppedBySelf());
    }

    @Test
    public void aReturnedOrderPushShowsThePopUp() throws Exception {
        HomeNewActivity home = home();
        ActivityManager am = (ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(home, HomeNewActivity.class);
        Shadows.shadowOf(am).setTasks(Collections.singletonList(top));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(home.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        Shadows.shadowOf(am).setProcesses(Collections.singletonList(process));

        deliver("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"taskId\":\"500105\",\"taskType\":\"1\",\"taskStatus\":4,\"sendType\":0}");
        runStartedService(PopWindowService.class);
        waitUntil("a screen started", () -> Shadows.shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Intent pop = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(BackPopActivity.class.getName(), pop.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        pop.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        Activity cards = Robolectric.buildActivity(BackPopActivity.class, delivered).setup().get();
        TextView vin = cards.findViewById(R.id.tv_vin);
        assertEquals("VIN: " + server.state().order(500105).vin, vin.getText().toString());
        cards.findViewById(R.id.tv_Immediate_change).performClick();
        waitUntil("order opened", () -> Shadows.shadowOf(cards).peekNextStartedActivity() != null);
        Intent order = Shadows.shadowOf(cards).getNextStartedActivity();
        assertEquals("com.garlanix.jcpt.ui.OrderModificationActivity", order.getComponent().getClassName());
        assertEquals("500105", order.getStringExtra("activity_taskid"));
    }

    @Test
    public void aTappedNoticePushMarksItReadAndOpensTheNotices() throws Exception {
        HomeNewActivity home = home();
        int unread = server.state().unreadMessageCount(20001);
        deliver("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"platform\",\"msgId\":\"2\",\"url\":\"\"}");
        waitUntil("notice read", () -> server.state().unreadMessageCount(20001) == unread - 1);
        Intent notices = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), notices.getComponent().getClassName());
        assertTrue(notices.getBooleanExtra("isSystemNotify", false));
    }

    @Test
    public void aTappedNoticeThroughReceiveMessageMarksItReadAndOpensTheNotices() throws Exception {
        HomeNewActivity home = home();
        int unread = server.state().unreadMessageCount(20001);
        Intent push = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(home.getPackageName());
        push.putExtra("cn.jpush.android.EVENT", "cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"platform\",\"msgId\":\"2\",\"url\":\"\"}");
        home.sendBroadcast(push);
        waitUntil("notice read", () -> server.state().unreadMessageCount(20001) == unread - 1);
        Intent notices = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), notices.getComponent().getClassName());
        assertTrue(notices.getBooleanExtra("isSystemNotify", false));
    }

    @Test
    public void theOlderReceiversHandleTappedPushes() throws Exception {
        HomeNewActivity home = home();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(home.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"taskId\":\"500106\",\"taskType\":\"1\",\"taskStatus\":9,\"sendType\":0}");
        home.sendBroadcast(push);
        waitUntil("push received", () -> Shadows.shadowOf(home.getApplication()).peekNextStartedService() != null);
        runStartedService(JumpService.class);
        waitUntil("a screen started", () -> Shadows.shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Intent order = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("com.garlanix.jcpt.ui.OrderModificationActivity", order.getComponent().getClassName());
        assertEquals("500106", order.getStringExtra("activity_taskid"));

        NotificationMessage notice = new NotificationMessage();
        notice.notificationTitle = "系统升级通知";
        notice.notificationExtras = "{\"type\":\"platform\",\"msgId\":\"1\",\"url\":\"https://h5.appraisal.example/notice/1.html\"}";
        int unread = server.state().unreadMessageCount(20001);
        new MyJPushMessageReceiver().onNotifyMessageOpened(home, notice);
        waitUntil("notice read", () -> server.state().unreadMessageCount(20001) == unread - 1);
        Intent page = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.appraisal.example/notice/1.html", page.getStringExtra("path"));
    }

    @Test
    public void aTappedNoticeWithoutPageOpensTheNoticeList() throws Exception {
        HomeNewActivity home = home();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setClass(home, MyJPushMessageReceiver.class);
        push.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "系统通知");
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"platform\",\"msgId\":\"2\",\"url\":\"\"}");
        home.sendBroadcast(push);
        waitUntil("a screen started", () -> Shadows.shadowOf(home.getApplication()).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        Activity notices = Robolectric.buildActivity(MessageActivity.class, started).setup().get();
        waitUntil("notice list", () -> OrderTestBase.texts(notices.getWindow().getDecorView()).contains("5月10日 00:00-02:00 系统升级，期间暂停下单"));
    }

    /** The showing dialog of DialogUtil.showDialog, or null. */
    private static Dialog notice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvOK) != null) return d;
        }
        return null;
    }

    @Test
    public void aUserStatusPushLogsOut() throws Exception {
        HomeNewActivity home = home();
        deliver("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"sendType\":1}");
        waitUntil("dialog", () -> notice() != null);
        TextView ok = notice().findViewById(R.id.tvOK);
        assertEquals("我知道了", ok.getText().toString());
        ok.performClick();
        waitUntil("login screen", () -> {
            Intent next = Shadows.shadowOf(home.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("LoginActivity");
        });
        assertNull(ACache.get(AppContext.getContext()).getAsString("User"));
    }
}
