package com.garlanix.jcpt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.Utils.AesUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs each test against a fresh server replacement on 127.0.0.1, which the app reaches through jcpt.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // the app's folders are static: point them at this test's files dir, not an earlier test's
        AppContext.getContext().initFile();
        System.setProperty("jcpt.server", server.start());
    }

    @After
    public void stopServer() {
        // butterknife's click debouncer re-enables clicks through a main-looper post
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("jcpt.server");
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, or fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long lastClick;

    /**
     * Clicks the view as a user would, at a user's pace (the app's ClickControlTool drops a second
     * click within a second), and lets the main looper run what the click posted.
     */
    protected static void click(View view) {
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        lastClick = System.currentTimeMillis();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's last toast (MyToast shows its text in its own view). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Logs in through DataManager.login and keeps the user the way AutoLoginPresenter.saveUser does. */
    protected static User loginAs(String name, String pwd) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("op", "login");
        map.put("lgcode", AesUtil.aesEncrypt(name));
        map.put("pwd", AesUtil.aesEncrypt(pwd));
        map.put("version", "4.3.7");
        User user = DataManager.getInstance().login(EncryptNewUtils.encryptBeforeLoginParams(map)).toBlocking().first();
        if (user.getStatus() != Constant.SUCCESS) throw new AssertionError("login refused: " + user.getMsg());
        AppContext.getContext().setUser(user);
        ACache.get(AppContext.getContext()).put("User", JSON.toJSONString(user));
        return user;
    }

    /** The seeded main account. */
    protected static User login() throws Exception {
        return loginAs("garlan_demo", "Jcpt#2024");
    }

    /** Builds and resumes the activity that the given one started last (fails if it started none). */
    protected static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
