/*
 * Drives the account details screen: it shows the signed-in user's avatar, nickname and region,
 * the app version, and rows that open sub-screens or web pages. Each onResume reloads the user
 * from the app context and asks two presenters for server state. Their callbacks (showResult,
 * showOnError, onSuccessResult, onFailed) decide whether the member-management and
 * phone-management rows are shown. All clicks pass through one throttled handler, which also
 * covers logout, draft deletion, log upload and a hidden camera-ratio switch. EventBus is
 * registered in onCreate and unregistered in onDestroy, and LogUpResult events posted on it become
 * toasts.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.ThreadPoolUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.DialogUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.ErrorLogUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.ShowRedData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.account.AccountManagerVo;
import com.garlanix.jcpt.data.vo.account.AccountParentVo;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.javamail.LogUpResult;
import com.garlanix.jcpt.presenter.CheckAccountStatePresenter;
import com.garlanix.jcpt.presenter.UserAccountPresenter;
import com.garlanix.jcpt.service.DeleteDraftCallable;
import com.garlanix.jcpt.ui.phonemanager.PhoneManagerActivity;
import com.garlanix.jcpt.ui.phonemanager.UserManagerActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.view.AutoFitTextView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.CheckAccountStateInterface;
import com.garlanix.jcpt.viewinterface.UserAccountInterface;
import com.garlanix.lib.crash.LogsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for both presenters, so their results arrive through the interface methods at
 * the end of the class rather than through return values.
 */
public class SystemSetActivity extends BaseActivity implements View.OnClickListener, UserAccountInterface, CheckAccountStateInterface {

    @BindView(R.id.setting_ivDot)
    ImageView ivDot;

    @BindView(R.id.setting_ver)
    TextView settingTv;

    @BindView(R.id.tvLog)
    TextView tvLog;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.settting_msg)
    ImageView msg;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.tvName)
    AutoFitTextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.guanyv)
    RelativeLayout guanyv;
    @BindView(R.id.user_manager_layout)
    RelativeLayout userManagerLayout;
    @BindView(R.id.mgrAccountLayout)
    RelativeLayout mgrAccountLayout;
    @BindView(R.id.mgrPhoneLayout)
    RelativeLayout mgrPhoneLayout;
    @BindView(R.id.rel_third_list)
    RelativeLayout relThirdList;

    @BindView(R.id.tv_camera_config)
    TextView tvCameraConfig;
    @BindView(R.id.rel_camera_config)
    RelativeLayout relCameraConfig;
    @BindView(R.id.btn_camera_change)
    Button btnCameraChange;
    @BindView(R.id.tv_del_draft)
    TextView tvDelDraft;
    @BindView(R.id.rel_userinfo_list)
    RelativeLayout relUserInfoList;
    /**
     * Answers whether the cached phone number belongs to a manager; the answer toggles
     * mgrPhoneLayout in onSuccessResult and onFailed.
     */
    UserAccountPresenter userAccountPresenter;
    /**
     * Read once in onCreate and reused both for the version label and as the version query value
     * of the about page.
     */
    String versionName;
    @BindView(R.id.ll_error)
    MyErrorLayout llError;
    /**
     * Checks the account state; its answer lands in showResult or showOnError and decides whether
     * mgrAccountLayout is visible.
     */
    private CheckAccountStatePresenter mPresenter;
    public String savePath;
    /**
     * Refreshed from appContext on every onResume, so edits made on sub-screens show up when the
     * user returns.
     */
    User user;

    /**
     * Counts taps on the title toward the hidden camera-config switch; it is reset after each
     * reveal.
     */
    int titleClickCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        // Binding has to come before any of the bound views are touched, because title_content and
        // settingTv are written right after it.
        unbinder = ButterKnife.bind(this);
        title_content.setText("账号详情");
        versionName = AppUtils.getVersionName(this);
        settingTv.setText("V" + versionName);
        // Registration here is paired with the unregister call in onDestroy, which stops events
        // reaching a destroyed screen.
        EventBus.getDefault().register(this);
        mPresenter = new CheckAccountStatePresenter(DataManager.getInstance(), activityInstance);
        mPresenter.attachView(this);
        userAccountPresenter = new UserAccountPresenter(DataManager.getInstance(), activityInstance);
        userAccountPresenter.attachView(this);
        // The error layout's reload button re-runs only the account-state check, not the manager
        // check.
        llError.setOnReloadClickLintener(() -> mPresenter.checkAccountState());
    }

    private void checkAccountState() {
        mPresenter.checkAccountState();
    }

    /**
     * Rebuilds the header from the stored user and then starts the account-state request.
     */
    private void initView() {
        user = appContext.getUser_2();
        String userPic = user.getUserPic();
        // When the user has no picture, the drawee view is left untouched and keeps whatever it
        // showed before.
        Uri uri = userPic != null ? Uri.parse(userPic) : null;
        if (uri != null) {
            img.setImageURI(uri);
        }
        tvName.setText(user.getNickName());
        // When province and city carry the same name, it is shown once; otherwise both are joined
        // as "province-city".
        if (user.getProvinceName().equals(user.getCityName())) {
            tvAddress.setText(user.getProvinceName());
        } else {
            tvAddress.setText(user.getProvinceName() + "-" + user.getCityName());
        }
        checkAccountState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, not just on create, so role or state changes made
        // elsewhere become visible after coming back.
        initView();
        checkUsrIsManager();
    }

    /**
     * Runs on the main thread with priority 10, ahead of lower-priority subscribers, and accepts
     * every event type; the instanceof chain below picks out the two it cares about.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void OnEvent(Object obj) {
        if (obj instanceof ShowRedData) {
            // red-dot events need no handling here
        } else if (obj instanceof LogUpResult) {
            MyToast.showLong(((LogUpResult) obj).upResult);
        }
    }

    /**
     * Opens the privacy policy in the in-app web view; webview_title 1 is the same flag value the
     * user agreement uses.
     */
    private void gotoXy(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("path", "http://h5.vendor.example/protocal/ypg/privacy/");
        intent.putExtra("webview_title", 1);
        context.startActivity(intent);
    }

    /**
     * Opens the user agreement in the in-app web view with the same webview_title flag as the
     * privacy page.
     */
    private void gotoYhxy(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("path", "https://h5.vendor.example/protocal/ypg/user-protocal.html");
        intent.putExtra("webview_title", 1);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_del_draft, R.id.tv_edit, R.id.user_manager_layout, R.id.mgrAccountLayout, R.id.guanyv, R.id.rlUserInfo, R.id.yhxy,
            R.id.yszc, R.id.settting_msg, R.id.mgrPhoneLayout, R.id.rel_third_list, R.id.title_content,
            R.id.tvLog, R.id.btn_camera_change, R.id.rel_userinfo_list})
    @Override
    public void onClick(View v) {
        // The throttle check comes before the switch, so a rapid second tap on any bound view is
        // ignored.
        if (ClickControlTool.isCanNotToClick()) {
            return;
        }
        // Only the about-page case fills this bundle; the other cases either pass no extras or
        // build their own Intent.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tvLog://日志查看
                //弹框是否上传错误日！
                DialogUtil.showDialogIsUpLog(this, new DialogUtil.OrderDialogListener() {
                    @Override
                    public void confirm() {
                        new Thread() {
                            @Override
                            public void run() {
                                ErrorLogUtils.getInstance().writeLog2Local(true);
                            }
                        }.start();
                    }

                    @Override
                    public void cancel() {
                        ActivityHelp.startActivity(SystemSetActivity.this, LogsActivity.class);
                    }
                });
                break;
            case R.id.mgrPhoneLayout:
                MobclickAgent.onEvent(this, "phone_manager");
                ActivityHelp.startActivity(this, PhoneManagerActivity.class);
                break;
            case R.id.rlUserInfo:
                ActivityHelp.startActivity(this, UserInfoActivity.class);
                break;
            case R.id.rel_userinfo_list:
                ActivityHelp.startActivity(this, UserInfoListActivityH5.class);
                break;
            case R.id.guanyv:
                bundle = new Bundle();
                // The version name is appended straight after the path's trailing "version=", so
                // the page receives it as that query value.
                bundle.putString("path", AppContext.getHttpOrHttpsUrl("/APP/MPage/mAbout.html?version=") + versionName);
                bundle.putString("title", "关于");
                ActivityHelp.startActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.user_manager_layout:
                MobclickAgent.onEvent(this, "user_manager");
                ActivityHelp.startActivity(this, UserManagerActivity.class);
                break;
            case R.id.mgrAccountLayout:
                MobclickAgent.onEvent(this, "member_manager");
                ActivityHelp.startActivity(this, ManageAccountActivity.class);
                break;
            case R.id.yszc:
                gotoXy(this);
                break;
            case R.id.yhxy:
                gotoYhxy(this);
                break;
            case R.id.settting_msg:
                // Hides the red dot and clears the global message flag before opening the messages
                // screen, so the dot stays off when this screen resumes.
                ivDot.setVisibility(View.GONE);
                Constant.MSGRED = false;
                ActivityHelp.startActivity(this, MessageActivity.class);
                MobclickAgent.onEvent(this, "msg_click_settting");
                break;
            case R.id.rel_third_list:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "与第三方共享个人信息清单");
                intent.putExtra("path", "https://h5.vendor.example/protocal/ypg/user-inf/ypg-user-inf.html");
                // Uses webview_title 2, while the privacy and agreement pages use 1.
                intent.putExtra("webview_title", 2);
                startActivity(intent);
                break;
            case R.id.btn_camera_change:
                changeCameraConfig();
                break;
            case R.id.title_content:
                // hidden switch: tapping the title more than 7 times reveals the camera config
                if (++titleClickCount > 7) {
                    // The eighth tap reveals the config because the pre-increment must exceed 7;
                    // the counter then drops back to 0, so another eight taps are needed to reveal
                    // it again.
                    titleClickCount = 0;
                    MyToast.showShort("相机配置已打开");
                    showCameraConfig();
                }
                break;
            case R.id.tv_edit:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要退出该账号吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(sDialog -> {
                            sDialog.dismissWithAnimation();
                            // The parameters carry op=logout even though the endpoint is named
                            // login.
                            AppContext.httpService.login(getLoginParams())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new BaseSubscribe<User>(activityInstance, true, true, true) {
                                        @Override
                                        protected void showOnError(String s, Throwable e) {
                                            e.printStackTrace();
                                            AppUtils.logout(SystemSetActivity.this.appContext, SystemSetActivity.this);
                                        }

                                        @Override
                                        protected void showOnNext(User data) {
                                            AppUtils.logout(SystemSetActivity.this.appContext, SystemSetActivity.this);
                                        }
                                    });
                        })
                        .show();
                break;
            case R.id.tv_del_draft:
                DialogUtil.showDialogDelDraft(this, "删除本机草稿箱内容，一旦删除无法恢复确定要删除么？", new DialogUtil.OrderDialogListener() {
                    @Override
                    public void confirm() {
                        deleteLocalGBData();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    /**
     * Deletes draft files on a one-thread pool, waits a bounded time, then clears the draft table
     * in the database.
     */
    private void deleteLocalGBData() {
        // initFile runs before the callable is created, so the draft deletion works on initialized
        // file state.
        appContext.initFile();
        DeleteDraftCallable callable = new DeleteDraftCallable();
        FutureTask<?> task = new FutureTask<>(callable);
        ThreadPoolUtils threadPoolUtils = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 1);
        threadPoolUtils.execute(task);
        // shutDown after execute stops further submissions while still letting the queued task
        // run.
        threadPoolUtils.shutDown();
        // wait briefly for the draft files to be removed before clearing the database
        int i = 1;
        // Trace: i goes 2, 3, then 4, with a 500 ms sleep at each step, and breaks at 4, so the UI
        // thread waits at most about 1.5 s; the database is then cleared and success is shown even
        // if the file task has not finished.
        while (!task.isDone()) {
            i++;
            try {
                Thread.sleep(500);
                LogUtil.e("TAG", "正在删除");
                if (i > 3) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        DBManager.getInstance().deleteDraftAll();
        MyToast.showCenterShort("删除成功");
    }

    /**
     * Does nothing when flag is false; when it is true, photo info is saved before the logs screen
     * opens.
     */
    private void openLogsIfConfirmed(boolean flag) {
        if (flag) {
            ErrorLogUtils.getInstance().saveLocalPhotoInfo();
            //去往错误日志页面
            ActivityHelp.startActivity(this, LogsActivity.class);
        }
    }

    /**
     * Lets CameraUtil switch the camera configuration, then redraws the ratio label so it reflects
     * the new values.
     */
    private void changeCameraConfig() {
        CameraUtil.changeCameraConfig(this);
        showCameraConfig();
    }

    /**
     * Makes the config row visible and shows the current ratio as width:height taken from
     * CameraUtil.
     */
    private void showCameraConfig() {
        relCameraConfig.setVisibility(View.VISIBLE);
        tvCameraConfig.setText("当前相机宽高比是：" + CameraUtil.getCameraUnitWidth() + ":" + CameraUtil.getCameraUnitHeight());
    }

    /**
     * Builds a signed request: the cached phone, or an empty string if none is cached, plus the
     * public params. The sign entry goes in last because it is computed over everything put before
     * it.
     */
    private void checkUsrIsManager() {
        Map<String, String> params = new HashMap<>();
        String cachePhone = ACache.get(AppContext.getContext()).getAsString("LOGIN_PHONE");
        params.put("telephone", cachePhone == null ? "" : cachePhone);
        params.putAll(EncryptNewUtils.generatePublicParams());
        params.put("sign", EncryptNewUtils.getMD5Sign(params));
        userAccountPresenter.getIsManager(params);
    }

    /**
     * registrationId is included only when the push registration ID is non-empty, so a device that
     * has not registered sends op alone.
     */
    public Map<String, String> getLoginParams() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "logout");
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(appContext))) {
            params.put("registrationId", JPushInterface.getRegistrationID(appContext));
        }
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts from an empty map, so the returned parameters hold only what encryptParams derives
     * from it.
     */
    @Override
    public Map<String, String> getMyParams() {
        Map<String, String> params = new HashMap<>();
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public void showOnError() {
        // The null checks guard the case where the view fields are no longer bound when the
        // callback arrives.
        if (llError != null) {
            llError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showResult(boolean isSuccess) {
        if (llError != null && mgrAccountLayout != null) {
            llError.setVisibility(View.GONE);
            mgrAccountLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSuccessResult(int op, AccountParentVo data) {
        // Only the manager-check result is handled; other operations and other result types are
        // ignored.
        if (op == UserAccountPresenter.METHOD_IS_MANAGER && data instanceof AccountManagerVo) {
            AccountManagerVo vo = (AccountManagerVo) data;
            if (mgrAccountLayout != null) {
                // Role 1 shows the phone-management row and any other role hides it.
                if (vo.getRole() == 1) {
                    mgrPhoneLayout.setVisibility(View.VISIBLE);
                } else {
                    mgrPhoneLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailed(int op, int code, String msg) {
        // A failed manager check hides the phone-management row, so it is never left showing after
        // an error.
        if (op == UserAccountPresenter.METHOD_IS_MANAGER) {
            mgrPhoneLayout.setVisibility(View.GONE);
        }
    }
}
