/*
 * Lets the user set a new password either for one account or, in batch mode, for every subordinate
 * account under it, through a presenter that answers via showCount, showResult and showOnError.
 * onCreate reads the account name, id and batch flag from intent extras. In batch mode it first
 * requests the subordinate count, which showCount stores before redrawing the header. Both fields
 * filter typed input, and their debounced text changes enable OK once both are non-empty. A
 * successful non-batch change of the logged-in user's own password logs out and reopens login; any
 * other success just closes the screen.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.SubAccountCount;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.presenter.ChangeAccountPwdPresenter;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.ChangeAccountPwdInterface;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeAccountPwdActivity extends BaseActivity implements View.OnClickListener, ChangeAccountPwdInterface {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.msg)
    TextView msgTextView;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.verify_password)
    EditText verifyPassword;
    @BindView(R.id.buttonOk)
    Button btnOk;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.ll_error)
    MyErrorLayout llError;
    /**
     * True means a batch change: the header shows the subordinate count and the request carries
     * BatchChange "1".
     */
    private boolean isChangeAll = false;
    /**
     * Stays 0 until showCount runs, so the first batch header reads "共0个" until the count arrives.
     */
    private int subAccountNum = 0;
    private ChangeAccountPwdPresenter mPresenter;
    private String mAccount;
    /**
     * Account whose password is changed; showResult compares it with the logged-in user's id to
     * decide whether to log out.
     */
    private int changePwdUserId;

    /**
     * One observer is shared by both fields and reaches the activity only through a soft
     * reference, so debounced events still pending do not keep it strongly reachable.
     */
    private Observer<TextViewTextChangeEvent> observer = new MyObserver(this);

    /**
     * 屏蔽emoji表情
     */
    private InputFilter[] inputFilter = new InputFilter[]{new InputFilter() {
        // Returning "" discards the typed text and returning source keeps it. Input is rejected
        // when the field already holds 16 or more characters, when EmojiUtils flags it, or when it
        // ends with a space. For example, typing "a" into a field of 16 characters is dropped.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String toUpperCase = source.toString().toUpperCase();
            if (dest.toString().length() >= 16) {
                return "";
            }
            if (!EmojiUtils.isEmojiCharacter(source) && !toUpperCase.endsWith(" "))//if is not a emoji
            {
                return source;
            }
            return "";
        }
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account_pwd);
        unbinder = ButterKnife.bind(this);
        mPresenter = new ChangeAccountPwdPresenter(DataManager.getInstance(), appContext);
        mPresenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras the name is empty, batch mode is off and the id is 0.
        mAccount = bundle != null ? bundle.getString("current.account") : "";
        isChangeAll = bundle != null && bundle.getBoolean("canEditPassword");
        changePwdUserId = bundle != null ? bundle.getInt("current.account.id") : 0;
        // The count is requested only in batch mode; showCount later calls initView again to show
        // it.
        if (isChangeAll)
            mPresenter.getSubordinatesCount();
        initView();
        initListener();
        // Both fields start empty, so this leaves OK disabled and grey until the text observers
        // report input.
        checkButtonState();
    }

    private void initView() {
        String msg;
        if (isChangeAll) {
            // For example, account "abc" with 12 subordinates renders as 您正在修改"abc"下属密码, 共12个.
            msg = String.format("您正在修改\"%s\"下属密码, 共%d个 (包含子账号的下级账号)", mAccount, subAccountNum);
        } else {
            msg = String.format("您正在修改\"%s\"密码", mAccount);
        }
        msgTextView.setText(msg);
        titleContent.setText("修改密码");

        // Reload from the error layout retries the subordinate-count request.
        llError.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                mPresenter.getSubordinatesCount();
            }
        });

        // setFilters replaces any filters the layout set on these fields with the single filter
        // above.
        newPassword.setFilters(inputFilter);
        verifyPassword.setFilters(inputFilter);
    }

    private void initListener() {
        // Each field emits only after 500 ms without further typing, then delivers on the main
        // thread because checkButtonState changes views.
        RxTextView.textChangeEvents(newPassword)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        RxTextView.textChangeEvents(verifyPassword)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @OnClick({R.id.buttonOk, R.id.title_return})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonOk:
                onSubmit();
                break;
            case R.id.title_return:
                onBackPressed();
                break;
        }
    }

    private void onSubmit() {
        if (verify()) {
            // The presenter takes the request body from getMyParams, so verify must pass before
            // that is read.
            mPresenter.changeAccountPassword();
        }
    }

    private boolean verify() {
        // Checks run in order on trimmed text: empty, then mismatch, then length; the first
        // failure shows a toast and returns false.
        String newPwd = newPassword.getText().toString().trim();
        String vPwd = verifyPassword.getText().toString().trim();
        if (newPwd.equals("")) {
            MyToast.showShort("请输入新密码!");
            return false;
        }
        if (!newPwd.equals(vPwd)) {
            MyToast.showShort("两次输入新密码不一致!");
            return false;
        }
        // For example, "12345" fails and "123456" passes; 17 characters cannot reach this point
        // through typing because the filter stops at 16.
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            MyToast.showLong("密码长度应为6~16位!");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public Map<String, String> getMyParams() {
        HashMap<String, String> param = new HashMap<>();
        // The raw field text is sent here, whereas verify compared the trimmed values.
        param.put("NewUserPwd", newPassword.getText().toString());
        param.put("ChangePwdUserId", String.valueOf(changePwdUserId));
        param.put("BatchChange", isChangeAll ? "1" : "0");
        // The whole map passes through EncryptNewUtils.encryptParams, and the returned map is what
        // the presenter sends.
        return EncryptNewUtils.encryptParams(param);
    }

    @Override
    public void showResult(BaseObject so) {
        // The server message is shown for every status; only a success status goes on to log out
        // or close.
        MyToast.showLong(so.getMsg());
        if (so.getStatus() == Constant.SUCCESS) {
            User user = appContext.getUser_2();
            // Logout happens only when the changed account is the signed-in user's own and the
            // change is not batch; a batch change or another account's change just closes the
            // screen.
            if (user != null && changePwdUserId == user.getUserId() && !isChangeAll) {
                MyToast.showLong("密码修改成功，请重新登录!");
                logout();
            } else {
                finish();
            }
        }
    }

    @Override
    public void showOnError() {
        llError.setVisibility(View.VISIBLE);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Sends the logout parameters through the login endpoint. Both the error and the success
        // callbacks run doLogout, so local sign-out happens even when the request fails.
        AppContext.httpService.login(getLogoutParams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<User>(activityInstance, false, true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        doLogout();
                    }

                    @Override
                    protected void showOnNext(User user) {
                        doLogout();
                    }
                });
    }

    /**
     * 注销登录操作
     */
    public void doLogout() {
        // Setting an empty tag set clears this device's JPush tags.
        HashSet<String> hashSet = new HashSet<>();
        JPushInterface.setTags(appContext, hashSet, null);
        // Drops the cached "User" entry, then closes the account, settings and home screens so
        // they do not remain under the login screen.
        ACache.get(appContext).remove("User");
        AppManager.getAppManager().finishActivity(ManageAccountActivity.class);
        AppManager.getAppManager().finishActivity(SystemSetActivity.class);
        AppManager.getAppManager().finishActivity(HomeNewActivity.class);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("edit", false);
        startActivity(intent);
        finish();
    }

    public Map<String, String> getLogoutParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("op", "logout");
        // The registration id is sent only when JPush returns a non-empty one.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(appContext))) {
            param.put("registrationId", JPushInterface.getRegistrationID(appContext));
        }
        return EncryptNewUtils.encryptParams(param);
    }

    @Override
    public void showCount(SubAccountCount obj) {
        llError.setVisibility(View.GONE);
        // A non-success status shows its message but still falls through to store the count and
        // redraw.
        if (obj.getStatus() != Constant.SUCCESS) {
            MyToast.showLong(obj.getMsg());
        }
        if (null != obj) {
            subAccountNum = obj.getData();
            initView();
        }
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity; the soft
     * reference is its only link.
     */
    private static class MyObserver implements Observer<TextViewTextChangeEvent> {

        public SoftReference<ChangeAccountPwdActivity> softReference;

        public MyObserver(ChangeAccountPwdActivity activity) {
            softReference = new SoftReference<ChangeAccountPwdActivity>(activity);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(TextViewTextChangeEvent ttc) {
            // Events that arrive after the activity has been cleared from the soft reference are
            // ignored.
            if (null != softReference && null != softReference.get()) {
                softReference.get().checkButtonState();
            }
        }
    }

    private boolean allDataReady() {
        String newPwd = newPassword.getText().toString();
        String vPwd = verifyPassword.getText().toString();
        return !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(vPwd);
    }

    /**
     * OK turns blue and becomes enabled only when both fields are non-empty; matching and length
     * are checked later in verify.
     */
    private void checkButtonState() {
        boolean ready = allDataReady();
        btnOk.setBackgroundColor(getResources().getColor(ready ? R.color.title_bg_blue : R.color.grey4));
        btnOk.setEnabled(ready);
    }
}
