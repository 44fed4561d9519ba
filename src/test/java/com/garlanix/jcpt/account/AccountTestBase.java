package com.garlanix.jcpt.account;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.AesUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.ui.account.SystemSetActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Account screens start from the settings screen, which the home header opens (HomeHelper.goSystemSet). */
public abstract class AccountTestBase extends ServerTestBase {

    /** Butterknife drops clicks until its re-enable runnable runs; a runnable left by an earlier test never does. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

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
        if (user.getStatus() != 100) throw new AssertionError("login refused: " + user.getMsg());
        user.setTelephone(phone);
        AppContext.getContext().setUser(user);
        ACache.get(AppContext.getContext()).put("User", JSON.toJSONString(user));
        ACache.get(AppContext.getContext()).put("LOGIN_PHONE", phone);
        return user;
    }

    protected static SystemSetActivity settings() {
        return Robolectric.buildActivity(SystemSetActivity.class).setup().get();
    }

    /** Clicks the view and builds the screen the click started. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        waitUntil("a screen started", () -> org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Clicks after the app's double-tap guard (ClickControlTool, 1 s) has passed. */
    protected static void click(Activity a, int id) {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        a.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        Shadows.shadowOf(a).setCurrentFocus(a.findViewById(id));
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Like waitUntil, also letting the screen's clock run on (its delayed posts, timers and layout frames). */
    protected static void await(String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Confirms the SweetAlertDialog the screen shows last. */
    protected static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the screen the activity started last (without taking it). */
    protected static String started(Activity a) {
        android.content.Intent next = Shadows.shadowOf(a).peekNextStartedActivity();
        return next == null ? "" : next.getComponent().getClassName();
    }

    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) return "";
        View v = ShadowToast.getLatestToast().getView();
        return v == null ? ShadowToast.getTextOfLatestToast() : ((TextView) v.findViewById(R.id.message)).getText().toString();
    }
}
