/*
 * Lets a user confirm a phone number with an SMS code before reaching the home screen. The number
 * field accepts only digits, starting with 1. The code button asks BindPhoneVerifyCodePresenter
 * for a code and starts a 60-second countdown, and the submit button sends the number and code.
 * The countdown runs on a Timer whose task posts messages to OptimizeHandler, which updates the
 * button on the main thread. The presenter answers through phoneVerifySuccess, bindPhoneSuccess or
 * failed; a rejected code request or a successful bind stops the countdown, and a successful bind
 * opens HomeNewActivity.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.presenter.BindPhoneVerifyCodePresenter;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.viewinterface.BindPhoneVerifyCodeInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定
 */
public class BindPhoneActivity extends BaseActivity implements BindPhoneVerifyCodeInterface,Runnable {


    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.phone_num_bind)
    EditText phoneNum;
    @BindView(R.id.get_verifiycode)
    TextView getVerifiycode;
    @BindView(R.id.verificationcode)
    EditText verificationcode;
    @BindView(R.id.phone_verfi_submit)
    Button phoneVerfiSubmit;
    @BindView(R.id.activity_bind_phone)
    RelativeLayout activityBindPhone;
    @BindView(R.id.verfiy_phone_layout)
    LinearLayout verfiyPhoneLayout;


    private Timer timer;
    BindPhoneVerifyCodePresenter bindPhoneVerifyCodePresenter;
    /**
     * Seconds left on the code button. The handler shows and decrements this value on each tick
     * and resets it to 60 whenever the countdown stops.
     */
    private int time = 60;
    private User user;

    /**
     * Receives countdown messages from the Timer thread, so that view changes run on the thread
     * that created the activity.
     */
    private Handler handler = new OptimizeHandler(this);

    private static class OptimizeHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a destroyed activity alive;
         * handleMessage then simply returns.
         */
        private WeakReference<Context> reference;

        public OptimizeHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            BindPhoneActivity activity = (BindPhoneActivity) reference.get();
            if (activity == null) {
                return;
            }
            // If the bound field has been cleared, the view is fetched again by id before it is
            // used.
            if (activity.getVerifiycode == null) {
                activity.getVerifiycode = (TextView) activity.findViewById(R.id.get_verifiycode);
            }
            switch (msg.what) {
                // Message 1 is one countdown tick. Starting from 60, the first tick shows "60秒"
                // and leaves 59. The button counts from 60 down to 1, and the tick after 1 finds
                // time at 0, stops the timer and re-enables the button.
                case 1:
                    if (activity.time > 0) {
                        activity.getVerifiycode.setEnabled(false);
                        activity.getVerifiycode.setBackgroundResource(R.drawable.change_phone_btn_grey_bg);
                        activity.getVerifiycode.setText(activity.time + "秒");
                        --activity.time;
                    } else {
                        if (activity.timer != null) {
                            activity.timerCancel();
                            activity.time = 60;
                            activity.getVerifiycode.setText("获取验证码");
                            activity.getVerifiycode.setBackgroundResource(R.drawable.verfiy_code_border);
                            activity.getVerifiycode.setEnabled(true);
                        }
                    }
                    break;
                // Message 2 stops the countdown at once. It acts only while a timer object is
                // still set, and timerCancel nulls that field, so a later duplicate message does
                // nothing.
                case 2:
                    if (activity.timer != null) {
                        activity.timerCancel();
                        activity.time = 60;
                        activity.getVerifiycode.setBackgroundResource(R.drawable.verfiy_code_border);
                        activity.getVerifiycode.setText("获取验证码");
                        activity.getVerifiycode.setEnabled(true);
                    }
                    break;
            }
        }


    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        unbinder = ButterKnife.bind(this);
        user = appContext.getUser_2();
        initViews();

    }

    private void initViews() {
        titleReturn.setVisibility(View.INVISIBLE);
        search.setVisibility(View.INVISIBLE);
        titleContent.setText("信息验证");
        phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        bindPhoneVerifyCodePresenter = new BindPhoneVerifyCodePresenter(DataManager.getInstance(), activityInstance);
        bindPhoneVerifyCodePresenter.attachView(this);
            // Only the ten digit characters are accepted from the keyboard, while the field still
            // reports a phone input type.
            phoneNum.setKeyListener(new NumberKeyListener() {
                 protected char[] getAcceptedChars() {
                     char[] numberChars = {'1','2','3','4','5','6','7','8','9','0'};
                        return numberChars;
                     }
                @Override
                public int getInputType() {
                    return android.text.InputType.TYPE_CLASS_PHONE;
                }
            });

            InputFilter[] filters = new InputFilter[1];
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {

                    String str = charSequence.toString();
                    // i2 is the position in the existing text where the new text is inserted. Text
                    // inserted at the start must begin with 1, and anything inserted at index 11
                    // or later is dropped, so typing stops at 11 digits. Example: typing 2 into an
                    // empty field returns an empty string, and nothing appears.
                    if (i2 == 0 && !TextUtils.isEmpty(str))
                    {
                        if (!str.startsWith("1")) {
                            return "";
                        }
                    }
                    if (i2 >= 11)
                    {
                        return "";
                    }
                    return charSequence;
                }
            };
            filters[0] = filter;
            phoneNum.setFilters(filters);




    }



    @Override
     protected void onResume() {
         super.onResume();
         // The soft keyboard toggle runs on a separate thread after a 400 ms sleep, so onResume
         // returns without waiting.
         new Thread(this).start();
     }



    @Override
     public void run() {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

             InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
             imm.isActive();
             imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    @OnClick({R.id.get_verifiycode, R.id.phone_verfi_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.get_verifiycode:
                getVerCode();
                break;
            case R.id.phone_verfi_submit:
                bindPhoneAndDev();
                break;
            default:
                break;
        }
    }


    private void getVerCode() {
        KeyBoardUtils.hindKeyBoard(this);
        // The countdown starts as soon as the request is sent, without waiting for the reply;
        // phoneVerifySuccess stops it again if the server rejects the request.
        if (VerifyValidUtils.checkPhoneNum(phoneNum)) {
            bindPhoneVerifyCodePresenter.getVerificationCode();
            RunTimer();
        }
    }



    private void bindPhoneAndDev() {
        KeyBoardUtils.hindKeyBoard(this);
        if (VerifyValidUtils.checkPhoneNum(phoneNum) && checkVerfiy()) {

                // The progress dialog shown here is dismissed in bindPhoneSuccess or in failed,
                // whichever the presenter calls.
                CommonUtil.showDialog(activityInstance);
                bindPhoneVerifyCodePresenter.bindPhoneAndDev();
        }
    }

    private boolean checkVerfiy() {
        // An empty code and a code that fails the StringUtil format check each show their own
        // toast and block the submit.
        if (TextUtils.isEmpty(verificationcode.getText().toString().trim())) {
            MyToast.showShort("请输入验证码");
            return false;
        } else if (!StringUtil.isVerifiyCodeNumberValid(verificationcode.getText().toString().trim())) {
            MyToast.showShort("验证码输入错误");
            return false;
        }
        return true;
    }


    public void RunTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };

        // newTimer cancels any running timer first, so tapping the button again never leaves two
        // tick sources counting down the same time value.
        newTimer();
        timer.schedule(task, 100, 1000); // 0.1s后启动任务，每1s执行一次
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back, call, star, symbol and volume presses do
        // nothing on this screen. All other keys keep their default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_STAR:
            case KeyEvent.KEYCODE_SYM:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }

    }




    @Override
    protected void onDestroy() {
        LogUtil.e("BindPhoneActivity", "onDestroy");
        super.onDestroy();
        if (bindPhoneVerifyCodePresenter != null) {
            bindPhoneVerifyCodePresenter.detachView();
        }
        bindPhoneVerifyCodePresenter = null;
        // Cancelling here keeps further ticks from reaching the handler once the screen is gone.
        timerCancel();
    }

    @Override
    public Map<String, String> getPhoneVerifyCodeParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", phoneNum.getText().toString().trim());
        // The code request sends only the trimmed phone number, after it passes through
        // EncryptNewUtils.encryptParams.
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public Map<String, String> getBindPhoneParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", phoneNum.getText().toString().trim());
        // The bind request carries the number as tel and the entered code as provingNo.
        params.put("provingNo", verificationcode.getText().toString().trim());
        return EncryptNewUtils.encryptParams(params);
    }






    //创建新的timer
    private synchronized void newTimer() {
        // The previous timer is cancelled before a new one is created, so at most one countdown
        // task is scheduled at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
    }

    private synchronized void timerCancel() {

        LogUtil.e("BindPhoneActivity", "timerCancel");

        if (timer != null) {
            timer.cancel();
        }
        // Nulling the field makes the handler's timer != null checks treat the countdown as
        // stopped.
        timer = null;
    }

    @Override
    public void phoneVerifySuccess(BaseObject result) {

        // On a non-success status the countdown is reset: message 2 is queued and the timer is
        // cancelled here. The field is not nulled yet, so when the handler later runs message 2 it
        // still sees a timer, resets the button and clears the field. The server message is shown
        // whatever the status.
        if (Constant.SUCCESS != result.getStatus()) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
            if (timer != null) {
                timer.cancel();
                time = 60;
            }
        }
        MyToast.showShort(result.getMsg());
    }

    @Override
    public void bindPhoneSuccess(BaseObject result) {
        dismissDialog();
        if (result.getStatus() == Constant.SUCCESS) {
            //绑定成功，跳转

            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }

            //开启推送
            if (JPushInterface.isPushStopped(appContext)) {
                JPushInterface.resumePush(appContext);
            }
            MyToast.showShort("成功登录");
            //保存电话号码
            ACache.get(appContext).put("phone_num", phoneNum.getText().toString().trim());
            // The same trimmed number is stored both in ACache under "phone_num" and on the User
            // object taken from appContext in onCreate.
            user.setTelephone(phoneNum.getText().toString().trim());
            ActivityHelp.startActivity(this, HomeNewActivity.class);
            finish();

        } else {
            MyToast.showShort(result.getMsg());
        }

    }

    @Override
    public void failed(String errorMsg) {
        // Request errors end like a failed bind: the dialog closes and the error text is shown.
        dismissDialog();
        MyToast.showShort(errorMsg);
    }
}
