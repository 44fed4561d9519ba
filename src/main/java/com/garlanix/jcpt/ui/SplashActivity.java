package com.garlanix.jcpt.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.AesUtil;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.presenter.AutoLoginPresenter;
import com.garlanix.jcpt.presenter.UatkeyPresenter;
import com.garlanix.jcpt.ui.account.LoginActivity;
import com.garlanix.jcpt.viewinterface.AutoLoginInterface;
import com.garlanix.jcpt.viewinterface.UatkeyInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页: first run opens the guide; a saved account logs in again (uat key, then login, then the
 * user is saved) and opens the home; anything else opens the login screen.
 */
public class SplashActivity extends BaseActivity implements AutoLoginInterface, UatkeyInterface {

    private AutoLoginPresenter autoLoginPresenter;
    private UatkeyPresenter uatkeyPresenter;
    private String name;
    private String pass;
    private String cachePhone;
    private String loginCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowChatIcon = false;
        ACache cache = ACache.get(appContext);
        if (cache.getAsString("washed") == null) {
            Bundle bundle = new Bundle();
            bundle.putString("loginTag", "");
            ActivityHelp.startActivity(this, GuideActivity.class, bundle);
            finish();
            return;
        }
        SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
        name = userInfo.getString("name", "");
        pass = userInfo.getString("password", "");
        cachePhone = userInfo.getString("cachePhone", "");
        loginCode = userInfo.getString("loginCode", "");
        if (cache.getAsString("User") == null || TextUtils.isEmpty(name)
                || (TextUtils.isEmpty(pass) && TextUtils.isEmpty(loginCode))) {
            goLogin(false);
            return;
        }
        autoLoginPresenter = new AutoLoginPresenter(DataManager.getInstance(), this);
        autoLoginPresenter.attachView(this);
        uatkeyPresenter = new UatkeyPresenter(DataManager.getInstance());
        uatkeyPresenter.attachView(this);
        autoLoginPresenter.autoLoginOrExit(true);
    }

    private void goLogin(boolean judgmentType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit", false);
        bundle.putBoolean("isJudgmentType", judgmentType);
        bundle.putBoolean("from_splash_guide", true);
        ActivityHelp.startActivity(this, LoginActivity.class, bundle);
        finish();
    }

    @Override
    public void autoLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetUatKey");
        map.put("lgcode", name);
        if (Constant.isOpenAES) {
            try {
                map.put("lgcode", AesUtil.aesEncrypt(name));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        uatkeyPresenter.getUtaKey(this, map);
    }

    @Override
    public void onUatKey(String uatkey) {
        AppContext.setUatKey(uatkey);
        autoLoginPresenter.login();
    }

    @Override
    public Map<String, String> getLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("lgcode", name);
        if (!TextUtils.isEmpty(loginCode)) {
            map.put("op", "login2");
            map.put("telphone", cachePhone);
            map.put("checkcode", "");
            map.put("loginCode", loginCode);
        } else {
            map.put("op", "login");
            map.put("pwd", pass);
        }
        map.put("version", AppUtils.getVersionName(this));
        if (!TextUtils.isEmpty(appContext.getJPushRid())) {
            map.put("registrationId", appContext.getJPushRid());
        }
        if (Constant.isOpenAES) {
            try {
                map.put("lgcode", AesUtil.aesEncrypt(map.get("lgcode")));
                if (map.containsKey("telphone")) {
                    map.put("telphone", AesUtil.aesEncrypt(map.get("telphone")));
                } else {
                    map.put("pwd", AesUtil.aesEncrypt(map.get("pwd")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return EncryptNewUtils.encryptBeforeLoginParams(map);
    }

    @Override
    public void success(User user) {
        if (!TextUtils.isEmpty(loginCode)) {
            user.setTelephone(cachePhone);
        }
        autoLoginPresenter.saveUser(appContext, user);
        ActivityHelp.startActivity(this, HomeNewActivity.class);
        finish();
    }

    @Override
    public void failed(String msg, int i) {
        goLogin(true);
    }

    @Override
    public void exitLogin() {
        goLogin(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (autoLoginPresenter != null) autoLoginPresenter.detachView();
        if (uatkeyPresenter != null) uatkeyPresenter.detachView();
    }
}
