package com.garlanix.jcpt.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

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

    @Test
    public void allReadMarksEveryNoticeRead() throws Exception {
        login();
        Activity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        centre.findViewById(R.id.tvAllRead).performClick();
        waitUntil("all read", () -> server.state().unreadMessageCount(20001) == 0);
        assertEquals(1, server.state().unreadMessageCount(20002));
    }
}
