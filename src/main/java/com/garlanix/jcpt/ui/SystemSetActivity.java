/*
 * Shows the signed-in user's account details and handles the settings entries on this screen: log
 * upload, messages, agreements, the about page, account and phone management, logout, a hidden
 * camera-ratio switch and deletion of local drafts. onCreate binds the views, registers with
 * EventBus and attaches two presenters. Each onResume reloads the profile, asks the account-state
 * presenter whether to show member management, and asks the account presenter whether the user is
 * a manager. The presenters answer through showOnError/showResult and onSuccessResult/onFailed,
 * which only toggle layout visibility. The EventBus registration in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.garlanix.jcpt.ui;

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
 * 系统设置页
 */
public class SystemSetActivity extends BaseActivity implements View.OnClickListener, UserAccountInterface, CheckAccountStateInterface {

    @BindView(R.id.guanyv)
    RelativeLayout guanyv;
    @BindView(R.id.setting_ver)
    TextView settingTv;
    @BindView(R.id.settting_msg)
    ImageView msg;
    @BindView(R.id.setting_ivDot)
    ImageView ivDot;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.tvName)
    AutoFitTextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.rel_camera_config)
    RelativeLayout relCameraConfig;
    @BindView(R.id.btn_camera_change)
    Button btnCameraChange;
    @BindView(R.id.tv_camera_config)
    TextView tvCameraConfig;

    public String savePath;
    // 记录title点击次数
    int titleClickCount;
    @BindView(R.id.mgrPhoneLayout)
    RelativeLayout mgrPhoneLayout;
    @BindView(R.id.user_manager_layout)
    RelativeLayout userManagerLayout;

    @BindView(R.id.tvLog)
    TextView tvLog;
    /**
     * Reread from appContext by initView on every resume; it supplies the avatar, name and address
     * shown.
     */
    User user;

    /**
     * Read once in onCreate, then used both for the version label and as the version parameter of
     * the about page address.
     */
    String versionName;

    /**
     * Asks whether the current user is a manager; its answers arrive in onSuccessResult and
     * onFailed.
     */
    UserAccountPresenter userAccountPresenter;

    @BindView(R.id.mgrAccountLayout)
    RelativeLayout mgrAccountLayout;

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_error)
    MyErrorLayout llError;

    @BindView(R.id.tv_del_draft)
    TextView tvDelDraft;

    /**
     * Checks the account state; its outcome arrives in showOnError or showResult and decides
     * whether mgrAccountLayout is shown.
     */
    private CheckAccountStatePresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        // Binding has to come before the title and version labels below are set, because those
        // fields are filled only here.
        unbinder = ButterKnife.bind(this);
        title_content.setText("账号详情");
        versionName = AppUtils.getVersionName(SystemSetActivity.this);
        settingTv.setText("V" + versionName);
        // Registering here pairs with the unregister in onDestroy; without it OnEvent never
        // receives upload results.
        EventBus.getDefault().register(this);
        // Both presenters are built with the shared DataManager and the base activity instance,
        // then attached so that their callbacks reach this screen.
        mPresenter = new CheckAccountStatePresenter(DataManager.getInstance(), activityInstance);
        mPresenter.attachView(this);

        userAccountPresenter = new UserAccountPresenter(DataManager.getInstance(), activityInstance);
        userAccountPresenter.attachView(this);
        // The error layout's reload action repeats the account-state check. On success, showResult
        // hides the error layout again.
        llError.setOnReloadClickLintener(()->{mPresenter.checkAccountState();});
    }

    // 检查账号状态
    private void checkAccountState() {
        mPresenter.checkAccountState();
    }

    /**
     * Runs on every resume, so the profile shown follows whatever user appContext holds at that
     * moment.
     */
    private void initView() {
        user = appContext.getUser_2();
        String userPic = user.getUserPic();
        // A null picture address is never parsed, and the avatar view is left as it was.
        Uri uri = userPic != null ? Uri.parse(userPic) : null;
        if (uri != null) {
            img.setImageURI(uri);
        }
        tvName.setText(user.getNickName());
        // Equal province and city names are shown once. For example, province "A" with city "A"
        // gives "A", while "A" with city "B" gives "A-B".
        if (user.getProvinceName().equals(user.getCityName())) {
            tvAddress.setText(user.getProvinceName());
        } else {
            tvAddress.setText(user.getProvinceName() + "-" + user.getCityName());
        }

        // The account state is rechecked on each resume as part of refreshing the screen.
        checkAccountState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
        checkUsrIsManager();
    }

    /**
     * Receives any posted object on the main thread with priority 10. Only LogUpResult is acted
     * on, and its upResult text is shown as a long toast.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(Object event) {
        if (event instanceof LogUpResult) {
            // 上传文件完成
            MyToast.showLong(((LogUpResult) event).upResult);
        }
    }

    /**
     * 隐私协议
     */
    private void gotoXy(Context context) {
        // Both agreement pages open in WebViewActivity with a title, a page address under the key
        // "path", and webview_title set to 1.
        Intent intent_xy = new Intent(context, WebViewActivity.class);
        intent_xy.putExtra("title", "隐私协议");
        intent_xy.putExtra("path", "http://h5.example/protocal/ypg/privacy/");
        intent_xy.putExtra("webview_title", 1);
        context.startActivity(intent_xy);
    }


    /**
     * 用户协议
     */
    private void gotoYhxy(Context context) {
        Intent intent_xy = new Intent(context, WebViewActivity.class);
        intent_xy.putExtra("title", "用户协议");
        intent_xy.putExtra("path", "https://h5.example/protocal/ypg/user-protocal.html");
        intent_xy.putExtra("webview_title", 1);
        context.startActivity(intent_xy);
    }

    /**
     * Deletes drafts in two stages. First, DeleteDraftCallable runs on a one-thread pool while
     * this thread waits on it. Then DBManager clears every draft record and a toast confirms.
     */
    private void deleteLocalGBData(){


        appContext.initFile();
        DeleteDraftCallable callable = new DeleteDraftCallable();
        FutureTask<?> task = new FutureTask<>(callable);
        // A single-thread pool runs just this one task and is shut down as soon as the task is
        // handed over.
        ThreadPoolUtils executor = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 1);
        executor.execute(task);
        executor.shutDown();

        int times = 1;

        // Polls at most three times. times goes to 2, 3 and 4 across three 500 ms sleeps, and the
        // loop breaks once it passes 3, so the wait ends near 1.5 s even if the task is still
        // running.
        while(!task.isDone()){
            times = times + 1;
            try {
                Thread.sleep(500);
                LogUtil.e("TAG", "正在删除");
                if(times <= 3) { // 每次等待500ms，最多等待三次
                    continue;
                }

                break;

            } catch (InterruptedException e) {
                // An interrupt only prints the trace. The loop carries on, and that pass has
                // already been counted in times.
                e.printStackTrace();
            }

        }

        // Runs after the wait whatever the state of the file task, so the database draft records
        // are cleared even if the task has not finished.
        DBManager.getInstance().deleteDraftAll();
        MyToast.showCenterShort("删除成功");

    }


    @Override
    @OnClick({R.id.mgrAccountLayout, R.id.tvLog, R.id.rlUserInfo, R.id.yszc, R.id.yhxy, R.id.settting_msg, R.id.guanyv, R.id.mgrPhoneLayout, R.id.user_manager_layout, R.id.tv_edit, R.id.title_content, R.id.btn_camera_change, R.id.tv_del_draft})
    public void onClick(View v) {
        // Only the about entry fills this bundle; the other entries start their screens without
        // extras.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.tvLog:
                // Confirm runs writeLog2Local(true) on a new thread so the click handler returns
                // at once; cancel opens LogsActivity instead.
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
            case R.id.settting_msg:
                // Clears both the red dot and the shared Constant.MSGRED flag before opening the
                // message list.
                ivDot.setVisibility(View.GONE);
                Constant.MSGRED = false;
                ActivityHelp.startActivity(SystemSetActivity.this, MessageActivity.class);
                MobclickAgent.onEvent(this, "msg_click_settting");
                break;
            case R.id.mgrAccountLayout:
                MobclickAgent.onEvent(this, "member_manager");
                ActivityHelp.startActivity(SystemSetActivity.this, ManageAccountActivity.class);
                break;
            case R.id.guanyv:
                bundle = new Bundle();
                // The version name is appended right after "version=". For example, a version name
                // of 2.1.0 makes the address end in "?version=2.1.0".
                bundle.putString("path", AppContext.getHttpOrHttpsUrl("/APP/MPage/mAbout.html?version=") + versionName);
                bundle.putString("title", "关于");
                ActivityHelp.startActivity(SystemSetActivity.this, WebViewActivity.class, bundle);
                break;
            case R.id.yszc:
                gotoXy(this);
                break;
            case R.id.yhxy:
                gotoYhxy(this);
                break;
            case R.id.mgrPhoneLayout:
                MobclickAgent.onEvent(this, "phone_manager");
                ActivityHelp.startActivity(SystemSetActivity.this, PhoneManagerActivity.class);
                break;
            case R.id.rlUserInfo:
                ActivityHelp.startActivity(SystemSetActivity.this, UserInfoActivity.class);
                break;
            case R.id.user_manager_layout:
                MobclickAgent.onEvent(this, "user_manager");
                ActivityHelp.startActivity(SystemSetActivity.this, UserManagerActivity.class);
                break;


            case R.id.tv_edit://退出登录
                // Logout first asks for confirmation, then sends the op=logout parameters. Both
                // the success and the error callbacks call AppUtils.logout, so the local logout
                // happens even when the request fails.
                new SweetAlertDialog(SystemSetActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要退出该账号吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(sDialog -> {
                            sDialog.dismissWithAnimation();
                            // The request is subscribed on the io scheduler and observed on the
                            // main thread, so the callbacks below, which use the activity, run on
                            // the UI thread.
                            AppContext.httpService.login(getLoginParams())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new BaseSubscribe<User>(activityInstance, true, true, true) {
                                        @Override
                                        protected void showOnError(String message, Throwable exception) {
                                            exception.printStackTrace();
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
            case R.id.title_content:
                // Pre-increment means the eighth tap on the title (count 8 > 7) reveals the camera
                // settings. The counter then resets, so another eight taps are needed.
                if (++titleClickCount > 7) {
                    titleClickCount = 0;
                    MyToast.showShort("相机配置已打开");
                    showCameraConfig();
                }
                break;
            case R.id.btn_camera_change:
                changeCameraConfig();
                break;
            case R.id.tv_del_draft: //数据库删除草稿箱
                // Confirming runs deleteLocalGBData on the calling thread, including its wait;
                // cancel does nothing.
                DialogUtil.showDialogDelDraft(SystemSetActivity.this, "删除本机草稿箱内容，一旦删除无法恢复确定要删除么？", new DialogUtil.OrderDialogListener() {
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
     * Switches the camera ratio through CameraUtil, then shows the panel again so the label
     * reflects the new ratio.
     */
    private void changeCameraConfig() {
        CameraUtil.changeCameraConfig(this);
        showCameraConfig();
    }

    /**
     * 显示相机配置
     */
    private void showCameraConfig() {
        // Makes the hidden camera panel visible and writes the ratio as width:height, taken from
        // CameraUtil.
        relCameraConfig.setVisibility(View.VISIBLE);
        tvCameraConfig.setText("当前相机宽高比是：" + CameraUtil.getCameraUnitWidth() + ":" + CameraUtil.getCameraUnitHeight());
    }

    /*
     *
     *  功能： 校验，当前用户是否是管理者
     * */
    private void checkUsrIsManager() {
        Map<String, String> map = new HashMap<>();
        //电话号码
        String mTellPhone = ACache.get(AppContext.getContext()).getAsString("LOGIN_PHONE");
        // A missing cached phone number is sent as an empty string, so the telephone key is always
        // present when the sign is computed.
        if (mTellPhone == null) {
            mTellPhone = "";
        }

        map.put("telephone", mTellPhone);
        map.putAll(EncryptNewUtils.generatePublicParams());
        // The sign is computed over the telephone and the public parameters and added last, so it
        // covers every entry put before it and none put after.
        map.put("sign", EncryptNewUtils.getMD5Sign(map));
        userAccountPresenter.getIsManager(map);
    }


    public Map<String, String> getLoginParams() {
        Map<String, String> params = new HashMap<>();
        // The registration id is added only when JPush returns a non-empty one. The map is then
        // replaced by the result of encryptParams, and that result is what the request sends.
        params.put("op", "logout");
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(appContext))) {
            params.put("registrationId", JPushInterface.getRegistrationID(appContext));
        }
        params = EncryptNewUtils.encryptParams(params);
        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public Map<String, String> getMyParams() {
        /**
         *  参数加密
         * */
        Map<String, String> map = new HashMap<>();
        // Has no fields of its own: the returned map is whatever encryptParams produces from an
        // empty map.
        map = EncryptNewUtils.encryptParams(map);
        return map;
    }

    @Override
    public void showOnError() {
        // The null check lets a late presenter callback arrive after the views are unbound without
        // failing.
        if (this.llError != null) {
            this.llError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(boolean isShow) {
        if (this.llError != null && this.mgrAccountLayout != null) {
            this.llError.setVisibility(View.GONE);
            // Hides the error layout and shows member management only when the presenter reports
            // isShow as true.
            this.mgrAccountLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onSuccessResult(int taskId, AccountParentVo vo) {
        // Only the is-manager task is handled here, and only with an AccountManagerVo. Role 1
        // shows the phone-management entry, and any other role hides it.
        if (taskId == UserAccountPresenter.METHOD_IS_MANAGER && vo instanceof AccountManagerVo) {
            AccountManagerVo managerVo = (AccountManagerVo) vo;
            if (this.mgrAccountLayout != null) {
                if (managerVo.getRole() == 1) {
                    this.mgrPhoneLayout.setVisibility(View.VISIBLE);
                } else {
                    this.mgrPhoneLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onFailed(int taskId, int status, String msg) {
        // A failed is-manager request hides phone management, the same as the non-manager case
        // above.
        if (taskId == UserAccountPresenter.METHOD_IS_MANAGER) {
            mgrPhoneLayout.setVisibility(View.GONE);
        }
    }
}
