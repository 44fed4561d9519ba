package com.garlanix.jcpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.ErrorLogUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.ui.account.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The start: launcher → guide or login → home, against the server replacement. */
public class StartTest extends ServerTestBase {

    private LoginActivity openLogin() {
        ACache.get(AppContext.getContext()).put("washed", "0");
        Activity login = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = visible(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private Activity loginByPassword(String name, String pwd) {
        LoginActivity login = openLogin();
        click(login, R.id.rlPwdLogin);
        type(login, R.id.username, name);
        type(login, R.id.password, pwd);
        login.cb_xy.setChecked(true);
        click(login, R.id.login_btn);
        return login;
    }

    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        GuideActivity guide = (GuideActivity) follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitUntil("last page", () -> visible(pager, R.id.guide_go_main) != null);
        click(visible(pager, R.id.guide_go_main));
        Activity login = follow(guide);
        assertTrue(login instanceof LoginActivity);
        assertEquals("0", ACache.get(AppContext.getContext()).getAsString("washed"));
    }

    @Test
    public void loginByPasswordOpensHome() {
        Activity login = loginByPassword("garlan_demo", "Jcpt#2024");
        waitUntil("home", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof HomeNewActivity);
        assertEquals(20001, AppContext.getContext().getUser_2().getUserId());
    }

    @Test
    public void loginBySmsCodeOpensHome() {
        LoginActivity login = openLogin();
        type(login, R.id.username, "garlan_demo");
        type(login, R.id.etPhoneNum, "13900001111");
        click(login, R.id.get_verifiycode);
        waitUntil("sms code", () -> server.lastSmsCode("13900001111") != null);
        type(login, R.id.verificationcode, server.lastSmsCode("13900001111"));
        login.cb_xy.setChecked(true);
        click(login, R.id.login_btn);
        waitUntil("home", () -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(follow(login) instanceof HomeNewActivity);
    }

    @Test
    public void wrongPasswordOrEmptyAccountStaysOnLogin() {
        Activity login = loginByPassword("", "Jcpt#2024");
        assertEquals("请输入账号", toastText());
        type(login, R.id.username, "garlan_demo");
        type(login, R.id.password, "nope");
        click(login, R.id.login_btn);
        waitUntil("refusal", () -> !"请输入账号".equals(toastText()));
        assertTrue(toastText().length() > 0);
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void homeShowsTheServersCounts() throws Exception {
        login();
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        TextView red = home.findViewById(R.id.txt_red);
        waitUntil("unread count", () -> red.getVisibility() == View.VISIBLE && "3".equals(red.getText().toString()));
        View list = home.findViewById(R.id.order_list_view);
        waitUntil("order counts", () -> {
            List<String> now = texts(list, new ArrayList<>());
            return now.contains("已关闭") && !now.get(now.indexOf("已关闭") + 1).isEmpty();
        });
        List<String> shown = texts(list, new ArrayList<>());
        assertEquals("2", shown.get(shown.indexOf("云评估中") + 1));
        assertEquals("1", shown.get(shown.indexOf("被退回") + 1));
        assertEquals("1", shown.get(shown.indexOf("已关闭") + 1));
    }

    @Test
    public void homeChecksForAnUpdateAndFindsNone() throws Exception {
        login();
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        waitUntil("version check", () -> server.calls().contains("/APP/Config/GetVersionAll.ashx"));
        waitUntil("home settles", () -> true);
        assertFalse("服务器响应异常，请稍后重试".equals(toastText()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && texts(d.getWindow().getDecorView(), new ArrayList<>()).toString().contains("更新"));
        }
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        login();
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        click(home, R.id.rel_userinfo);
        Activity settings = follow(home);
        click(settings, R.id.tv_edit);
        Dialog confirm = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView(), new ArrayList<>()).contains("您确定要退出该账号吗？")) confirm = d;
        }
        while (Shadows.shadowOf(settings).getNextStartedActivity() != null) ;
        click(confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitUntil("login screen", () -> Shadows.shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(follow(settings) instanceof LoginActivity);
        assertNull(ACache.get(AppContext.getContext()).getAsString("User"));
    }

    @Test
    public void aCrashFolderThatCannotBeListedDoesNotStopTheStart() throws Exception {
        File crash = new File(AppContext.getContext().getJzgCrashDir());
        assertTrue(crash.delete() && crash.createNewFile()); // a file where the folder should be
        ErrorLogUtils.getInstance().init(AppContext.getContext());
        assertTrue(follow(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof GuideActivity);
    }
}
