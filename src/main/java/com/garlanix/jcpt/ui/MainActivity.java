/*
 * Runs the login screen, which signs a user in either by phone number plus SMS code (loginType 0)
 * or by account name plus password (loginType 1). The path starts in onCreate. It either fills the
 * fields directly or lets MainPresenter choose, which calls back autoLogin or exitLogin. A login
 * click validates the form in checkForForm and snapshots the inputs in clickLoginBtn. It then
 * requests a key through UatkeyPresenter, and only onUatKey starts the real login, whose
 * parameters come from getLoginParams. On success the account is recorded in the local database,
 * login data is cached, and HomeNewActivity replaces this screen. Cached accounts feed a drop-down
 * list, and a Timer plus a weakly referenced Handler drive the 60-second countdown on the code
 * button.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.webview.WebViewActivity;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.PhoneUtils;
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
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.presenter.MainPresenter;
import com.garlanix.jcpt.presenter.UatkeyPresenter;
import com.garlanix.jcpt.recevier.SMSBroadcastReceiver;
import com.garlanix.jcpt.service.NotificationMonitorService;
import com.garlanix.jcpt.viewinterface.MainActivityInterface;
import com.garlanix.jcpt.viewinterface.StatusInterface;
import com.garlanix.jcpt.viewinterface.UatkeyInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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

/**
 * Acts as the view for both MainPresenter and UatkeyPresenter, which are attached in onCreate. It
 * is also its own click listener for the views that ButterKnife binds.
 */
public class MainActivity extends BaseActivity implements MainActivityInterface<BaseObject>, View.OnClickListener
        , StatusInterface, UatkeyInterface {

    public static final double HEAD_SCALE = 0.38666666666666666;

    @BindView(R.id.etPhoneNum)
    public EditText etPhoneNum;
    @BindView(R.id.verificationcode)
    public EditText verificationcode;
    @BindView(R.id.verfiy_phone_layout)
    public LinearLayout verfiyPhoneLayout;
    /**
     * Assigned only in onLoginSuccess, after the customer-code check has passed.
     */
    public User user;
    @BindView(R.id.ivPwdLogin)
    public ImageView ivPwdLogin;
    @BindView(R.id.ivPhoneLogin)
    public ImageView ivPhoneLogin;
    @BindView(R.id.rlPwdLogin)
    public RelativeLayout rlPwdLogin;
    @BindView(R.id.vHeader)
    public View vHeader;
    /**
     * Read once in onCreate. getLoginParams sends it as registrationId only when it is non-empty.
     */
    public String JpushId;
    @BindView(R.id.username)
    public EditText mUserName;

    @BindView(R.id.password)
    public EditText mPassword;

    @BindView(R.id.login_btn)
    public Button mLoginBtn;
    /**
     * View对象
     */
    @BindView(R.id.txt_xy)
    public TextView txt_xy;
    @BindView(R.id.txt_yhxy)
    public TextView txtYhxy;
    @BindView(R.id.show_pwd)
    public ImageView showPwd;
    @BindView(R.id.cb_xy)
    public CheckBox cb_xy;
    @BindView(R.id.show_local_account)
    public ImageView showLocalAccount;
    @BindView(R.id.get_verifiycode)
    public TextView getVerifiycode;
    @BindView(R.id.rlPhoneLogin)
    public RelativeLayout rlPhoneLogin;
    @BindView(R.id.tvPwdLogin)
    public TextView tvPwdLogin;
    @BindView(R.id.tvPhoneLogin)
    public TextView tvPhoneLogin;
    @BindView(R.id.rlPhone)
    public RelativeLayout rlPhone;
    @BindView(R.id.rlPwd)
    public RelativeLayout rlPwd;
    @BindView(R.id.llTitle)
    public LinearLayout llTitle;
    /*************************
     * 变量
     ****************************/
    public String type0_name = "";
    public String type1_name = "";
    /**
     * The request fields are snapshots of the trimmed inputs, taken in clickLoginBtn and partly in
     * getVerCode. getLoginParams and initAccount read these copies after the asynchronous key
     * step, so edits made after the click do not change the request.
     */
    public String requestUsername = "";
    public String requestPass = "";
    public String requestPhone = "";
    public String requestVCode = "";
    /**
     * 用于判断是否退出登录
     */
    public boolean isLogout = true;
    public boolean isShowPwd = false;
    /**
     * Seconds left on the code-button countdown. OptimizeHandler decrements it, and every stop
     * path resets it to 60.
     */
    public int time = 60;
    /**
     * 登录方式 0：手机 1：密码
     */
    public int loginType = 0;
    /**
     * The popup and its list are built on the first call to showLAPopWindow and reused after that.
     */
    public PopupWindow popupWindow;
    /**
     * Filled in place with clear and addAll rather than reassigned, because the
     * LocalAccountAdapter keeps a reference to this same list.
     */
    public List<AccountVo> accountList = new ArrayList<>();
    public ListView listView = null;
    public int bottomHeight;
    /**
     * The container that the keyboard listener shifts upward while the soft keyboard is open.
     */
    public LinearLayout llContent;
    public KeyBoardHelper boardHelper;
    /**
     * Password taken from a cached password-mode account; initView writes it into the password
     * field.
     */
    public String pass;
    /**
     * The delete callback in showLAPopWindow refuses to remove the account whose id equals this
     * value.
     */
    public int currentAccountId = -1;
    /**
     * 是否加载缓存账号
     */
    public boolean isLoadLocalAccount = true;

    /**
     * startTime, endTime and total together hold the tap-counting state for countTapsToToggleAes.
     */
    private long startTime;
    private long endTime;
    private int total;
    SMSBroadcastReceiver smsBroadcastReceiver;

    /**
     * Read in getLocalAccount's completion. When true, the current names are kept and only the
     * drop-down arrow and name field are refreshed.
     */
    public boolean isNewAdd = false;

    /**
     * Comes from an intent extra. When true, onCreate picks the starting mode from whether the
     * saved cachePhone preference is empty.
     */
    public boolean isJudgmentType = false;

    /**
     * When the keyboard opens, a negative top margin of the qb_px_304 dimension lifts the content.
     * On close, the margin is reset, and the layout is only re-applied when the margin is not
     * already zero.
     */
    private KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        public void OnKeyBoardPop(int keyBoardheight) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
            layoutParams.topMargin = -getResources().getDimensionPixelSize(R.dimen.qb_px_304);
            llContent.setLayoutParams(layoutParams);
        }

        public void OnKeyBoardClose(int oldKeyBoardheight) {
            tmpOldKeyBoardheight = 0;

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llContent.getLayoutParams();
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                llContent.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * The "user_info" preferences, holding the keys name, password, cachePhone and loginCode.
     */
    protected SharedPreferences userInfo;
    /**
     * Reset to 0 on keyboard close, in onStop and in onDestroy.
     */
    private int tmpOldKeyBoardheight = 0;
    public MainPresenter mMainPresenter;

    public UatkeyPresenter uatkeyPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // unbinder is not declared in this class. Storing it lets the bound views be released
        // later.
        unbinder = ButterKnife.bind(this);
        llTitle.setVisibility(View.GONE);

        EditUtils.setNumberKeyListener(etPhoneNum);

        EditUtils.setInputFilter(etPhoneNum);

        isShowChatIcon = false;

        // Read once here, so a registration ID that appears later is not picked up by this
        // activity instance.
        JpushId = JPushInterface.getRegistrationID(appContext);//极光推送ID

        mMainPresenter = new MainPresenter(DataManager.getInstance());
        mMainPresenter.attachView(this);

        uatkeyPresenter = new UatkeyPresenter(DataManager.getInstance());
        uatkeyPresenter.attachView(this);

        isLogout = getIntent().getBooleanExtra("edit", true);
        isJudgmentType = getIntent().getBooleanExtra("isJudgmentType", false);
        userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
        boolean bl = getIntent().getBooleanExtra("from_splash_guide", false);
        // Coming from the splash or guide flow, the fields are filled straight away. Otherwise
        // MainPresenter decides, using isLogout, and calls back either autoLogin or exitLogin.
        if (bl) {
            initView();
        } else {
            mMainPresenter.autoLoginOrExit(isLogout);

        }

        mPassword.setTag("pwd");
        llContent = (LinearLayout) findViewById(R.id.llContentHeardTop);
        boardHelper = new KeyBoardHelper(this);
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);


        // The button starts disabled. The watchers registered next re-evaluate it on each edit,
        // including the setText calls made by the mode switch below.
        loginButtonProhibit();
        monitorLoginButtonStatus();
        // The starting mode follows the last saved login. A non-empty cachePhone opens phone mode
        // with the phone field cleared. Otherwise password mode opens with the saved name and an
        // empty password. The name is set again after pwdLogin because pwdLogin's setLoginName
        // overwrites it with type1_name.
        if (isJudgmentType) {
            String cachePhones = userInfo.getString("cachePhone", "");
            String names = userInfo.getString("name", "");
            mUserName.setText(names);
            if (TextUtils.isEmpty(cachePhones)) {
                pwdLogin();
                mUserName.setText(names);
                mPassword.setText("");
            } else {
                phoneLogin();
                etPhoneNum.setText("");
            }

        } else {
            // loginType is initialised to 0, so unless something has changed it earlier this
            // branch opens phone mode.
            if (loginType == 0) {
                phoneLogin();
            } else {
                pwdLogin();
            }
        }

        // Taps on the header feed the hidden counter that switches AES encryption of the login
        // fields on or off.
        vHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countTapsToToggleAes();
            }
        });


    }


    /**
     * Registers for SMS-received broadcasts at the highest priority. It copies a message into the
     * code field only when isVerifiyCodeNumberValid accepts its content. Each registration needs a
     * matching unRegisterSmsReceiver, which unregisters the receiver created here.
     */
    public void registerSmsReceiver() {
        smsBroadcastReceiver = new SMSBroadcastReceiver();
        smsBroadcastReceiver.setOnReceiveSMSListener((smsContent) -> {
            if (StringUtil.isVerifiyCodeNumberValid(smsContent)) {
                verificationcode.setText(smsContent);
            }
        });
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE); //设置最高优先级
        registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    /**
     * 将自定义广播取消注册
     */
    public void unRegisterSmsReceiver() {
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Counts rapid taps, and any gap longer than 1000 ms resets the count. The first tap of a
     * burst only records its time, because the gap from the previous tap is long. Ten more taps,
     * each within a second of the last, bring total to 10. That flips Constant.isOpenAES and
     * starts the count again. Toasts show the running count from the sixth counted tap onward.
     */
    private void countTapsToToggleAes() {
        if (total >= 10) {
            return;
        }
        // Shifts the timestamps so that startTime holds the previous tap and endTime the current
        // one.
        startTime = endTime;
        endTime = System.currentTimeMillis();
        if (endTime - startTime > 1000) {
            LogUtil.e("times", "断开了.......");
            total = 0;
            return;
        }
        total++;
        if (total > 5) {
            MyToast.showShort("连续点击 " + (total) + " 次");
        }
        if (total == 10) {
            total = 0;
            // The flag is read by getLoginParams and getUatKey, which decide there whether lgcode,
            // telphone and pwd are AES-encrypted.
            Constant.isOpenAES = !Constant.isOpenAES;
            if (Constant.isOpenAES) {
                MyToast.showShort("已开启登录AES加密");
            } else {
                MyToast.showShort("已关闭登录AES加密");
            }
        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // The permission result is ignored, so the screen carries on whether or not the
        // permissions are granted.
        PermissionHelper.getInstance().requestPermission((granted) -> {
                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Writing into mUserName fires its watcher, which stores the same text back into the current
     * mode's name.
     */
    public void setLoginName() {
        if (loginType == 0) {
            mUserName.setText(type0_name);
        } else {
            mUserName.setText(type1_name);
        }
    }

    public String getLoginName() {
        if (loginType == 0) {
            return type0_name;
        } else {
            return type1_name;
        }
    }

    /************************************************************************************
     * 初始化视图方法
     ***********************************************************************************/
    public void initView() {
        setLoginName();
        if (!TextUtils.isEmpty(cachePhone)) {
            etPhoneNum.setText(cachePhone);
        }
        mUserName.setSelection(mUserName.getText().toString().length());// 把光标移动到末尾
        // With isLogout true, the password field is only replaced by a non-empty pass, so typed
        // text survives. With it false, pass is always written and the code field is emptied.
        if (isLogout) {
            if (!TextUtils.isEmpty(pass)) {
                mPassword.setText(pass);
            }
        } else {
            mPassword.setText(pass);
            verificationcode.setText("");
        }
        // The button state here depends on the login name and pass in either mode. The text
        // watchers recompute it on the next edit.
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

    /**************************************************************************************
     * 检测表单
     * 方法说明：校验未通过时返回true
     ************************************************************************************/
    private boolean checkForForm() {
        String username = mUserName.getText().toString().trim();
        String password = mPassword.getText().toString().trim();

        if (!cb_xy.isChecked()) {
            MyToast.showShort("请您阅读并同意隐私政策");
            return true;
        }

        if (TextUtils.isEmpty(username)) {
            MyToast.showShort("请输入账号");
            return true;

        }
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
        return false;
    }

    /**
     * Written with commit, so the values are on disk before the key request starts. Phone mode
     * blanks the stored password, and password mode blanks cachePhone. That empty cachePhone is
     * what makes onCreate choose password mode on a later isJudgmentType start.
     */
    private void saveUsername(String phone, String password, String cachePhone) {
        if (loginType == 0) {
            userInfo.edit().putString("name", phone).putString("password", "")
                    .putString("cachePhone", cachePhone).commit();
        } else {
            userInfo.edit().putString("name", phone).putString("password", password)
                    .putString("cachePhone", "").commit();
        }

    }


    @Override
    public Map<String, String> getPhoneVerifyCodeParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", etPhoneNum.getText().toString().trim());
        //获取输入的用户名
        params.put("username", mUserName.getText().toString().trim());
        params.put("type", "1");
        return EncryptNewUtils.encryptParams(params);
    }


    @Override
    public void failed(String message) {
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
        ACache.get(this).remove("User");
        ACache.get(appContext).put("phone_num", "");
        User user = AppContext.getContext().getUser_2();
        if (user != null) {
            user.setTelephone("");
        }
        MyToast.showLong(message);

        LogDataUpUtil.upLog();
    }

    @Override
    public void autoLogin() {
        initView();
        if (!TextUtils.isEmpty(getLoginName()) && !checkForForm()) {
            clickLoginBtn();
        }

    }

    @Override
    public void exitLogin() {
        initView();
        ACache.get(appContext).put("LOGIN_PHONE", "");
        userInfo.edit().putString("password", "")
                .putString("loginCode", "").commit();
        ACache.get(this).remove("User");
        ACache.get(appContext).put("phone_num", "");
        User user = AppContext.getContext().getUser_2();
        if (user != null) {
            user.setTelephone("");
        }
        getLocalAccount(0);
    }

    /**
     * 登录成功请求Home页
     */
    @Override
    public void onLoginSuccess(User user_data) {
        int userId = user_data.getUserId();
        try {
            String aesEncrypt = AesUtil.aesEncrypt(String.valueOf(userId));
            LogUtil.e("CustomerCode", " CustomerCodeaesEncrypt = " + aesEncrypt);
            LogUtil.e("CustomerCode", " CustomerCodeaes = " + user_data.getCustomerCode());
            if (user_data.getCustomerCodeUse() == 1) {
                //登录代码验证
                if (!aesEncrypt.equals(user_data.getCustomerCode())) {
                    MyToast.showLong("非法登录");
                    return;
                }
            }
        } catch (Exception e) {
            if (user_data.getCustomerCodeUse() == 1) {
                MyToast.showLong("非法登录");
                return;
            }
        }
        user = user_data;
        // The account is recorded on a background thread from the request snapshot.
        initAccount(user_data);
        MyToast.showShort("成功登录");
        // Phone mode caches the typed phone and the server's loginCode. Password mode clears the
        // phone and loginCode so a later phone login does not reuse them.
        if (loginType == 0) {
            user_data.setTelephone(etPhoneNum.getText().toString().trim());
            ACache.get(appContext).put("phone_num", user_data.getTelephone());
            ACache.get(appContext).put("LOGIN_PHONE", etPhoneNum.getText().toString().trim());
            userInfo.edit().putString("loginCode", user_data.getLoginCode()).apply();
        } else {
            ACache.get(appContext).put("LOGIN_PHONE", "");
            userInfo.edit().putString("loginCode", "").apply();
            user_data.setTelephone("");
            ACache.get(appContext).put("phone_num", "");
        }
        mMainPresenter.saveUser(appContext, user_data);
        // The activity finishes after opening the home screen, so Back does not return to the
        // login form.
        ActivityHelp.startActivity(this, HomeNewActivity.class);
        finish();
    }

    /**
     * Phone number that initView puts in the phone field. It is taken from the first cached
     * phone-mode account and blanked when the displayed account is deleted.
     */
    public String cachePhone;


    /**
     * 获取验证码成功
     */
    @Override
    public void onGetCodeSuccess(BaseObject bs) {
        if (Constant.SUCCESS != bs.getStatus()) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
            if (timer != null) {
                timerCancel();
                time = 60;
            }
        }
        String msg = bs.getMsg();
        if (!msg.contains("无登录权限") && !msg.contains("开通")) {
            MyToast.showShort(bs.getMsg());
        }else {
            DialogUtil.showDialog(this,msg,null);
        }
    }

    @Override
    public void onUatKey(String s) {
        LogUtil.e(TAG, "灰度key:" + s);
        AppContext.setUatKey(s);
        mMainPresenter.login(activityInstance);
    }


    @Override
    public Map<String, String> getLoginParams() {
        Map<String, String> params = new HashMap<>();
        params.put("lgcode", requestUsername);
        if (loginType == 0) {
            params.put("op", "login2");
            params.put("telphone", requestPhone);
            params.put("checkcode", requestVCode);
            params.put("loginCode", "");
        } else {
            params.put("op", "login");
            params.put("pwd", requestPass);
        }
        params.put("version", AppUtils.getAppInfo(this).getVersionName());
        if (!TextUtils.isEmpty(JpushId)) {
            params.put("registrationId", JpushId);

        }
        if (Constant.isOpenAES) {
            //账号AES加密
            String lgcode = params.get("lgcode");
            LogUtil.e("AES", " 账号 = " + lgcode);
            try {
                lgcode = AesUtil.aesEncrypt(lgcode);
                LogUtil.e("AES", " 账号加密 = " + lgcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("lgcode", lgcode);
            //手机号AES加密
            if (params.containsKey("telphone")) {
                String telphone = params.get("telphone");
                LogUtil.e("AES", " 手机号 = " + telphone);
                try {
                    telphone = AesUtil.aesEncrypt(telphone);
                    LogUtil.e("AES", " 手机号加密 = " + telphone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("telphone", telphone);
            } else {
                //密码AES加密
                String pwd = params.get("pwd");
                try {
                    pwd = AesUtil.aesEncrypt(pwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("pwd", pwd);
            }
        }

        return EncryptNewUtils.encryptParams(params);
    }

    /**
     * 获取本地账号
     */
    public void getLocalAccount(int login_type) {
        if (!isLoadLocalAccount) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<AccountVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AccountVo>> e) throws Exception {
                List<AccountVo> localAccounts = DBManager.getInstance().getLocalAccounts(login_type);
                e.onNext(localAccounts);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AccountVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<AccountVo> accountList) {
                        if (accountList != null) {
                            MainActivity.this.accountList.clear();
                            MainActivity.this.accountList.addAll(accountList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Inside this callback accountList is the activity field. Unless isNewAdd
                        // is set, the first cached account becomes the default only when the
                        // current mode's name is still empty. A name that is already present is
                        // therefore never replaced.
                        if (MainActivity.this.accountList.size() > 0) {
                            //设置默认账号
                            if (!isNewAdd) {
                                String user_name = MainActivity.this.accountList.get(0).getUser_name();
                                if (loginType == 0) {
                                    if (StringUtil.isEmpty(type0_name)) {
                                        type0_name = user_name;
                                        cachePhone = accountList.get(0).getLogin_phone();
                                        initLocalAccountView(true);

                                    }
                                } else {
                                    if (StringUtil.isEmpty(type1_name)) {
                                        type1_name = user_name;
                                        pass = accountList.get(0).getPwd();
                                        initLocalAccountView(true);

                                    }

                                }

                            } else {
                                initLocalAccountView(false);
                                setLoginName();
                            }
                        }

                    }
                });
    }

    /*********************
     * 初始化本地账号布局
     **************************************/
    public void initLocalAccountView(boolean isReset) {
        if (accountList != null) {
            int paddingLeft = mUserName.getPaddingLeft();
            int paddingTop = mUserName.getPaddingTop();
            int paddingBottom = mUserName.getPaddingBottom();
            if (accountList.size() <= 0) {
                showLocalAccount.setVisibility(View.GONE);
                mUserName.setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom);
            } else {
                int right = ScreenUtils.dip2px(this, 37);
                mUserName.setPadding(paddingLeft, paddingTop, right, paddingBottom);
                showLocalAccount.setVisibility(View.VISIBLE);
            }
        }

        if (isReset) {
            initView();
        }
    }

    /*************************************
     * 选中账号
     ***************************************************/
    public void changeLoginAccount(AccountVo accountVo) {
        if (loginType == 0) {
            type0_name = accountVo.getUser_name();
            etPhoneNum.setText(accountVo.getLogin_phone());
        } else {
            type1_name = accountVo.getUser_name();
            mPassword.setText(accountVo.getPwd());
        }
        setLoginName();
    }

    public void addLocalAccount(AccountVo accountVo) {
        // Runs the database write on the caller's thread: a background thread from initAccount,
        // and the main thread from the list item click.
        DBManager.getInstance().addLocalAccount(accountVo);
    }

    /**
     * Builds the account record on a new thread from the request snapshot and the server's user.
     * It reads loginType when the thread runs, not when it is created. The operate time is
     * formatted with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public void initAccount(User userResult) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountVo accountVo = new AccountVo();
                accountVo.setUser_name(requestUsername);
                accountVo.setPwd(requestPass);
                accountVo.setLogin_phone(requestPhone);
                accountVo.setType(loginType);
                accountVo.setCompany_name(userResult.getNickName());
                accountVo.setLogin_code(userResult.getLoginCode());
                accountVo.setUser_pic(userResult.getUserPic());

                accountVo.setOperate_time(TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                addLocalAccount(accountVo);
            }
        }).start();
    }

    /************************************************************************************
     * 重载点击事件监听方法
     * 方法说明：处理点击事件
     ***********************************************************************************/
    @Override
    @OnClick({R.id.login_btn, R.id.txt_xy, R.id.txt_yhxy, R.id.show_pwd, R.id.show_local_account, R.id.get_verifiycode, R.id.rlPhoneLogin, R.id.rlPwdLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            //登录
            case R.id.login_btn:
                if (!checkForForm()) {
                    clickLoginBtn();
                }
                break;
            case R.id.rlPhoneLogin:
                phoneLogin();
                break;
            case R.id.rlPwdLogin:
                pwdLogin();
                break;
            case R.id.show_local_account:
                showLAPopWindow();
                if (accountList != null && accountList.size() > 0) {
                    setEdtEnabled(false);
                }
                break;
            case R.id.txt_xy:
                gotoXy(this);
                break;
            case R.id.txt_yhxy:
                gotoYhXy(this);
                break;
            //显示或隐藏密码
            case R.id.show_pwd:
                handlePwdVisible();
                break;
            case R.id.get_verifiycode:
                getVerCode();
                break;
            default:
                break;
        }
    }

    public void setEdtEnabled(boolean enabled) {
        mUserName.setEnabled(enabled);
        mPassword.setEnabled(enabled);
        etPhoneNum.setEnabled(enabled);
        verificationcode.setEnabled(enabled);
    }


    /**
     * Hides the soft keyboard for the given view's window and removes focus from that view.
     */
    public void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        v.clearFocus();
    }

    /**
     * Compares the untrimmed field text with the stored account. Phone mode needs both the name
     * and the phone to match, while password mode matches on the name alone.
     */
    public boolean isSameAccount(AccountVo bo) {
        if (loginType == 0) {
            if (bo.getUser_name().equals(mUserName.getText().toString()) && bo.getLogin_phone().equals(etPhoneNum.getText().toString())) {
                return true;
            }
        } else {
            return bo.getUser_name().equals(mUserName.getText().toString());
        }
        return false;
    }

    /***************************************************************************************
     * 显示本地账号view
     ***************************************************************************************/
    private void showLAPopWindow() {
        List<AccountVo> accounts = DBManager.getInstance().getLocalAccounts(loginType);
        if (accounts != null && accounts.size() > 0) {
            accountList.clear();
            accountList.addAll(accounts);

            for (int i = 0; i < accountList.size(); i++) {
                AccountVo accountVo = accountList.get(i);
                if (isSameAccount(accountVo)) {
                    accountVo.setSelected(true);
                    accountList.set(i, accountVo);
                    break;
                }
            }
            int height;
            if (accountList.size() <= 5) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                height = ScreenUtils.dip2px(this, 45) * 5;
            }
            if (popupWindow == null) {
                View view = getLayoutInflater().inflate(R.layout.popwindow_local_account, null);
                listView = view.findViewById(R.id.listview);
                int width = mUserName.getWidth();
                popupWindow = new PopupWindow(view, width, height, false);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set together with outside-touchable, so a tap outside
                // the popup dismisses it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setEdtEnabled(true);
                    }
                });
            }
            // The adapter is created once and bound to the accountList field. Later calls only
            // notify it, which works because the list is refilled in place.
            LocalAccountAdapter adapter = this.localAccountAdapter;
            if (adapter == null) {
                localAccountAdapter = new LocalAccountAdapter(this, this.accountList);
                listView.setAdapter(localAccountAdapter);
                localAccountAdapter.setIDeleteListener((position, accountVo) -> {
                    // The account matching currentAccountId cannot be removed. Otherwise the row
                    // is deleted from the database. If it is the account on screen, its fields,
                    // pass and cachePhone are blanked so the form empties. The row is then removed
                    // and initLocalAccountView hides the arrow once the list is empty.
                    if (accountVo.getId() == currentAccountId) {
                        MyToast.showShort("当前账户不能删除");
                        return;
                    }
                    DBManager.getInstance().deleteLocalAccount(accountVo.getId());
                    AccountVo item = accountList.get(position);
                    if (isSameAccount(item)) {
                        item.setLogin_phone("");
                        item.setUser_name("");
                        item.setPwd("");
                        MainActivity.this.pass = "";
                        MainActivity.this.cachePhone = "";
                        changeLoginAccount(item);
                    }
                    accountList.remove(position);
                    localAccountAdapter.notifyDataSetChanged();

                    initLocalAccountView(true);
                });


                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking an account stores it again with a fresh operate time, fills the
                        // form and closes the popup, which re-enables the inputs.
                        AccountVo accountVo = accountList.get(position);
                        accountVo.setOperate_time(TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        addLocalAccount(accountVo);
                        changeLoginAccount(accountVo);
                        popupWindow.dismiss();
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }

            // The list drops down 1 dp below the name field.
            popupWindow.showAsDropDown(mUserName, 0, ScreenUtils.dip2px(this, 1));
        }
    }


    /**
     * 校验验证码
     */

    private boolean checkVerfiy() {
        if (TextUtils.isEmpty(verificationcode.getText().toString().trim())) {
            MyToast.showShort("请输入验证码");
            return false;
        } else if (!StringUtil.isVerifiyCodeNumberValid(verificationcode.getText().toString().trim())) {
            MyToast.showShort("验证码输入错误");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 去隐私协议页面
     *
     * @param context 上下文
     */
    private void gotoXy(Context context) {
        // Opens the privacy-policy page in WebViewActivity, passing title, path and webview_title
        // extras.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "隐私协议");
        intent.putExtra("path", "http://h5.app.example/protocal/ypg/privacy/");
        intent.putExtra("webview_title", 1);
        context.startActivity(intent);
    }

    /**
     * 去用户协议页面
     *
     * @param context 上下文
     */
    private void gotoYhXy(Context context) {
        // Opens the user-agreement page in the same way as gotoXy.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("path", "https://h5.app.example/protocal/ypg/user-protocal.html");
        intent.putExtra("webview_title", 1);
        context.startActivity(intent);
    }


    /**
     * 显示和隐藏密码操作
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
     * 加载状态请求参数
     */
    @Override
    public Map<String, String> getLoadStatusParams() {
        Map<String, String> params = new HashMap<>();

        return EncryptNewUtils.encryptParams(params);
    }

    /**************************************************************************************
     * 点击登录按钮回调方法
     *************************************************************************************/
    @Override
    public void clickLoginBtn() {
        requestUsername = mUserName.getText().toString().trim();
        requestPass = mPassword.getText().toString().trim();
        requestPhone = etPhoneNum.getText().toString().trim();
        requestVCode = verificationcode.getText().toString().trim();

        if (!checkForForm()) {
            saveUsername(requestUsername, requestPass, requestPhone);
            getUatKey();
        }
    }

    /**
     * lgcode is sent plain, or AES-encrypted when Constant.isOpenAES is set. If encryption throws,
     * no lgcode entry is added.
     */
    public void getUatKey() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetUatKey");
        if (Constant.isOpenAES) {
            try {
                String r = AesUtil.aesEncrypt(requestUsername);
                LogUtil.e("AES", " 账号加密 = " + r);
                params.put("lgcode", r);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            params.put("lgcode", requestUsername);
        }

        uatkeyPresenter.getUtaKey(this, params);

    }


    @Override
    protected void onDestroy() {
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
     * 接收短信权限
     */
    private void requestReceiveSMSPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (PhoneUtils.isMIUI()) {
                DialogHelper.showSMSPermissionDialog(this, "自动填写验证码功能，需要打开读取,短信权限", v -> {
                    PhoneUtils.goPermissionSettings(this);
                });
            } else {
                PermissionHelper.getInstance()
                        .requestPermission(granted -> {
                            if (granted) {
                                getVerCode();
                            } else {
                                getVerCode();
                            }
                        }, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
            }
        } else {
            getVerCode();
        }
    }


    /**************************************************************************
     * 发送验证码
     ***************************************************************************/
    public void getVerCode() {
        LogUtil.e(TAG, "发送短信");
        KeyBoardUtils.hindKeyBoard(this);
        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            MyToast.showShort("请输入账号");
            return;
        }

        if (VerifyValidUtils.checkPhoneNum(etPhoneNum)) {
            mMainPresenter.getVerificationCode(this);
            requestUsername = mUserName.getText().toString().trim();
            requestPhone = etPhoneNum.getText().toString().trim();
            userInfo.edit().putString("name", requestUsername).putString("password", "")
                    .putString("cachePhone", requestPhone).apply();
            RunTimer();
        }


    }



    public LocalAccountAdapter localAccountAdapter;

    /**
     * Switches to phone mode. It restores the phone-mode name and loads that mode's cached
     * accounts asynchronously. The button is enabled only when the name, phone and code are all
     * non-empty, and the tab styles and visible sections are updated.
     */
    public void phoneLogin() {
        loginType = 0;
        setLoginName();
        getLocalAccount(loginType);
        String name = mUserName.getText().toString().trim();

        String phoneNum = etPhoneNum.getText().toString().trim();

        String verifiyCode = verificationcode.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(verifiyCode)) {
            loginButtonProhibit();
        } else {
            loginButtonEnable();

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
     * Switches to password mode in the same way as phoneLogin. The button state here depends only
     * on the name and the password.
     */
    public void pwdLogin() {
        loginType = 1;
        setLoginName();
        getLocalAccount(loginType);
        String name = mUserName.getText().toString().trim();

        String pwd = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            loginButtonProhibit();
        } else {
            loginButtonEnable();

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

    /**
     * The enabled state and the background always change together so the look matches whether the
     * button works.
     */
    public void loginButtonEnable() {
        mLoginBtn.setEnabled(true);
        mLoginBtn.setBackgroundResource(R.drawable.login_btn_bg);
    }

    public void loginButtonProhibit() {
        mLoginBtn.setEnabled(false);
        mLoginBtn.setBackgroundResource(R.drawable.login_btn_bg_gray);
    }


    /**
     * Re-evaluates the button after each edit. The phone watcher requires exactly 11 characters
     * along with a name and a code. The name watcher follows the active mode and also records the
     * text as that mode's remembered name. The password and code watchers check only the fields
     * they list.
     */
    public void monitorLoginButtonStatus() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = mUserName.getText().toString().trim();
                String verifiyCode = verificationcode.getText().toString().trim();
                if (s.length() == 11 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(verifiyCode)) {
                    loginButtonEnable();
                } else {
                    loginButtonProhibit();
                }
            }
        });
        mUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loginType == 0) {
                    String phone = etPhoneNum.getText().toString().trim();
                    String verifiyCode = verificationcode.getText().toString().trim();

                    if (s.length() > 0 && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifiyCode)) {
                        loginButtonEnable();
                    } else {
                        loginButtonProhibit();
                    }

                    type0_name = mUserName.getText().toString();
                } else {
                    String pass = mPassword.getText().toString().trim();
                    if (s.length() > 0 && !TextUtils.isEmpty(pass)) {
                        loginButtonEnable();
                    } else {
                        loginButtonProhibit();
                    }

                    type1_name = mUserName.getText().toString();
                }

            }


        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = mUserName.getText().toString().trim();
                if (s.length() > 0 && !TextUtils.isEmpty(name)) {
                    loginButtonEnable();
                } else {
                    loginButtonProhibit();
                }
            }
        });
        verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = mUserName.getText().toString().trim();
                String phone = etPhoneNum.getText().toString().trim();
                if (s.length() > 0 && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                    loginButtonEnable();
                } else {
                    loginButtonProhibit();
                }
            }
        });
    }

    /**
     * 关闭Timer
     */
    public synchronized void timerCancel() {
        LogUtil.e("BindPhoneActivity", "timerCancel");
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Cancels any existing timer first, so only one countdown can post ticks at a time.
     */
    public synchronized void newTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
    }

    public Timer timer;

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity alive; messages arriving after the activity is collected are dropped.
     */
    public static class OptimizeHandler extends Handler {
        private WeakReference<Context> reference;

        public OptimizeHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = (MainActivity) reference.get();
            if (activity == null) {
                return;
            }
            // Looks the button up again if the bound field has been cleared.
            if (activity.getVerifiycode == null) {
                activity.getVerifiycode = activity.findViewById(R.id.get_verifiycode);
            }
            switch (msg.what) {
                case 1://刷新
                    // Worked timing: the first tick, at 0.1 s, shows (60) and leaves time at 59.
                    // The tick at 59.1 s shows (1), and the tick at 60.1 s finds time at 0 and
                    // restores the button.
                    if (activity.time > 0) {
                        activity.getVerifiycode.setEnabled(false);
                        activity.getVerifiycode.setBackgroundResource(R.drawable.change_phone_btn_grey_bg);
                        activity.getVerifiycode.setText("(" + activity.time + ")" + "重新获取");
                        activity.getVerifiycode.setTextColor(activity.getResources().getColor(R.color.vcode_color));
                        activity.time--;
                    } else {
                        // Restoration runs only while a timer exists, so a stray tick after
                        // cancellation leaves the button unchanged.
                        if (activity.timer != null) {
                            activity.timerCancel();
                            activity.time = 60;
                            activity.getVerifiycode.setText("获取验证码");

                            activity.getVerifiycode.setBackgroundResource(R.drawable.verfiy_code_border);
                            activity.getVerifiycode.setTextColor(activity.getResources().getColor(R.color.white));
                            activity.getVerifiycode.setEnabled(true);
                        }
                    }
                    break;
                // Immediate reset, used by failed and by onGetCodeSuccess when a request fails.
                case 2:
                    activity.timerCancel();
                    activity.time = 60;
                    activity.getVerifiycode.setBackgroundResource(R.drawable.verfiy_code_border);
                    activity.getVerifiycode.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.getVerifiycode.setText("获取验证码");
                    activity.getVerifiycode.setEnabled(true);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Created during field initialisation on the main thread, so its messages are handled on the
     * main looper where changing views is allowed.
     */
    public Handler handler = new OptimizeHandler(this);

    /**
     * The TimerTask runs on the Timer's background thread and only posts message 1. All view
     * changes happen in the handler. The first tick comes after 100 ms and then one every 1000 ms.
     */
    public void RunTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        newTimer();

        timer.schedule(task, 100, 1000);
    }

    /**
     * Starts NotificationMonitorService and creates a low-importance channel, named after the
     * package, with vibration turned off. It then posts a test notification.
     */
    public void testNotification() {
        startService(new Intent(this, NotificationMonitorService.class));
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = getPackageName();
        NotificationChannel mChannel = null;

        mChannel = new NotificationChannel(channelId, "云评估", NotificationManager.IMPORTANCE_LOW);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});

        manager.createNotificationChannel(mChannel);
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("测试通知")
                .setContentText("测试通知")
                .setSmallIcon(R.mipmap.app_logo)
                .setChannelId(channelId)
                .build();
        // The id increases on each call, so every test adds a new notification instead of
        // replacing the previous one.
        manager.notify(notifyId++, notification);
    }

    /**
     * Starting id for testNotification, incremented after each use.
     */
    int notifyId = 1000;

}
