package com.garlanix.jcpt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.helper.HomeHelper;
import com.garlanix.jcpt.ui.account.UserInfoListActivityH5;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.LocalDateTime;

import stubserver.State;

public class InfoAndStatisticsTest extends AccountTestBase {

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void recentStatisticsCountTodaysOrdersByState() throws Exception {
        String now = LocalDateTime.now().format(State.TIME);
        server.state().order(500101).createTime = now;
        server.state().order(500103).createTime = now;
        server.state().order(500201).createTime = now;
        login();
        Activity set = settings();
        HomeHelper.goStatistics(set);
        Activity stats = follow(set);
        View today = stats.findViewById(R.id.statistics_today);
        await("today's panel", () -> texts(today).contains("估值中 1单|已估值 1单|"));
        assertTrue(texts(today), texts(today).contains("待估值 0单|估值中 1单|已估值 1单|被退回 0单|已关闭 0单|"));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.ll_parent).getVisibility());
    }

    @Test
    public void theInformationListPageGetsTheCollectedCounts() throws Exception {
        login();
        BaseActivity set = settings();
        await("the home counted the login's items", () -> server.state().infoItemCount(20001, "101") > 0);
        int counted = server.state().infoItemCount(20001, "101");
        Activity list = open(set, R.id.rel_userinfo_list);
        assertTrue(list instanceof UserInfoListActivityH5);
        ShadowWebView web = Shadows.shadowOf((WebView) list.findViewById(R.id.webview));
        Object bridge = web.getJavascriptInterface("jsBridge");
        Method rangeType = bridge.getClass().getMethod("rangeType", String.class);
        rangeType.invoke(bridge, "1");
        await("page told", () -> web.getLastEvaluatedJavascript() != null);
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:sendUserInfo("));
        assertTrue(js, js.contains("\"count\":" + counted + ",\"itemNo\":101"));
        assertFalse(js, js.contains("\"itemNo\":206")); // the seed's licence reading of 2024 is out of the day's range
    }
}
