package com.garlanix.jcpt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.BindPhoneActivity;
import com.garlanix.jcpt.ui.account.ChangePdActivity;
import com.garlanix.jcpt.ui.account.LoginActivity;
import com.garlanix.jcpt.ui.account.TouXiangActivity;
import com.garlanix.jcpt.ui.account.UserInfoActivity;

import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ProfileTest extends AccountTestBase {

    private Activity profile() {
        Activity p = open(settings(), R.id.rlUserInfo);
        assertTrue(p instanceof UserInfoActivity);
        return p;
    }

    @Test
    public void aChangedNicknameShowsOnTheProfileAfterReload() throws Exception {
        login();
        Activity p = profile();
        // the text-input screen that answers request 1537 is not in the tree: its answer is given here
        Intent input = new Intent().putExtra("activity_input", "朝阳评估中心");
        Shadows.shadowOf(p).callOnActivityResult(Constant.NICHENG, Activity.RESULT_OK, input);
        waitUntil("nickname stored", () -> "朝阳评估中心".equals(server.state().account(20001).nickName()));
        assertEquals("朝阳评估中心", text(profile(), R.id.nicheng));
    }

    @Test
    public void aCroppedAvatarIsUploaded() throws Exception {
        login();
        Activity p = profile();
        File photo = new File(p.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(p.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        click(p, R.id.img_layout);
        click(dialogWith(R.id.title).findViewById(R.id.title)); // 从相册选取
        Intent album = Shadows.shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), album.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        Shadows.shadowOf(p).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("localPhotos", picked));
        Intent crop = Shadows.shadowOf(p).peekNextStartedActivityForResult().intent;
        Activity clip = follow(p);
        assertTrue(clip instanceof TouXiangActivity);
        click(clip, R.id.tv_right);
        Shadows.shadowOf(p).receiveResult(crop, Shadows.shadowOf(clip).getResultCode(), Shadows.shadowOf(clip).getResultIntent());
        waitUntil("avatar stored", () -> server.state().account(20001).profile.get("userPic").getAsString().contains("/upload/head/20001_"));
        String pic = server.state().account(20001).profile.get("userPic").getAsString();
        await("avatar kept", () -> pic.equals(AppContext.getContext().getUser_2().getUserPic()));
    }

    @Test
    public void aChangedPasswordLetsTheNextLoginThroughAndRefusesTheOld() throws Exception {
        login();
        Activity pd = open(profile(), R.id.changepd);
        assertTrue(pd instanceof ChangePdActivity);
        type(pd, R.id.old_pass_edit, "Jcpt#2024");
        type(pd, R.id.new_pass_edit, "Neu#2025x");
        type(pd, R.id.verify_pass_edit, "Neu#2025x");
        click(pd, R.id.bt_ok);
        waitUntil("back to login", () -> started(pd).equals(LoginActivity.class.getName()));
        loginAs("garlan_demo", "Neu#2025x");
        try {
            loginAs("garlan_demo", "Jcpt#2024");
            fail("old password let in");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage().startsWith("login refused"));
        }
    }

    @Test
    public void aChangedPhoneIsBoundAfterTheSmsCodeThenBackToLogin() throws Exception {
        login();
        Activity ch = open(profile(), R.id.changePhone);
        type(ch, R.id.old_phone_num, "13900001111");
        type(ch, R.id.new_phone_num, "13900007777");
        click(ch, R.id.btn_verify_code);
        waitUntil("code sent", () -> server.lastSmsCode("13900007777") != null);
        type(ch, R.id.verify_code, server.lastSmsCode("13900007777"));
        click(ch, R.id.btn_ok);
        click(dialogWith(cn.pedant.SweetAlert.R.id.confirm_button).findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitUntil("back to login", () -> started(ch).equals(LoginActivity.class.getName()));
        assertEquals("13900007777", server.state().account(20001).telephone);
        assertEquals("13900007777", server.state().account(20001).phones.get(0).telephone);
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToItThenHomeOpensAfterAWrongCodeIsRefused() throws Exception {
        login();
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.phone_num_bind, "13900007777");
        click(bind, R.id.get_verifiycode);
        waitUntil("code sent", () -> server.lastSmsCode("13900007777") != null);
        String code = server.lastSmsCode("13900007777");
        type(bind, R.id.verificationcode, code.equals("0000") ? "1111" : "0000");
        click(bind, R.id.phone_verfi_submit);
        waitUntil("refusal shown", () -> "验证码错误或已过期".equals(toastText()));
        assertEquals("", started(bind));
        type(bind, R.id.verificationcode, code);
        click(bind, R.id.phone_verfi_submit);
        waitUntil("home", () -> started(bind).equals(HomeNewActivity.class.getName()));
        assertEquals("13900007777", server.state().account(20001).telephone);
    }

    @Test
    public void anEmptyOrMismatchedNewPasswordIsRefusedWithTheCodesMessage() throws Exception {
        login();
        Activity pd = open(profile(), R.id.changepd);
        type(pd, R.id.old_pass_edit, "Jcpt#2024");
        click(pd, R.id.bt_ok);
        assertEquals("请输入新密码", toastText());
        type(pd, R.id.new_pass_edit, "Neu#2025x");
        type(pd, R.id.verify_pass_edit, "Neu#2025y");
        click(pd, R.id.bt_ok);
        assertEquals("两次密码不一致，请确认新密码", toastText());
        assertEquals("Jcpt#2024", server.state().account(20001).password);
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheServer() throws Exception {
        login();
        Activity pd = open(profile(), R.id.changepd);
        type(pd, R.id.old_pass_edit, "Wrong#123");
        type(pd, R.id.new_pass_edit, "Neu#2025x");
        type(pd, R.id.verify_pass_edit, "Neu#2025x");
        click(pd, R.id.bt_ok);
        waitUntil("refusal shown", () -> "原密码错误".equals(toastText()));
        assertEquals("Jcpt#2024", server.state().account(20001).password);
    }
}
