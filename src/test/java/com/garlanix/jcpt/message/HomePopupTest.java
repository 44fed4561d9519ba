package com.garlanix.jcpt.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

public class HomePopupTest extends ServerTestBase {

    /** Home loads the cards and the total twice at start; calls answered in order keep a late answer from undoing the click. */
    @Before
    public void callsInOrder() {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    @Test
    public void homeShowsUnreadPopupNoticesAsCards() throws Exception {
        login();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        waitUntil("cards", () -> {
            PopupWindow p = Shadows.shadowOf(home.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        ViewGroup stack = Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.container);
        View cards = stack.getChildAt(stack.getChildCount() - 1);
        TextView badge = home.findViewById(R.id.txt_red);
        waitUntil("home total", () -> badge.getText().toString().equals("3"));
        TextView count = cards.findViewById(R.id.tv_count);
        assertEquals("共有2条待处理信息", count.getText().toString());
        TextView title = cards.findViewById(R.id.tvPopTitle);
        assertEquals("系统升级通知", title.getText().toString());

        cards.findViewById(R.id.tv_Immediate_change).performClick();
        waitUntil("notice 1 read", () -> server.state().unreadMessageCount(20001) == 2);
        assertEquals("2", badge.getText().toString());
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.appraisal.example/notice/1.html", page.getStringExtra("path"));
    }
}
