package com.garlanix.jcpt.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.State;

public class AppUpdateTest extends ServerTestBase {

    /** Releases version 4.4.0 whose package is at the given versionCode, opens home and accepts the update. */
    private HomeNewActivity acceptUpdate(int packageOf) throws Exception {
        State.Version v = new State.Version();
        v.versionCode = 440;
        v.versionName = "4.4.0";
        v.updateLog = "1. 新增消息中心";
        v.downloadUrl = server.baseUrl() + "/app/download?versionCode=" + packageOf;
        server.state().addVersion(v);
        login();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. 新增消息中心", ((TextView) notice.findViewById(R.id.tv_dialog_hint_view_msg)).getText().toString());
        TextView ok = notice.findViewById(R.id.btn_dialog_hint_ok);
        assertEquals("立刻更新", ok.getText().toString());
        ok.performClick();
        return home;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        HomeNewActivity home = acceptUpdate(440);

        waitUntil("install", () -> {
            Intent next = Shadows.shadowOf(home).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        String apk = new String(Files.readAllBytes(new File(AppContext.savePath, "JZGUpdate.apk").toPath()), StandardCharsets.UTF_8);
        assertTrue(apk.startsWith("jcpt 4.4.0 440\n"));
    }

    @Test
    public void aFailedDownloadSendsTheUserToLogin() throws Exception {
        HomeNewActivity home = acceptUpdate(999);
        waitUntil("login screen", () -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("获取下载安装文件失败，请检查网络", toastText());
        assertFalse(new File(AppContext.savePath, "JZGUpdate.apk").exists());
    }
}
