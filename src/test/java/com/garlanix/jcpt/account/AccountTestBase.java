package com.garlanix.jcpt.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.AesUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.SystemSetActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The account screens start from the settings screen, which the home header opens. */
public abstract class AccountTestBase extends ServerTestBase {

    protected ActivityController<HomeNewActivity> home;

    /** Logs in with an SMS code for the phone and keeps it as LoginActivity does after a phone login. */
    protected User loginByPhone(String name, String phone) throws Exception {
        Map<String, String> sms = new HashMap<>();
        sms.put("tel", AesUtil.aesEncrypt(phone));
        sms.put("username", AesUtil.aesEncrypt(name));
        DataManager.getInstance().getPhoneVerificationCode(EncryptNewUtils.encryptBeforeLoginParams(sms)).toBlocking().first();
        Map<String, String> map = new HashMap<>();
        map.put("op", "login2");
        map.put("lgcode", AesUtil.aesEncrypt(name));
        map.put("telphone", AesUtil.aesEncrypt(phone));
        map.put("checkcode", server.lastSmsCode(phone));
        map.put("loginCode", "");
        User user = DataManager.getInstance().login(EncryptNewUtils.encryptBeforeLoginParams(map)).toBlocking().first();
        if (user.getStatus() != Constant.SUCCESS) throw new AssertionError("login refused: " + user.getMsg());
        user.setTelephone(phone);
        AppContext.getContext().setUser(user);
        ACache.get(AppContext.getContext()).put("User", JSON.toJSONString(user));
        ACache.get(AppContext.getContext()).put("LOGIN_PHONE", phone);
        return user;
    }

    /** Opens the home, then the settings from its header. */
    protected SystemSetActivity settings() {
        home = Robolectric.buildActivity(HomeNewActivity.class).setup();
        click(home.get(), R.id.rel_userinfo);
        return (SystemSetActivity) follow(home.get());
    }

    /** Clicks the view and builds the screen the click started. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        waitUntil("a screen started", () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the field, which takes the focus as a tap on it would. */
    protected static void type(Activity a, int id, String s) {
        Shadows.shadowOf(a).setCurrentFocus(a.findViewById(id));
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Like waitUntil, also letting the screen's clock run on (its delayed posts, timers and layout frames). */
    protected static void await(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The showing dialog that holds the view, the latest first, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The showing dialog that holds a view tagged with the option text, clicked. */
    protected static void pick(String option) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).getWindow().getDecorView().findViewWithTag(option);
            if (shown.get(i).isShowing() && v != null) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** The class name of the screen the activity started last (without taking it). */
    protected static String started(Activity a) {
        android.content.Intent next = Shadows.shadowOf(a).peekNextStartedActivity();
        return next == null ? "" : next.getComponent().getClassName();
    }
}
