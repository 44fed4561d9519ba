/*
 * Moves an account from an old mobile number to a new one. The screen validates both number
 * fields, asks for an SMS code for the new number and runs a 60-second countdown on the code
 * button. After a confirmation dialog it submits the old number, new number and code through the
 * change presenter. Both presenters answer through the interface callbacks: phoneVerifySuccess
 * decides whether the countdown keeps running, and showResult logs the user out on success. The
 * volatile interrupted flag is shared between the main thread and the countdown thread, and it is
 * the only way the loop ends early.
 */
package com.garlanix.jcpt.ui.account;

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
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.viewinterface.BindPhoneVerifyCodeInterface;
import com.garlanix.jcpt.viewinterface.ChangePhoneInterface;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both presenters' view interfaces so that each presenter can call back into this one
 * screen.
 */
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
    private Subscription subscribe;
    private BindPhoneVerifyCodePresenter mBPresenter;
    private ChangePhonePresenter mCPresenter;
    /**
     * The countdown's background thread reads this on every tick, which is why it is volatile. It
     * is set true to end the countdown early (failed code request, successful change, destroy) and
     * reset to false before each new countdown.
     */
    private volatile boolean interrupted=false;
    /**
     * Cleared once the server answers with GET_VERIFY_CODE_LIMITED and never set back, so every
     * later tap only shows the daily-limit toast for the life of this activity.
     */
    private boolean enableGetVerifyCode=true;
    /**
     * Status in a verify-code response meaning the daily SMS limit has been reached.
     */
    private static  final  int GET_VERIFY_CODE_LIMITED=101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        unbinder = ButterKnife.bind(this);
        titleContent.setText("订单导入");
        // Both presenters share the DataManager instance and are attached here, before any click
        // can reach them; onDestroy detaches them again.
        mCPresenter=new ChangePhonePresenter(DataManager.getInstance(),activityInstance);
        mCPresenter.attachView(this);
        mBPresenter=new BindPhoneVerifyCodePresenter(DataManager.getInstance(),activityInstance);
        mBPresenter.attachView(this);
        oldPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        newPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        verifyCode.setInputType(InputType.TYPE_CLASS_PHONE);
        // All three fields get the phone keyboard, but only the two number fields get the
        // leading-1 and 11-character filter and the digits-only key listener. The code field is
        // checked only for a length of four when submitting.
        oldPhoneNum.setFilters(inputFilter);
        newPhoneNum.setFilters(inputFilter);
        oldPhoneNum.setKeyListener(numberKeyListener);
        newPhoneNum.setKeyListener(numberKeyListener);
    }



    @Override
    @OnClick({ R.id.btn_verify_code, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_code:
                getVerifyCode();
                break;
            case R.id.btn_ok:
               onSubmit();
                break;
        }
    }

    /**
     * 输入框校验
     * @param enableVerifyCode true 同时校验验证码,false 不校验验证码
     */
    private boolean checkEditTextState(boolean enableVerifyCode){
        // Checks run in a fixed order and stop at the first failure with a toast: old number
        // empty, old invalid, new empty, new invalid, both equal, and then, only when
        // enableVerifyCode is true, code empty or not exactly four characters. Example: old
        // 13800000000 and new 13800000000 pass both format checks and fail at the duplicate check.
        String oldPhoneNum_trim = oldPhoneNum.getText().toString().trim();
        String newPhoneNum_trim = newPhoneNum.getText().toString().trim();
        String verifyCode_trim = verifyCode.getText().toString().trim();
        if (oldPhoneNum_trim.equals("")) {
            MyToast.showLong("请输入原手机号");
            return false;
        }
        if (!isPhoneNumberValid(oldPhoneNum_trim)){
            MyToast.showLong("请输入正确原手机号");
            return false;
        }
        if (newPhoneNum_trim.equals("")) {
            MyToast.showLong("请输入新手机号!");
           return  false;
        }
        if (!isPhoneNumberValid(newPhoneNum_trim)){
            MyToast.showLong("请输入正确新手机号");
            return false;
        }
        if (oldPhoneNum_trim.equals(newPhoneNum_trim)){
            MyToast.showLong("新手机号与原号码重复");
            return false;
        }
        if (enableVerifyCode){
            if (verifyCode_trim.equals("")) {
                MyToast.showLong("请输入验证码");
                return false;
            }
            if (verifyCode_trim.trim().length()!=4){
                MyToast.showLong("验证码输入错误");
                return false;
            }
        }
       return  true;
    }

    /**
     * 确认修改手机号码dialog
     */
    private void showConfirmDialog() {
        SweetAlertDialog sweetDialog = new SweetAlertDialog(ChangePhoneActivity.this);
        sweetDialog.setTitleText("是否将订单转移至新手机号?");
        sweetDialog.setContentText("   ");
        sweetDialog.setConfirmText("是");
        // Confirm dismisses the dialog and then sends the request; cancel only dismisses, leaving
        // the fields filled for another try.
        sweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                //提交新手机号验证
                submitChangePhoneNum();
            }
        });
        sweetDialog.setCancelText("暂不");
        sweetDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetDialog.show();
    }

    /**
     * 提交验证以及手机号码
     */
    private void onSubmit() {
    // Full validation including the code; the change request itself is sent only from the dialog's
    // confirm button.
    if (checkEditTextState(true)){
        //隐藏输入法
        hideKeyboard();
        showConfirmDialog();
    }

    }
    private void submitChangePhoneNum() {
        String tel = String.valueOf(appContext.getUser_2().getUserId());
        String oldPhoneNum_trim = oldPhoneNum.getText().toString().trim();
        String newPhoneNum_trim = newPhoneNum.getText().toString().trim();
        String verifyCode_trim = verifyCode.getText().toString().trim();
        // The outcome arrives asynchronously through showResult.
        mCPresenter.changePhoneNumber(oldPhoneNum_trim,newPhoneNum_trim,verifyCode_trim);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Once the server has reported the daily limit, the request is refused here before any
        // validation.
        if (!enableGetVerifyCode){
            MyToast.showLong("当天短信发送次数已达上限");
            return;
        }

        if (checkEditTextState(false)) {
            // The button is greyed and made unclickable straight after the request so it cannot be
            // tapped again during the countdown. interrupted is reset because an earlier failed
            // request may have left it true, which would end the new loop before its first tick.
            mBPresenter.getVerificationCode();
            resetVerifyCodeBtn(false);
            interrupted = false;
            startTimer();
            //隐藏输入法
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        // Hides the soft keyboard attached to whichever view currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 手机号验证
     */
    public static boolean isPhoneNumberValid(String phone) {
        boolean isValid = false;

        // The first alternative accepts 1 followed by any two digits, so any 11-digit string
        // starting with 1 matches. For example, 13812345678 matches as 138 plus 12345678, while
        // 1381234567 (ten digits) and 23812345678 do not.
        String expression = "^((1[0-9][0-9])|(15[^4,\\D])|(17[0,7])|(18[0-9]))\\d{8}$";
        CharSequence inputStr = phone;

        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * inputType="phone"
     */
    private static NumberKeyListener numberKeyListener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            // Only the ten digits are accepted, so characters such as +, - or spaces cannot be
            // typed into the number fields.
            char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
            return numberChars;
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    };


    private static InputFilter[] inputFilter = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                           int dend) {
                    String inputStr = source.toString();
                    // Drops any insertion at position 0 that does not start with 1, and any
                    // insertion at position 11 or later, which caps typed numbers at 11
                    // characters. For example, typing 5 into an empty field is dropped, and so is
                    // a twelfth digit (dstart 11).
                    if (dstart == 0 && !TextUtils.isEmpty(inputStr) && !inputStr.startsWith("1")) {
                        return "";
                    }
                    else if (dstart >= 11) {
                        return "";
                    }
                    else {
                        return source;
                    }
                }
            }
    };

    /**
     * 显示修改手机号码结果
     * @param obj
     */
    @Override
    public void showResult(BaseObject obj) {
        // The progress dialog is closed in both branches; on success the countdown is stopped
        // before logging out.
        dismissDialog();
        if (obj.getStatus() == Constant.SUCCESS){
            interrupted=true;
            MyToast.showLong(getString(R.string.phone_change_success));
            logout();

        }else {
             MyToast.showLong(obj.getMsg());
        }

    }
    public Map<String, String> getLoginParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("op", "logout");
        // registrationId is sent only when push registration has produced a non-empty ID, and the
        // whole map is encrypted before it is returned.
        if(!TextUtils.isEmpty(JPushInterface.getRegistrationID(appContext))){
            param.put("registrationId", JPushInterface.getRegistrationID(appContext));
        }
        return EncryptNewUtils.encryptParams(param);
    }
    private void  logout( ) {
        // Both the error and the success handler call doLogout, so the local logout and redirect
        // happen whatever the server answers.
        CommonUtil.showDialog(activityInstance);
        AppContext.httpService.login(getLoginParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<User>(activityInstance, false, true, true) {

                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                       doLogout();
                    }

                    @Override
                    protected void showOnNext(User data) {
                        doLogout();
                    }

                });
    }
    public void doLogout(){
        Set<String> tags = new HashSet<>();
        // Clears the push tags and the cached User, closes HomeNewActivity, opens LoginActivity
        // with edit set to false and then closes this screen.
        JPushInterface.cleanTags(appContext, 0);
        ACache.get(appContext).remove("User");
        AppManager.getAppManager().finishActivity(HomeNewActivity.class);
        Intent intent = new Intent(ChangePhoneActivity.this, LoginActivity.class);
        intent.putExtra("edit", false);
        startActivity(intent);
        finish();
    }
    @Override
    public void showError(String msg) {
        super.showError(msg);
    }


    public void startTimer() {
        // Emits 60, 59, … 0 (61 values) one second apart on a new thread, then completes. Setting
        // interrupted ends the loop at its next check, about a second later at most, and
        // onCompleted still runs, which restores the button.
        subscribe = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    int i = 60;
                    while (i>=0 && !interrupted) {
                        subscriber.onNext(i);
                        i--;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        //倒计时完成
                        resetVerifyCodeBtn(true);
                        btnVerifyCode.setText("获取验证码");

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, "====startTimer error" + e.getMessage());
                    }

                    @Override
                    public void onNext(Integer integer) {
                        //还剩integer秒
                        btnVerifyCode.setText(String.valueOf(integer));

                    }
                });
    }
    private void resetVerifyCodeBtn(boolean clickAble) {
        // Unclickable with a grey background while counting down; clickable with the normal
        // background once restored.
        btnVerifyCode.setClickable(clickAble);
        btnVerifyCode.setBackgroundResource(clickAble? R.drawable.change_phone_btn_bg: R.drawable.change_phone_btn_grey_bg);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loop thread and unsubscribes so that no further tick updates the button; the
        // presenters are detached to pair with attachView in onCreate.
        interrupted = true;
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (mCPresenter != null) {
            mCPresenter.detachView();
        }
        if (mBPresenter!=null){
            mBPresenter.detachView();
        }

    }
    @Override
    public void showDialog() {
        // Returns early if a progress dialog is already showing, so repeated calls do not stack
        // dialogs; the new dialog cannot be cancelled by the user.
        if (pDialog != null && pDialog.isShowing())
            return;
        pDialog = new SweetAlertDialog(ChangePhoneActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(ChangePhoneActivity.this));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void bindPhoneSuccess(BaseObject obj) {

    }

    @Override
    public Map<String, String> getBindPhoneParameters() {
        return null;
    }

    @Override
    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
    }

    @Override
    public Map<String, String> getPhoneVerifyCodeParameters() {
        Map<String, String> parms = new HashMap<String, String>();
        // The code is requested for the new number, not the old one, sent under the key tel and
        // encrypted.
        parms.put("tel", newPhoneNum.getText().toString().trim());
        return EncryptNewUtils.encryptParams(parms);
    }

    @Override
    public void phoneVerifySuccess(BaseObject obj) {

        int status = obj.getStatus();
        // Only a success leaves the countdown running. The limit status also disables further
        // requests, and any other status stops the countdown so the button becomes usable again.
        if (status == Constant.SUCCESS) {
            MyToast.showLong("验证码已发送!");
        } else if(status == GET_VERIFY_CODE_LIMITED){
            enableGetVerifyCode =false;
            //短信发送次数已达上限
            MyToast.showLong(obj.getMsg());
            //提前打断计时器的连续运行
            interrupted =true;

        } else {
            MyToast.showLong(obj.getMsg());
            //提前打断计时器的连续运行
            interrupted =true;
        }

    }
    @Override
    public void failed(String msg) {
        MyToast.showShort(msg);
    }
}
