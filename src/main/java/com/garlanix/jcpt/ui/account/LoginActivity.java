/*
 * Runs the login screen, which has two modes: loginType 0 uses an account name, a phone number and
 * an SMS code, and loginType 1 uses an account name and a password. onCreate restores the last
 * mode and name from the "user_info" preferences, then either fills the form or hands the
 * auto-login or exit decision to MainPresenter. A login press copies the fields into the request*
 * fields and validates them, then asks UatkeyPresenter for a key; onUatKey then starts the
 * MainPresenter login, and getLoginParams builds its map from those copied fields. Successful
 * logins become AccountVo rows through DBManager, which feed the saved-account drop-down. A Timer
 * and the static OptimizeHandler run the 60-second resend countdown.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AesUtil;
import com.garlanix.jcpt.Utils.DialogUtil;
import com.garlanix.jcpt.Utils.EditUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardHelper;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.LogDataUpUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.adpter.phonemanager.LocalAccountAdapter;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.local.AccountVo;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.presenter.MainPresenter;
import com.garlanix.jcpt.presenter.UatkeyPresenter;
import com.garlanix.jcpt.recevier.SMSBroadcastReceiver;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.viewinterface.MainActivityInterface;
import com.garlanix.jcpt.viewinterface.StatusInterface;
import com.garlanix.jcpt.viewinterface.UatkeyInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for two presenters: MainActivityInterface callbacks cover login, code requests
 * and the auto-login or exit choice, and UatkeyInterface delivers the key that must arrive before
 * login starts.
 */
public class LoginActivity extends BaseActivity implements MainActivityInterface<BaseObject>, View.OnClickListener, StatusInterface, UatkeyInterface {

    public static final double HEAD_SCALE = 0.38666666666666666;

    @BindView(R.id.llTitle)
    public LinearLayout llTitle;
    @BindView(R.id.username)
    public EditText mUserName;

    @BindView(R.id.password)
    public EditText mPassword;

    @BindView(R.id.login_btn)
    public Button mLoginBtn;

    @BindView(R.id.show_pwd)
    public ImageView showPwd;

    @BindView(R.id.tvPwdLogin)
    public TextView tvPwdLogin;

    @BindView(R.id.tvPhoneLogin)
    public TextView tvPhoneLogin;

    @BindView(R.id.verfiy_phone_layout)
    public LinearLayout verfiyPhoneLayout;

    @BindView(R.id.etPhoneNum)
    public EditText etPhoneNum;

    @BindView(R.id.verificationcode)
    public EditText verificationcode;

    @BindView(R.id.ivPhoneLogin)
    public ImageView ivPhoneLogin;

    @BindView(R.id.ivPwdLogin)
    public ImageView ivPwdLogin;

    @BindView(R.id.cb_xy)
    public CheckBox cb_xy;

    @BindView(R.id.get_verifiycode)
    public TextView getVerifiycode;
    @BindView(R.id.rlPwd)
    public RelativeLayout rlPwd;
    @BindView(R.id.rlPhone)
    public RelativeLayout rlPhone;
    @BindView(R.id.rlPwdLogin)
    public RelativeLayout rlPwdLogin;
    @BindView(R.id.rlPhoneLogin)
    public RelativeLayout rlPhoneLogin;

    @BindView(R.id.txt_xy)
    public TextView txt_xy;
    @BindView(R.id.txt_yhxy)
    public TextView txtYhxy;
    @BindView(R.id.show_local_account)
    public ImageView showLocalAccount;

    @BindView(R.id.vHeader)
    public View vHeader;


    public MainPresenter mMainPresenter;
    public UatkeyPresenter uatkeyPresenter;
    public User user;
    /**
     * Each mode keeps its own remembered account name, so switching tabs restores that mode's
     * name. setLoginName and getLoginName pick one by loginType, and the username watcher writes
     * edits back into the active one.
     */
    public String type0_name = "", type1_name = "";
    /**
     * Form values captured when login is pressed. getLoginParams, saveUsername and initAccount
     * read these snapshots rather than the live fields, so edits made after pressing don't change
     * what is sent or stored.
     */
    public String requestUsername = "", requestPass = "", requestPhone = "", requestVCode = "";
    /**
     * Taken from the "edit" intent extra, default true. It is passed to autoLoginOrExit and
     * decides in initView whether an empty pass may overwrite the password field.
     */
    public boolean isLogout = true;
    public boolean isShowPwd;
    /**
     * Seconds left on the resend countdown. The handler lowers it by one per tick, and it is reset
     * to 60 when the countdown ends, when a request fails, or when a code reply reports a
     * non-success status.
     */
    public int time = 60;
    /**
     * 0 selects phone and SMS-code login, 1 selects password login; saveUsername persists it and
     * onCreate restores it.
     */
    public int loginType = 0;
    /**
     * pass is the password pre-filled from a saved account in password mode; cachePhone is the
     * phone number from preferences or from a saved account in phone mode.
     */
    public String pass, cachePhone;
    public List<AccountVo> accountList = new ArrayList<>();
    public ListView listView = null;
    /**
     * getLocalAccount returns at once when this is false.
     */
    public boolean isLoadLocalAccount = true;
    /**
     * When true, onCreate skips the presenter's auto-login decision, and getLocalAccount only
     * refreshes the drop-down icon and name instead of pre-filling from the first saved account.
     */
    public boolean isNewAdd = false;
    public String JpushId;
    /**
     * From the "isJudgmentType" extra. When true, onCreate puts the cached phone back in phone
     * mode and clears the password in password mode.
     */
    public boolean isJudgmentType = false;
    @BindView(R.id.llContentHeardTop)
    public LinearLayout llContent;
    /**
     * The delete listener in showLAPopWindow refuses to remove the saved row whose id equals this
     * value.
     */
    public int currentAccountId = -1; // 用来记录当前登录成功时账户的id
    public int bottomHeight;


    public KeyBoardHelper boardHelper;

    /**
     * Preferences holding name, password, cachePhone, loginType and loginCode across launches.
     */
    protected SharedPreferences userInfo;

    public static int JPUSH_SET_MAX_TIME;

    /**
     * When the soft keyboard appears, llContent gets a negative top margin (the qb_px_304
     * dimension) so the form moves up into view. On close the margin goes back to 0, and
     * setLayoutParams is called only if the margin actually changed, which avoids a needless
     * relayout.
     */
    private KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

        public void OnKeyBoardPop(int keyBoardheight) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
            marginLayoutParams.topMargin = -getResources().getDimensionPixelSize(R.dimen.qb_px_304);
            llContent.setLayoutParams(marginLayoutParams);
        }

        public void OnKeyBoardClose(int oldKeyBoardheight) {
            tmpOldKeyBoardheight = 0;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
            if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                llContent.setLayoutParams(marginLayoutParams);
            }
        }
    };
    private int tmpOldKeyBoardheight = 0;


    /**
     * Receives message 1 for each countdown tick and message 2 for an immediate reset of the code
     * button; it holds the activity only weakly.
     */
    public Handler handler = new OptimizeHandler(LoginActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before any access to the @BindView fields below, and the fields are
        // also used by initEvent's text watchers.
        unbinder = ButterKnife.bind(this);
        llTitle.setVisibility(View.GONE);
        isShowChatIcon = false;
        JpushId = appContext.getJPushRid();
        mMainPresenter = new MainPresenter(DataManager.getInstance());
        mMainPresenter.attachView(this);
        uatkeyPresenter = new UatkeyPresenter(DataManager.getInstance());
        uatkeyPresenter.attachView(this);
        initEvent();
        // The button starts disabled; the watchers and the mode setup enable it once the required
        // fields are filled.
        loginButtonProhibit();
        Intent mIntent = getIntent();
        isLogout = mIntent.getBooleanExtra("edit", true);
        isJudgmentType = mIntent.getBooleanExtra("isJudgmentType", false);
        userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
        String name = "";
        if (userInfo != null) {
            cachePhone = userInfo.getString("cachePhone", "");
            name = userInfo.getString("name", "");
            // A missing key gives loginType 0, so a first launch opens in phone-code mode.
            loginType = userInfo.getInt("loginType", 0);
        }

        // phoneLogin and pwdLogin each set the mode, restore that mode's name and start loading
        // saved accounts. A stored value other than 0 or 1 matches neither case, so no mode setup
        // runs.
        switch (loginType) {
            case 0:
                type0_name = name;
                phoneLogin();
                if (isJudgmentType) {
                    etPhoneNum.setText(cachePhone);
                }
                break;
            case 1:
                type1_name = name;
                pwdLogin();
                if (isJudgmentType) {
                    mPassword.setText("");
                }
                break;
        }

        // 引导页服务跳转过来不用检测是否登录
        boolean fromSplashGuide = mIntent.getBooleanExtra("from_splash_guide", false);
        // isNewAdd also skips the presenter, so the form is filled locally from the saved state.
        if (fromSplashGuide || isNewAdd) {
            initView();
        } else {
            // The presenter receives isLogout; autoLogin and exitLogin below are the view
            // callbacks this interface declares for that decision.
            mMainPresenter.autoLoginOrExit(isLogout);
        }
    }

    /**
     * Sets up input handling before any text is loaded: it tags the password field, applies
     * EditUtils' key listener and input filter to the phone field, starts the keyboard helper, and
     * attaches the four watchers that drive the login button.
     */
    private void initEvent() {
        mPassword.setTag("pwd");
        EditUtils.setNumberKeyListener(etPhoneNum);
        EditUtils.setInputFilter(etPhoneNum);
        boardHelper = new KeyBoardHelper(this);
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        monitorLoginButtonStatus();
    }


    /**
     * Sends header taps to the AES toggle counter, registers this activity on EventBus and posts a
     * sticky OpEvent(1).
     */
    private void test() {
        vHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countTapsToToggleAes();
            }
        });
        EventBus.getDefault().register(this);
        EventBus.getDefault().postSticky(new OpEvent(1));
    }

    SMSBroadcastReceiver smsBroadcastReceiver;

    /**
     * Listens for SMS_RECEIVED broadcasts at the highest priority. A code handed over by the
     * receiver is written into the verification field only if StringUtil accepts it as a valid
     * code.
     */
    public void registerSmsReceiver() {
        smsBroadcastReceiver = new SMSBroadcastReceiver();
        smsBroadcastReceiver.setOnReceiveSMSListener(code -> {
            if (StringUtil.isVerifiyCodeNumberValid(code)) {
                verificationcode.setText(code);
            }
        });
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    /**
     * Must follow registerSmsReceiver. Android's unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void unRegisterSmsReceiver() {
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * State for countTapsToToggleAes: the count of quick taps and the times of the last two taps.
     */
    private int total;
    private long startTime;
    private long endTime;

    // 连续快速点击 10 次切换登录 AES 加密
    private void countTapsToToggleAes() {
        if (total >= 10)
            return;
        // startTime takes the previous tap's time, so the gap measured is between consecutive
        // taps. The first tap compares against the initial 0 and always resets, so counting starts
        // from the second tap.
        startTime = endTime;
        endTime = System.currentTimeMillis();
        // Any pause longer than one second starts the count over, and the slow tap itself is not
        // counted. For example, taps at 0, 500 and 1700 ms give a count of 1 and then 0.
        if (endTime - startTime > 1000) {
            LogUtil.e("times", "断开了.......");
            total = 0;
            return;
        }
        total++;
        if (total > 5) {
            MyToast.showShort("连续点击 " + total + " 次");
        }
        // Ten counted taps, which means eleven taps each within a second of the previous one, flip
        // the global Constant.isOpenAES. That flag controls whether getLoginParams and getUatKey
        // encrypt the account fields.
        if (total == 10) {
            total = 0;
            Constant.isOpenAES = !Constant.isOpenAES;
            if (Constant.isOpenAES) {
                MyToast.showShort("已开启登录AES加密");
            } else {
                MyToast.showShort("已关闭登录AES加密");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setLoginName() {
        mUserName.setText(loginType == 0 ? type0_name : type1_name);
    }

    public String getLoginName() {
        return loginType == 0 ? type0_name : type1_name;
    }

    /**
     * Fills the form from the remembered state: the current mode's name, the cached phone if any,
     * and the caret at the end of the name.
     */
    public void initView() {
        setLoginName();
        if (!TextUtils.isEmpty(cachePhone)) {
            etPhoneNum.setText(cachePhone);
        }
        mUserName.setSelection(mUserName.getText().toString().length());
        // After a logout the password is written only when pass has a value. Otherwise pass is
        // written as it stands and the SMS code is cleared.
        if (isLogout) {
            if (!TextUtils.isEmpty(pass)) {
                mPassword.setText(pass);
            }
        } else {
            mPassword.setText(pass);
            verificationcode.setText("");
        }
        // The button check here looks at name and pass only, whatever the mode; the watchers
        // adjust it afterwards as fields change.
        if (!TextUtils.isEmpty(getLoginName()) && !TextUtils.isEmpty(pass)) {
            loginButtonEnable();
        } else {
            loginButtonProhibit();
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        dismissDialog();
    }

    /**
     * Returns true when the form is invalid, so callers continue only on false. The checks run in
     * order: account name, then the phone number and code (mode 0) or the password (mode 1), then
     * the privacy-agreement checkbox. The first failure stops the checks.
     */
    private boolean checkForForm() {
        String username = "";
        String password = "";
        username = mUserName.getText().toString().trim();
        password = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {//验证用户输入
            MyToast.showShort("请输入账号");
            return true;
        } else {
            if (loginType == 0) {
                if (!VerifyValidUtils.checkPhoneNum(etPhoneNum)) {
                    return true;
                }
                if (!checkVerfiy()) {
                    return true;
                }

            } else {
                if (TextUtils.isEmpty(password)) {
                    MyToast.showShort("请输入密码");
                    return true;
                }
            }
        }
        if (!cb_xy.isChecked()) {
            MyToast.showShort("请您阅读并同意隐私政策");
            return true;
        }
        return false;
    }

    /**
     * Each mode keeps only its own credential in preferences: phone mode blanks the stored
     * password, and password mode blanks the cached phone.
     */
    public void saveUsername(String username, String password, String cachePhone) {
        if (loginType == 0) {
            userInfo.edit().putString("name", username).putString("password", "").
                    putString("cachePhone", cachePhone).putInt("loginType", loginType).apply();
        } else {
            userInfo.edit().putString("name", username).putString("password", password).
                    putString("cachePhone", "").putInt("loginType", loginType).apply();
        }
    }

    @Override
    public Map<String, String> getPhoneVerifyCodeParameters() {
        // The code request sends the trimmed phone number and account name with type "1", then
        // runs them through the pre-login encryption helper.
        Map<String, String> map = new HashMap<>();
        map.put("tel", etPhoneNum.getText().toString().trim());
        map.put("username", mUserName.getText().toString().trim());
        map.put("type", "1");
        return EncryptNewUtils.encryptBeforeLoginParams(map);
    }

    /**
     * Stops the countdown and posts message 2 so the code button becomes usable at once. It also
     * clears the cached User, the stored phone_num and user_2's telephone, then shows the error
     * and uploads logs.
     */
    @Override
    public void failed(String errMessage) {
        if (timer != null) {
            timerCancel();
            time = 60;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        }
        dismissDialog();
        ACache.get(LoginActivity.this).remove("User");
        ACache.get(appContext).put("phone_num", "");
        User user_2 = AppContext.getContext().getUser_2();
        if (user_2 != null) {
            user_2.setTelephone("");
        }
        LogUtil.e(TAG, "错误信息:" + errMessage);
        LogUtil.e(TAG, "线程:" + Thread.currentThread().getName());
        MyToast.showLong(errMessage);
        LogDataUpUtil.upLog();
    }


    /**
     * Logs in only when the current mode has a remembered name and the form passes checkForForm.
     * clickLoginBtn then captures the fields and validates them again.
     */
    @Override
    public void autoLogin() {
        String username = getLoginName();
        if (!TextUtils.isEmpty(username) && !checkForForm()) {
            clickLoginBtn();
        }
    }

    /**
     * Clears every persisted login trace: LOGIN_PHONE, the stored password and loginCode (commit
     * writes synchronously), the cached User and the phone numbers. It then loads the saved
     * accounts of type 0.
     */
    @Override
    public void exitLogin() {
        ACache.get(appContext).put("LOGIN_PHONE", "");
        userInfo.edit().putString("password", "").putString("loginCode", "").commit();
        ACache.get(LoginActivity.this).remove("User");
        ACache.get(appContext).put("phone_num", "");
        User user_2 = AppContext.getContext().getUser_2();
        if (user_2 != null) {
            user_2.setTelephone("");
        }
        getLocalAccount(0);
    }

    /**
     * When getCustomerCodeUse() is 1, the AES-encrypted user id must equal the customer code
     * returned by the server. Otherwise it shows an illegal-login message and returns before
     * this.user is set. If the encryption throws, the check is skipped and the login goes ahead.
     */
    public void onLoginAfterSuccess(User user) {

        int userId = user.getUserId();
        try {
            String aesEncrypt = AesUtil.aesEncrypt(String.valueOf(userId));
            LogUtil.e("CustomerCode", " CustomerCodeaesEncrypt = " + aesEncrypt);
            LogUtil.e("CustomerCode", " CustomerCodeaes = " + user.getCustomerCode());
            if (user.getCustomerCodeUse() == 1) {
                if (!aesEncrypt.equals(user.getCustomerCode())) {
                    MyToast.showLong("非法登录");
                    return;
                }
            }
        } catch (Exception e) {
        }
        this.user = user;
        // Saves the account row on a background thread before the preferences and cache are
        // updated for the current mode.
        initAccount(user);
        MyToast.showShort("成功登录");
        // Phone mode keeps the entered phone and the server loginCode for later sessions. Password
        // mode blanks both, so no leftover phone from an earlier phone login stays attached.
        if (loginType == 0) {
            user.setTelephone(etPhoneNum.getText().toString().trim());
            ACache.get(appContext).put("phone_num", user.getTelephone());
            ACache.get(appContext).put("LOGIN_PHONE", etPhoneNum.getText().toString().trim());
            userInfo.edit().putString("loginCode", user.getLoginCode()).apply();
        } else {
            ACache.get(appContext).put("LOGIN_PHONE", "");
            userInfo.edit().putString("loginCode", "").apply();
            user.setTelephone("");
            ACache.get(appContext).put("phone_num", "");
        }
        saveUsername(requestUsername, requestPass, requestPhone);
        mMainPresenter.saveUser(appContext, user);
    }

    @Override
    public void onLoginSuccess(User user) {
        onLoginAfterSuccess(user);
        // onLoginAfterSuccess sets this.user only when the customer-code check passes. An identity
        // mismatch here therefore means the login was rejected, and the screen stays open.
        if (this.user != user) {
            return;
        }
        ActivityHelp.startActivity(LoginActivity.this, HomeNewActivity.class);
        finish();
    }

    @Override
    public void onGetCodeSuccess(BaseObject user) {

        // A non-success status cancels the countdown that getVerCode already started, so the user
        // can request again at once.
        if (Constant.SUCCESS != user.getStatus()) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
            if (timer != null) {
                timerCancel();
                time = 60;
            }
        }
        String msg = user.getMsg();
        // Messages about missing login permission or activation need a dialog the user must close;
        // all other messages are shown as short toasts.
        if (msg.contains("无登录权限") || msg.contains("开通")) {
            DialogUtil.showDialog(this, msg, "", null);
        } else {
            MyToast.showShort(user.getMsg());
        }
    }

    /**
     * Second step of a login: the key from getUatKey is stored app-wide before MainPresenter.login
     * runs, so the login call can use it.
     */
    @Override
    public void onUatKey(String key) {
        LogUtil.e(TAG, "灰度key:" + key);
        AppContext.setUatKey(key);
        mMainPresenter.login(activityInstance);
    }

    /**
     * Built from the snapshots taken in clickLoginBtn. Phone mode sends op "login2" with telphone,
     * checkcode, an empty loginCode and Firstlogin "1"; password mode sends op "login" with pwd
     * and Firstlogin "1". Both add the app version, and registrationId when JpushId is set.
     */
    @Override
    public Map<String, String> getLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("lgcode", requestUsername);
        if (loginType == 0) {
            map.put("op", "login2");
            map.put("telphone", requestPhone);
            map.put("checkcode", requestVCode);
            map.put("loginCode", "");
            map.put("Firstlogin", "1");
        } else {
            map.put("op", "login");
            map.put("pwd", requestPass);
            map.put("Firstlogin", "1");
        }
        map.put("version", AppUtils.getAppInfo(this).getVersionName());
        if (!TextUtils.isEmpty(JpushId)) {
            map.put("registrationId", JpushId);
        }
        // With AES on, lgcode is encrypted, and so is telphone in phone mode or pwd in password
        // mode. If encryption throws, the plain value stays in the map. The whole map then goes
        // through EncryptNewUtils.
        if (Constant.isOpenAES) {
            String lgcode = map.get("lgcode");
            LogUtil.e("AES", " 账号 = " + lgcode);
            try {
                lgcode = AesUtil.aesEncrypt(lgcode);
                LogUtil.e("AES", " 账号加密 = " + lgcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("lgcode", lgcode);
            if (map.containsKey("telphone")) {
                String telphone = map.get("telphone");
                LogUtil.e("AES", " 手机号 = " + telphone);
                try {
                    telphone = AesUtil.aesEncrypt(telphone);
                    LogUtil.e("AES", " 手机号加密 = " + telphone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("telphone", telphone);
            } else {
                String pwd = map.get("pwd");
                LogUtil.e("AES", " 密码 = ******");
                try {
                    pwd = AesUtil.aesEncrypt(pwd);
                    LogUtil.e("AES", " 密码加密 = ******");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("pwd", pwd);
            }
        }

        return EncryptNewUtils.encryptBeforeLoginParams(map);
    }

    /**
     * Reads the saved accounts of the given type on an IO thread and delivers them on the main
     * thread, because the results touch views. onError does nothing, so accountList keeps its
     * earlier contents.
     */
    public void getLocalAccount(final int type) {
        if (!isLoadLocalAccount) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<AccountVo>>) emitter -> {
            List<AccountVo> localAccounts = DBManager.getInstance().getLocalAccounts(type);
            emitter.onNext(localAccounts);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AccountVo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AccountVo> localAccountVos) {
                // A null result leaves the previous list in place instead of emptying it.
                if (localAccountVos != null) {
                    accountList.clear();
                    accountList.addAll(localAccountVos);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (accountList.size() > 0) {
                    // Pre-fills from the first returned row only when the current mode has no
                    // remembered name, so a name the user typed or restored is never replaced.
                    // Phone mode takes the row's phone; password mode takes its password.
                    if (!isNewAdd) {
                        String userName = accountList.get(0).getUser_name();
                        if (loginType == 0) {
                            if (StringUtil.isEmpty(type0_name)) {
                                type0_name = userName;
                                cachePhone = accountList.get(0).getLogin_phone();
                                initLocalAccountView(true);
                            }
                        } else {
                            if (StringUtil.isEmpty(type1_name)) {
                                type1_name = userName;
                                pass = accountList.get(0).getPwd();
                                initLocalAccountView(true);
                            }
                        }
                    } else {
                        // For isNewAdd, only the drop-down icon and the name are refreshed; the
                        // rest of the form is left as it is.
                        initLocalAccountView(false);
                        setLoginName();
                    }
                }
            }
        });
    }

    /**
     * With saved accounts, the drop-down icon is shown and 37dp of right padding stops the text
     * from running under it. With none, the icon is hidden and the right padding is set equal to
     * the left.
     */
    public void initLocalAccountView(boolean isInitView) {
        if (accountList != null) {
            int paddingLeft = mUserName.getPaddingLeft();
            int paddingTop = mUserName.getPaddingTop();
            int paddingBottom = mUserName.getPaddingBottom();
            if (accountList.size() <= 0) {
                showLocalAccount.setVisibility(View.GONE);
                mUserName.setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom);
            } else {
                int paddingRight = ScreenUtils.dip2px(this, 37);
                mUserName.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                showLocalAccount.setVisibility(View.VISIBLE);
            }
        }
        if (isInitView) {
            initView();
        }
    }

    /**
     * Copies a saved account into the form for the current mode: the phone in phone mode, the
     * password in password mode. setLoginName then fires the username watcher, which updates the
     * button state.
     */
    public void changeLoginAccount(AccountVo item) {
        if (loginType == 0) {
            type0_name = item.getUser_name();
            etPhoneNum.setText(item.getLogin_phone());
        } else {
            type1_name = item.getUser_name();
            mPassword.setText(item.getPwd());
        }
        setLoginName();
    }

    public void addLocalAccount(AccountVo accountVo) {
        DBManager.getInstance().addLocalAccount(accountVo);
    }

    /**
     * Builds the saved-account row from the request snapshots and the server User, stamps the
     * current time, and writes it on a new thread so the database write doesn't block the UI.
     */
    public void initAccount(final User user) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountVo vo = new AccountVo();
                vo.setUser_name(requestUsername);
                vo.setPwd(requestPass);
                vo.setLogin_phone(requestPhone);
                vo.setType(loginType);
                vo.setCompany_name(user.getNickName());
                vo.setLogin_code(user.getLoginCode());
                vo.setUser_pic(user.getUserPic());
                vo.setOperate_time(TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                addLocalAccount(vo);
            }
        }).start();
    }

    @OnClick({R.id.show_pwd, R.id.login_btn, R.id.txt_xy, R.id.get_verifiycode, R.id.rlPwdLogin, R.id.rlPhoneLogin, R.id.txt_yhxy, R.id.show_local_account})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verifiycode:
                getVerCode();
                break;
            case R.id.show_pwd:
                handlePwdVisible();
                break;
            // checkForForm runs here to show the toast early, and runs again inside clickLoginBtn
            // after the snapshot is taken.
            case R.id.login_btn:
                if (!checkForForm()) {
                    clickLoginBtn();
                }
                break;
            case R.id.txt_xy:
                gotoXy(this);
                break;
            case R.id.rlPwdLogin:
                pwdLogin();
                break;
            case R.id.rlPhoneLogin:
                phoneLogin();
                break;
            case R.id.txt_yhxy:
                gotoYhXy(this);
                break;
            case R.id.show_local_account:
                showLAPopWindow();
                // Editing stays disabled while the drop-down is open; the popup's dismiss listener
                // turns it back on.
                if (accountList != null && accountList.size() > 0) {
                    setEdtEnabled(false);
                }
                break;
        }
    }

    public void setEdtEnabled(boolean enabled) {
        mUserName.setEnabled(enabled);
        mPassword.setEnabled(enabled);
        etPhoneNum.setEnabled(enabled);
        verificationcode.setEnabled(enabled);
    }

    public void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        v.clearFocus();
    }

    /**
     * Phone mode needs both the name and the phone to match exactly, with untrimmed field text.
     * Password mode compares only the name.
     */
    public boolean isSameAccount(AccountVo vo) {
        if (loginType == 0) {
            if (vo.getUser_name().equals(mUserName.getText().toString()) && vo.getLogin_phone().equals(etPhoneNum.getText().toString())) {
                return true;
            }
        } else {
            if (vo.getUser_name().equals(mUserName.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    public PopupWindow popupWindow;

    /**
     * Reloads the current mode's saved accounts on the calling thread and marks the first one that
     * matches the form as selected. An empty result shows nothing.
     */
    private void showLAPopWindow() {
        List<AccountVo> localAccounts = DBManager.getInstance().getLocalAccounts(loginType);
        if (localAccounts != null && localAccounts.size() > 0) {
            accountList.clear();
            accountList.addAll(localAccounts);
            for (int i = 0; i < accountList.size(); i++) {
                AccountVo vo = accountList.get(i);
                if (isSameAccount(vo)) {
                    vo.setSelected(true);
                    accountList.set(i, vo);
                    break;
                }
            }
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The list is capped at five 45dp rows, so seven accounts give a height of five rows
            // and the list scrolls. The height and the name field's width are applied only when
            // the popup is first created; later calls reuse that window.
            if (accountList.size() > 5) {
                height = ScreenUtils.dip2px(this, 45) * 5;
            } else {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (popupWindow == null) {
                View myPopupView = getLayoutInflater().inflate(R.layout.popwindow_local_account, null);
                listView = (ListView) myPopupView.findViewById(R.id.listview);
                int width = mUserName.getWidth();
                popupWindow = new PopupWindow(myPopupView, width, height, false);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setEdtEnabled(true);
                    }
                });
            }
            if (localAccountAdapter == null) {
                localAccountAdapter = new LocalAccountAdapter(LoginActivity.this, accountList);
                listView.setAdapter(localAccountAdapter);
                // Deleting refuses the currentAccountId row. If the deleted row is the account
                // shown in the form, the row is blanked, pass and cachePhone are cleared, and the
                // blank row is passed to changeLoginAccount to empty the form. The item then
                // leaves the list, and initLocalAccountView(true) refreshes the icon and the form.
                localAccountAdapter.setIDeleteListener((position, item) -> {
                    if (item.getId() == currentAccountId) {
                        MyToast.showShort("当前账户不能删除");
                        return;
                    }
                    DBManager.getInstance().deleteLocalAccount(item.getId());
                    AccountVo vo2 = accountList.get(position);
                    if (isSameAccount(vo2)) {
                        vo2.setLogin_phone("");
                        vo2.setUser_name("");
                        vo2.setPwd("");
                        pass = "";
                        cachePhone = "";
                        changeLoginAccount(vo2);
                    }
                    accountList.remove(position);
                    localAccountAdapter.notifyDataSetChanged();
                    initLocalAccountView(true);
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing an account refreshes its operate_time and writes it back
                        // through addLocalAccount before filling the form and closing the popup.
                        AccountVo item = accountList.get(position);
                        item.setOperate_time(TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        addLocalAccount(item);
                        changeLoginAccount(item);
                        popupWindow.dismiss();
                    }
                });
            } else {
                localAccountAdapter.notifyDataSetChanged();
            }
            popupWindow.showAsDropDown(mUserName, 0, ScreenUtils.dip2px(this, 1));
        }
    }

    public LocalAccountAdapter localAccountAdapter;

    /**
     * Returns true only when the SMS code is present and StringUtil accepts it; each failure shows
     * its own toast.
     */
    private boolean checkVerfiy() {
        if (TextUtils.isEmpty(verificationcode.getText().toString().trim())) {
            MyToast.showShort("请输入验证码");
            return false;
        } else if (!StringUtil.isVerifiyCodeNumberValid(verificationcode.getText().toString().trim())) {
            MyToast.showShort("验证码输入错误");
            return false;
        }
        return true;
    }

    /**
     * Opens the privacy policy page in WebViewActivity, passing a title, the page path and
     * webview_title 1.
     */
    private void gotoXy(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("path", "http://h5.example/protocal/ypg/privacy/");
        intent.putExtra("webview_title", 1);
        context.startActivity(intent);
    }

    /**
     * Same as gotoXy, but for the user agreement page.
     */
    private void gotoYhXy(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("path", "https://h5.example/protocal/ypg/user-protocal.html");
        intent.putExtra("webview_title", 1);
        context.startActivity(intent);
    }

    /**
     * Switches between masked and plain password text and swaps the eye icon, keeping the caret at
     * the end of the text. isShowPwd is flipped only after the change, so it describes the state
     * before the next click.
     */
    private void handlePwdVisible() {
        if (isShowPwd) {
            mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwd.setImageResource(R.drawable.pwd_tip_normal);
        } else {
            mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwd.setImageResource(R.drawable.pwd_tip_press);
        }
        mPassword.setSelection(mPassword.getText().toString().length());
        isShowPwd = !isShowPwd;
        mPassword.postInvalidate();
    }

    /**
     * The status request carries no fields of its own; the empty map still goes through
     * encryptParams rather than the pre-login variant.
     */
    @Override
    public Map<String, String> getLoadStatusParams() {
        Map<String, String> map = new HashMap<>();
        return EncryptNewUtils.encryptParams(map);
    }


    @Override
    public void clickLoginBtn() {
        // Snapshots the form so that later steps of the two-request login use the values from this
        // press.
        requestUsername = mUserName.getText().toString().trim();
        requestPass = mPassword.getText().toString().trim();
        requestPhone = etPhoneNum.getText().toString().trim();
        requestVCode = verificationcode.getText().toString().trim();
        if (!checkForForm()) {
            getUatKey();
        }
    }

    /**
     * First login request. With AES on, lgcode is the encrypted account name, and if encryption
     * throws no lgcode is sent at all. The presenter's reply arrives in onUatKey.
     */
    public void getUatKey() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetUatKey");
        if (Constant.isOpenAES) {
            try {
                String s = AesUtil.aesEncrypt(requestUsername);
                LogUtil.e("AES", " 账号加密 = " + s);
                map.put("lgcode", s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            map.put("lgcode", requestUsername);
        }
        uatkeyPresenter.getUtaKey(this, map);
    }

    @Override
    protected void onDestroy() {
        // Detaching the presenter and cancelling the timer stop callbacks and countdown ticks from
        // reaching a destroyed activity.
        super.onDestroy();
        if (mMainPresenter != null) {
            mMainPresenter.detachView();
        }
        if (boardHelper != null) {
            boardHelper.onDestory();
        }
        tmpOldKeyBoardheight = 0;
        timerCancel();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the login screen
        // can't be backed out of onto an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕捉返回键
            moveTaskToBack(true);
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        tmpOldKeyBoardheight = 0;
    }

    /**
     * Requires an account name and a phone number accepted by VerifyValidUtils. It then requests
     * the code, stores the name and phone with a blank password in preferences, and starts the
     * countdown at once without waiting for the reply. failed or onGetCodeSuccess undo the
     * countdown on error.
     */
    public void getVerCode() {
        LogUtil.e(TAG, "发送短信");
        KeyBoardUtils.hindKeyBoard(LoginActivity.this);
        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            MyToast.showShort("请输入账号");
        } else {
            if (VerifyValidUtils.checkPhoneNum(etPhoneNum)) {
                mMainPresenter.getVerificationCode(LoginActivity.this);
                requestUsername = mUserName.getText().toString().trim();
                requestPhone = etPhoneNum.getText().toString().trim();
                userInfo.edit().putString("name", requestUsername).
                        putString("password", "").putString("cachePhone", requestPhone).apply();
                RunTimer();
            }
        }
    }

    /**
     * Switches to phone-code mode: it restores that mode's name, loads its saved accounts in the
     * background, sets the button from the three phone-mode fields, highlights the phone tab and
     * shows the phone and code rows.
     */
    public void phoneLogin() {
        loginType = 0;
        setLoginName();
        getLocalAccount(loginType);
        String username = mUserName.getText().toString().trim();
        String phoneNum = etPhoneNum.getText().toString().trim();
        String vCode = verificationcode.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(vCode)) {
            loginButtonEnable();
        } else {
            loginButtonProhibit();
        }
        tvPhoneLogin.setTextColor(getResources().getColor(R.color.white));
        tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ivPhoneLogin.setVisibility(View.VISIBLE);
        tvPwdLogin.setTextColor(getResources().getColor(R.color.login_white));
        tvPwdLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ivPwdLogin.setVisibility(View.GONE);
        rlPwd.setVisibility(View.GONE);
        rlPhone.setVisibility(View.VISIBLE);
        verfiyPhoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to password mode: it restores that mode's name, loads its saved accounts, sets the
     * button from the name and password, highlights the password tab and hides the phone and code
     * rows.
     */
    public void pwdLogin() {
        loginType = 1;
        setLoginName();
        getLocalAccount(loginType);
        String username = mUserName.getText().toString().trim();
        String pwd = mPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
            loginButtonEnable();
        } else {
            loginButtonProhibit();
        }
        tvPhoneLogin.setTextColor(getResources().getColor(R.color.login_white));
        ivPhoneLogin.setVisibility(View.GONE);
        tvPhoneLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvPwdLogin.setTextColor(getResources().getColor(R.color.white));
        ivPwdLogin.setVisibility(View.VISIBLE);
        tvPwdLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        rlPwd.setVisibility(View.VISIBLE);
        rlPhone.setVisibility(View.GONE);
        verfiyPhoneLayout.setVisibility(View.GONE);
    }

    public void loginButtonEnable() {
        mLoginBtn.setEnabled(true);
        mLoginBtn.setBackgroundResource(R.drawable.login_btn_bg);
    }

    public void loginButtonProhibit() {
        mLoginBtn.setEnabled(false);
        mLoginBtn.setBackgroundResource(R.drawable.login_btn_bg_gray);
    }

    /**
     * Four watchers keep the button in step with typing; each one disables it again as soon as a
     * required field empties.
     */
    public void monitorLoginButtonStatus() {

        etPhoneNum.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {  //判断空否

                String userName = mUserName.getText().toString().trim();
                String code = verificationcode.getText().toString().trim();
                // The phone must be exactly 11 characters long. For example, a 10-digit number
                // keeps the button disabled even when the name and code are filled.
                if (s.length() == 11 && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(code)) {
                    loginButtonEnable();
                } else {
                    loginButtonProhibit();
                }
            }

        });
        mUserName.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {  //判断空否
                // The name watcher is the only one that checks the mode. It also stores the
                // untrimmed text into that mode's remembered name, which keeps type0_name and
                // type1_name current.
                if (loginType == 0) {
                    String phone = etPhoneNum.getText().toString().trim();
                    String code = verificationcode.getText().toString().trim();
                    if (s.length() > 0 && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                        loginButtonEnable();
                    } else {
                        loginButtonProhibit();
                    }
                    type0_name = mUserName.getText().toString();
                } else {
                    String pwd = mPassword.getText().toString().trim();
                    if (s.length() > 0 && !TextUtils.isEmpty(pwd)) {
                        loginButtonEnable();
                    } else {
                        loginButtonProhibit();
                    }
                    type1_name = mUserName.getText().toString();
                }

            }

        });
        mPassword.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {  //判断空否

                String userName = mUserName.getText().toString().trim();
                if (s.length() > 0 && !TextUtils.isEmpty(userName)) {
                    loginButtonEnable();
                } else {
                    loginButtonProhibit();
                }
            }

        });
        verificationcode.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {  //判断空否

                String userName = mUserName.getText().toString().trim();
                String phone = etPhoneNum.getText().toString().trim();
                if (s.length() > 0 && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(userName)) {
                    loginButtonEnable();
                } else {
                    loginButtonProhibit();
                }
            }

        });

    }

    public Timer timer;

    /**
     * Cancels any earlier timer before making a new one, so pressing for a code twice doesn't
     * leave two countdowns posting ticks.
     */
    public synchronized void newTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
    }

    /**
     * Safe to call with no timer running. Clearing the field also tells the handler's tick branch
     * that the countdown is over.
     */
    public synchronized void timerCancel() {
        LogUtil.e("BindPhoneActivity", "timerCancel");
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * The first tick comes after 100 ms and the rest every second. The TimerTask runs on the
     * timer's own thread, so it only posts message 1 and the handler changes the views on the main
     * thread.
     */
    public void RunTimer() {
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        newTimer();
        timer.schedule(task, 100L, 1000L);
    }

    /**
     * Static, and holds the activity through a WeakReference, so queued messages don't keep a
     * closed screen alive. Messages that arrive after the activity has been collected are dropped.
     */
    public static class OptimizeHandler extends Handler {
        private WeakReference<Context> reference;

        public OptimizeHandler(Context context) {
            this.reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity mainActivity = (LoginActivity) reference.get();
            if (mainActivity == null) {
                return;
            }
            // Looks the button up again if the bound field is null before either case uses it.
            if (mainActivity.getVerifiycode == null) {
                mainActivity.getVerifiycode = (TextView) mainActivity.findViewById(R.id.get_verifiycode);
            }
            switch (msg.what) {
                // Each tick shows the remaining seconds and counts down. From 60, the 61st tick
                // finds 0, cancels the timer and restores the button. The reset runs only while a
                // timer exists, so a tick that arrives after a cancel does nothing.
                case 1: // 改变timer
                    if (mainActivity.time > 0) {
                        mainActivity.getVerifiycode.setEnabled(false);
                        mainActivity.getVerifiycode.setBackgroundResource(R.drawable.change_phone_btn_grey_bg);
                        mainActivity.getVerifiycode.setText("(" + mainActivity.time + ")重新获取");
                        mainActivity.getVerifiycode.setTextColor(mainActivity.getResources().getColor(R.color.vcode_color));
                        mainActivity.time--;
                    } else {
                        if (mainActivity.timer != null) {
                            mainActivity.timerCancel();
                            mainActivity.time = 60;
                            mainActivity.getVerifiycode.setText("获取验证码");
                            mainActivity.getVerifiycode.setBackgroundResource(R.drawable.verfiy_code_border);
                            mainActivity.getVerifiycode.setTextColor(mainActivity.getResources().getColor(R.color.white));
                            mainActivity.getVerifiycode.setEnabled(true);
                        }
                    }
                    break;
                // Resets the button at once, whatever the current count; failed and unsuccessful
                // code replies use this.
                case 2:
                    mainActivity.timerCancel();
                    mainActivity.time = 60;
                    mainActivity.getVerifiycode.setBackgroundResource(R.drawable.verfiy_code_border);
                    mainActivity.getVerifiycode.setTextColor(mainActivity.getResources().getColor(R.color.white));
                    mainActivity.getVerifiycode.setText("获取验证码");
                    mainActivity.getVerifiycode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

}
