package com.garlanix.jcpt.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.fragment.OrderMessageFragment;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.State;
import stubserver.StubServer;

public class MessageCentreTest extends ServerTestBase {

    /** Calls answered in the order they were made, so a late answer of home's start cannot undo a newer total. */
    @Before
    public void callsInOrder() {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** The visible view showing exactly this text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest view around the one showing text that takes clicks. */
    static void clickRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void readingANoticeLowersTheHomeTotal() throws Exception {
        login();
        ActivityController<HomeNewActivity> controller = Robolectric.buildActivity(HomeNewActivity.class).setup();
        HomeNewActivity home = controller.get();
        TextView badge = home.findViewById(R.id.txt_red);
        int unread = server.state().unreadMessageCount(20001);
        waitUntil("home total", () -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("" + unread));

        click(home.findViewById(R.id.img_message));
        Activity centre = follow(home);
        assertTrue(centre instanceof MessageActivity);
        controller.pause().stop();
        centre.findViewById(R.id.rlSystem).performClick();
        waitUntil("notice list", () -> find(centre.getWindow().getDecorView(), "5月10日 00:00-02:00 系统升级，期间暂停下单") != null);
        clickRow(centre, "5月10日 00:00-02:00 系统升级，期间暂停下单");
        waitUntil("notice read", () -> server.state().unreadMessageCount(20001) == unread - 1);
        Intent page = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.appraisal.example/notice/1.html", page.getStringExtra("path"));

        centre.finish();
        controller.restart().resume();
        waitUntil("home total lowered", () -> badge.getText().toString().equals("" + (unread - 1)));
    }

    @Test
    public void anOrderMessageOpensItsOrder() throws Exception {
        login();
        Activity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitUntil("order messages", () -> find(centre.getWindow().getDecorView(), "订单被拒评") != null);
        clickRow(centre, "订单被拒评");
        waitUntil("order opened", () -> Shadows.shadowOf(centre.getApplication()).peekNextStartedActivity() != null);
        Intent order = Shadows.shadowOf(centre.getApplication()).getNextStartedActivity();
        assertEquals("com.garlanix.jcpt.ui.OrderModificationActivity", order.getComponent().getClassName());
        assertEquals("500106", order.getStringExtra("activity_taskid"));
        assertEquals(9, order.getIntExtra("activity_status", 0));
    }

    /** The device's network goes down (or comes back) as Android reports it to the app. */
    private static void network(boolean up) {
        Context app = AppContext.getContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user reaches the end of the list: what the list does when its last row scrolls in. */
    private static void reachEnd(SwipeRefreshRecyclerView layout) throws Exception {
        Method m = SwipeRefreshAdapterView.class.getDeclaredMethod("requestLoadMore");
        m.setAccessible(true);
        m.invoke(layout);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aNextPageThatFailedLoadsWhenTheUserScrollsAgain() throws Exception {
        // ten newer order messages than the seeded three: page 1 holds the ten, page 2 the seeded ones
        JsonObject seed;
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream(State.SEED_RESOURCE), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        JsonArray messages = seed.getAsJsonArray("orderMessages");
        for (int i = 1; i <= 10; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 100 + i);
            m.addProperty("userId", 20001);
            m.addProperty("taskId", 500103);
            m.addProperty("title", "评估完成");
            m.addProperty("content", "您的订单（京C20981）已出具评估价格 8.56 万元");
            m.addProperty("read", true);
            m.addProperty("createTime", String.format("2024-06-%02d 10:00:00", i));
            messages.add(m);
        }
        server.stop();
        server = new StubServer(State.load(new StringReader(seed.toString())));
        String url = server.start();
        System.setProperty("jcpt.server", url);
        login();
        FragmentActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        OrderMessageFragment orders = (OrderMessageFragment) centre.getSupportFragmentManager()
                .findFragmentByTag(OrderMessageFragment.class.getName());
        SwipeRefreshRecyclerView layout = orders.getView().findViewById(R.id.swipeRefresh);
        RecyclerView list = layout.getScrollView();
        // the ten rows and the list's footer
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 11);

        // the network drops while the user scrolls to the end
        network(false);
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("jcpt.server", "http://127.0.0.1:" + closed);
        reachEnd(layout);
        waitUntil("failed page", () -> "网络请求失败，请关闭再打开网络重试".equals(toastText()));

        // back online, the user scrolls to the end again and gets the seeded messages
        network(true);
        System.setProperty("jcpt.server", url);
        reachEnd(layout);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(13);
        waitUntil("seeded message", () -> find(centre.getWindow().getDecorView(), "订单被拒评") != null);
    }

    @Test
    public void allReadMarksEveryNoticeRead() throws Exception {
        login();
        Activity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        centre.findViewById(R.id.tvAllRead).performClick();
        waitUntil("all read", () -> server.state().unreadMessageCount(20001) == 0);
        assertEquals(1, server.state().unreadMessageCount(20002));
    }
}
