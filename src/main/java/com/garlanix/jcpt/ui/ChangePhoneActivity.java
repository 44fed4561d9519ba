/*
 * Lets a signed-in user move to a new phone number: both numbers are entered, an SMS code is
 * requested for the new number, and after a confirm dialog the change is submitted through
 * ChangePhonePresenter. Requesting a code disables the code button and starts a 60-second
 * countdown on a background thread. The shared volatile interrupted flag is how the main thread
 * stops that loop: on success, on a failed code request, or on destroy. A successful change sends
 * a logout request and, whatever its outcome, clears the local session and returns to
 * MainActivity.
 */
package com.garlanix.jcpt.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.presenter.BindPhoneVerifyCodePresenter;
import com.garlanix.jcpt.presenter.ChangePhonePresenter;
import com.garlanix.jcpt.viewinterface.BindPhoneVerifyCodeInterface;
import com.garlanix.jcpt.viewinterface.ChangePhoneInterface;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener, ChangePhoneInterface, BindPhoneVerifyCodeInterface {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.old_phone_num)
    EditText oldPhoneNum;
    @BindView(R.id.new_phone_num)
    EditText newPhoneNum;
    @BindView(R.id.btn_verify_code)
    Button btnVerifyCode;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    private ChangePhonePresenter mCPresenter;
    private Subscription subscribe;

    /**
     * Written on the main thread and read by the countdown thread, hence volatile; true makes the
     * loop stop at its next check.
     */
    private volatile boolean interrupted = false;//获取验证码倒计时是否中断
    private BindPhoneVerifyCodePresenter mBPresenter;
    /**
     * Set false only when the server reports the daily SMS limit and never reset here, so the
     * block lasts as long as this screen.
     */
    private boolean enableGetVerifyCode = true;//是否可获取验证码
    /**
     * Status from the code request that signals the daily limit, compared in phoneVerifySuccess.
     */
    private static final int GET_VERIFY_CODE_LIMITED = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        unbinder = ButterKnife.bind(this);
        titleContent.setText("订单导入");
        mCPresenter = new ChangePhonePresenter(DataManager.getInstance(), activityInstance);
        mCPresenter.attachView(this);
        mBPresenter = new BindPhoneVerifyCodePresenter(DataManager.getInstance(),activityInstance);
        mBPresenter.attachView(this);

        oldPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        newPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        verifyCode.setInputType(InputType.TYPE_CLASS_PHONE);

        // Both number fields share the static filter and key listener; neither holds per-field
        // state, so one instance serves both, while verifyCode only gets the phone input type.
        oldPhoneNum.setFilters(inputFilter);
        newPhoneNum.setFilters(inputFilter);
        oldPhoneNum.setKeyListener(numberKeyListener);
        newPhoneNum.setKeyListener(numberKeyListener);
    }

    // 手机号须以1开头，最多11位
    private static InputFilter[] inputFilter = {new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rejects an insertion at index 0 that does not start with "1", and any insertion at
            // index 11 or later; returning "" drops the typed text. Example: typing "5" into an
            // empty field inserts nothing, and a twelfth digit typed at the end (dstart 11) is
            // dropped. A deletion below index 11 passes, since source is then empty.
            String edittextStr = source.toString();
            if (dstart == 0 && !TextUtils.isEmpty(edittextStr)
                    && !edittextStr.startsWith("1")) {
                return "";
            } else if (dstart >= 11) {
                return "";
            } else {
                return source;
            }
        }
    }};
    /**
     * Limits key input to the ten digits.
     */
    private static NumberKeyListener numberKeyListener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    };

    @OnClick({R.id.btn_verify_code, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        // Both buttons arrive here through the bound listeners; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_ok:
                onSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks in a fixed order and stops at the first problem with a toast: old number present and
     * valid, new number present and valid, the two different, then, only when isCheckVerify is
     * true, a code of exactly four characters. Requesting a code passes false because the code is
     * not known yet.
     */
    private boolean checkEditTextState(boolean isCheckVerify) {
        String oldPhone = oldPhoneNum.getText().toString().trim();
        String newPhone = newPhoneNum.getText().toString().trim();
        String verify = verifyCode.getText().toString().trim();

        if (oldPhone.equals("")) {
            MyToast.showLong("请输入原手机号");
            return false;
        }
        if (!isPhoneNumberValid(oldPhone)) {
            MyToast.showLong("请输入正确原手机号");
            return false;
        }
        if (newPhone.equals("")) {
            MyToast.showLong("请输入新手机号!");
            return false;
        }
        if (!isPhoneNumberValid(newPhone)) {
            MyToast.showLong("请输入正确新手机号");
            return false;
        }
        if (oldPhone.equals(newPhone)) {
            MyToast.showLong("新手机号与原号码重复");
            return false;
        }
        if (isCheckVerify) {
            if (verify.equals("")) {
                MyToast.showLong("请输入验证码");
                return false;
            } else if (verify.trim().length() != 4) {
                MyToast.showLong("验证码输入错误");
                return false;
            }
        }
        return true;
    }

    private void showConfirmDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this);
        sweetAlertDialog.setTitleText("是否将订单转移至新手机号?");
        sweetAlertDialog.setContentText("   ");
        sweetAlertDialog.setConfirmText("是");
        // Only the confirm button submits; cancel just closes the dialog and keeps the entered
        // values.
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                submitChangePhoneNum();
            }
        });
        sweetAlertDialog.setCancelText("暂不");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Nothing is sent until the full check, including the code, passes and the user confirms.
     */
    private void onSubmit() {
        if (checkEditTextState(true)) {
            hideKeyboard();
            showConfirmDialog();
        }
    }

    private void submitChangePhoneNum() {
        String userId = String.valueOf(appContext.getUser_2().getUserId());
        String oldPhone = oldPhoneNum.getText().toString().trim();
        String newPhone = newPhoneNum.getText().toString().trim();
        String verifyCodeStr = verifyCode.getText().toString().trim();

        mCPresenter.changePhoneNumber(oldPhone, newPhone, verifyCodeStr);
    }

    private void getVerifyCode() {
        // Once the daily limit was reported, later taps only show the limit message.
        if (!enableGetVerifyCode) {
            MyToast.showLong("当天短信发送次数已达上限");
            return;
        }
        if (checkEditTextState(false)) {
            // The button is greyed and made unclickable before the countdown starts, and
            // interrupted is cleared because an earlier countdown, success or failed request may
            // have left it true, which would end the new loop at once.
            mBPresenter.getVerificationCode();
            resetVerifyCodeBtn(false);
            interrupted = false;
            startTimer();
            hideKeyboard();
        }
    }

    //软键盘关闭
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //验证手机号
    public static boolean isPhoneNumberValid(String phoneNum) {
        // Since the first alternative allows any two digits after "1", this accepts exactly 11
        // digits beginning with 1. Example: "13812345678" matches, while "1381234567" (ten digits)
        // and "23812345678" do not.
        String expression = "^((1[0-9][0-9])|(15[^4,\\D])|(17[0,7])|(18[0-9]))\\d{8}$";
        CharSequence inputStr = phoneNum;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    @Override
    public void showResult(BaseObject obj) {
        dismissDialog();
        if (obj.getStatus() == Constant.SUCCESS) {
            // Stops the countdown before the screen is left.
            interrupted = true;
            MyToast.showLong(this.getString(R.string.phone_change_success));
            logout(); //手机号修改成功后，登出
        } else {
            MyToast.showLong(obj.getMsg());
        }
    }

    public Map<String, String> getLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "logout");
        // The push registration id is added only when non-empty, and the map is encrypted before
        // it is returned.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(appContext))) {
            map.put("registrationId", JPushInterface.getRegistrationID(appContext));
        }
        return EncryptNewUtils.encryptParams(map);
    }

    private void logout() {
        CommonUtil.showDialog(activityInstance);
        // The request runs on the io scheduler and results arrive on the main thread; both the
        // error and the success callback call doLogout, so the local session is cleared even when
        // the server request fails.
        AppContext.httpService.login(getLoginParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<User>(activityInstance, false, true, true) {
                    @Override
                    protected void showOnError(String cause, Throwable e) {
                        doLogout();
                    }
                    @Override
                    protected void showOnNext(User user) {
                        doLogout();
                    }
                });
    }

    public void doLogout() {
        // An empty tag set clears this device's push tags; then the cached "User" entry is
        // removed, the home screen is closed, and MainActivity opens with "edit" false before this
        // screen finishes.
        HashSet<String> tagSet = new HashSet<String>();
        JPushInterface.setTags(appContext, tagSet, null);
        ACache.get(appContext).remove("User");
        AppManager.getAppManager().finishActivity(HomeNewActivity.class);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("edit", false);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void failed(String message) {
        MyToast.showShort(message);
    }

    @Override
    public void showDialog() {
        // Keeps a second progress dialog from stacking on a visible one; the new one cannot be
        // cancelled by the user.
        if (pDialog != null && pDialog.isShowing()) {
            return;
        }
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(this));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
    }

    /**
     * 倒计时
     */
    public void startTimer() {
        // Emits 60, 59, … 0, one value per second, on a new thread, and each value becomes the
        // button text on the main thread. The flag is checked before each emission, so setting
        // interrupted ends the loop within about a second and onCompleted then restores the
        // button. Without interruption, 0 stays visible for one second before the reset.
        subscribe = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                if (!subscriber.isUnsubscribed()) {
                    int i = 60;
                    while (i >= 0) {
                        if (interrupted) {
                            break;
                        } else {
                            subscriber.onNext(i);
                            i = i - 1;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Re-enables the button and restores its label whether the countdown ran
                        // out or was interrupted.
                        resetVerifyCodeBtn(true);
                        btnVerifyCode.setText("获取验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "====startTimer error" + e.getMessage());
                    }

                    @Override
                    public void onNext(Integer integer) {
                        btnVerifyCode.setText(String.valueOf(integer));
                    }
                });
    }

    private void resetVerifyCodeBtn(boolean enabled) {
        // Clickable state and background change together, so a disabled button also looks grey.
        btnVerifyCode.setClickable(enabled);
        btnVerifyCode.setBackgroundResource(enabled ? R.drawable.change_phone_btn_bg : R.drawable.change_phone_btn_grey_bg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once running, the countdown loop checks only interrupted, so the flag is what ends it;
        // unsubscribing keeps further values from reaching the destroyed views.
        interrupted = true;
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (mCPresenter != null) {
            mCPresenter.detachView();
        }
        if (mBPresenter != null) {
            mBPresenter.detachView();
        }
    }

    @Override
    public void bindPhoneSuccess(BaseObject obj) {

    }

    @Override
    public Map<String, String> getBindPhoneParameters() {
        return null;
    }

    @Override
    public Map<String, String> getPhoneVerifyCodeParameters() {
        // Only the new number is sent, under "tel", and the map is encrypted.
        Map<String, String> params = new HashMap<>();
        params.put("tel", newPhoneNum.getText().toString().trim());
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public void phoneVerifySuccess(BaseObject baseObject) {
        // Any non-success status sets interrupted so the countdown ends early and the button
        // returns; status 101 also blocks further requests. Example: status 101 shows the server
        // message, ends the countdown within a second and makes later taps show the daily-limit
        // toast.
        int status = baseObject.getStatus();
        if (status == Constant.SUCCESS) {
            MyToast.showLong("验证码已发送!");
        } else if (status == GET_VERIFY_CODE_LIMITED) {
            enableGetVerifyCode = false;
            MyToast.showLong(baseObject.getMsg());
            interrupted = true;
        } else {
            MyToast.showLong(baseObject.getMsg());
            interrupted = true;
        }
    }
}
