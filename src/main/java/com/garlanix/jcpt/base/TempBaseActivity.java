/*
 * Common base screen built on BaseActivity. On creation it makes the window full screen, adds
 * itself to AppManager's activity stack, checks camera permission, stores the screen size reported
 * by CameraUtil and creates a ChatServiceUtilsNew helper. The isShowChatIcon flag decides whether
 * that helper gets unread updates from UnReadMsgEvent and whether it is stopped in onDestroy.
 * Loading dialogs go through CommonUtil and the optional pDialog; pDialog is dismissed on pause.
 * Installing an APK takes two steps: grantKnownApkSource saves the path and opens the
 * unknown-sources setting, then onActivityResult passes that saved path to installApk.
 */
package com.garlanix.jcpt.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.ChatServiceUtilsNew;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.event.BaseEvent;
import com.garlanix.jcpt.event.UnReadMsgEvent;
import com.garlanix.jcpt.service.PopWindowService;
import com.garlanix.jcpt.ui.order.ClosedOrderAct;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.garlanix.jcpt.ui.order.ReturnedOrderAct;
import com.garlanix.jcpt.ui.order.ValuationResultOrderAct;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.garlanix.jcpt.updateapp.UpdateManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 类描述：所有activity的父类
 */
public class TempBaseActivity extends BaseActivity {

    /**
     * Set to this in onCreate; showDialog passes it to CommonUtil, so it is still null until
     * onCreate has run.
     */
    public Activity activityInstance;
    public AppContext appContext;
    public ChatServiceUtilsNew chatServiceUtilsNew;
    public SweetAlertDialog pDialog;

    /**
     * Pixel width and height, read from the two-element array CameraUtil.setScreenSize returns:
     * index 0 is the width and index 1 is the height.
     */
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Wall-clock time in milliseconds, recorded during onCreate after the camera and screen setup.
     */
    protected long onCreateTime;

    /**
     * Built per instance with getClass(), so it holds the concrete subclass's name rather than
     * TempBaseActivity.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Becomes true only when initMuliteState runs on API 21 or higher; isImmersionStatusBar
     * reports it.
     */
    private boolean isImmersionStatusBar = false;

    /**
     * Filled by subclasses that bind views; onDestroy releases it only when it is not null.
     */
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies full-screen window flags to every subclass as part of base creation.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //当前界面加入栈管理
        AppManager.getAppManager().addActivity(this);
        Log.e("currentPage", "currentActivityt == " + TAG);

        //判断相机权限
        if (!isHasCameraPermission()) {
            // finish() only schedules the close, so the rest of onCreate still runs for this
            // instance.
            finish();
        }
        CameraUtil.initCameraConfig(this);
        int[] screenSize = CameraUtil.setScreenSize(this);
        //获取设备屏幕的宽和高的像素值
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];

        this.onCreateTime = System.currentTimeMillis();
        this.activityInstance = this;
        this.appContext = AppContext.getContext();
        LogUtil.e("BaseActivity", getClass().getName());

        //初始化聊天插件
        chatServiceUtilsNew = new ChatServiceUtilsNew(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Starts PopWindowService with the extra flag "baseActivity", unless the class at the top of
     * the most recent task is in DefaultDataFactory's edit-activity list.
     */
    private void startPopActivity() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() >= 0) {
            String className = runningTaskInfos.get(0).topActivity.getClassName();
            if (!DefaultDataFactory.getEditActivityName().contains(className)) {
                Intent i = new Intent(this, PopWindowService.class);
                i.putExtra("flag", "baseActivity");
                // From API 26, background service starts are restricted, so startForegroundService
                // is used there and startService below it.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(i);
                } else {
                    startService(i);
                }
            }
        }
    }

    /**
     * Runs on the main thread through EventBus. Only UnReadMsgEvent is handled: an unread count of
     * 3 sets the chat marker to true and 0 sets it to false.
     */
    @Override
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent event) {
        if (event instanceof UnReadMsgEvent) {
            if (isShowChatIcon && chatServiceUtilsNew != null) {
                chatServiceUtilsNew.setMsgUnRead(((UnReadMsgEvent) event).getNoReadNum() > 0);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checks that pDialog exists and is showing, so a null or hidden dialog is left alone.
        if (null != pDialog && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Screens that never bind views leave unbinder null, hence the check.
        if (!isNull(unbinder)) {
            unbinder.unbind();
        }
        // Removes this activity from the AppManager stack it joined in onCreate.
        AppManager.getAppManager().finishActivity(this);

        // Uses the same isShowChatIcon guard as onGetMessage, so a screen that turns the icon off
        // never stops the chat service here.
        if (isShowChatIcon && null != chatServiceUtilsNew) {
            chatServiceUtilsNew.stopChatService();
        }
    }

    @Override
    public void showDialog() {

        CommonUtil.showDialog(activityInstance);
    }


    /**
     * 初始化沉浸式状态栏
     */
    @Override
    protected void initMuliteState() {
        // On API 21 and up, content is laid out behind the status bar and the bar takes the color
        // from getStatusBarColor. Below 21 nothing changes and isImmersionStatusBar stays false.
        if (Build.VERSION.SDK_INT >= 21) {
            isImmersionStatusBar = true;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Window window = this.getWindow();
            // getStatusBarColor returns a color resource id, so it is turned into a color value
            // here.
            window.setStatusBarColor(getResources().getColor(getStatusBarColor()));
        }
    }

    /**
     * 子类重写此方法,返回false状态栏不改变 否则改为对应颜色
     *
     * @return getStatusFlag()
     */
    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    /**
     * 子类重写此方法,返回对应颜色
     *
     * @return
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.title_bg_blue;
    }

    @Override
    public boolean isImmersionStatusBar() {
        return isImmersionStatusBar;
    }


    /**
     * 关闭dialog
     */
    @Override
    public void dismissDialog() {

        // Closes both dialog paths: the CommonUtil dialog every time, and pDialog only when it is
        // showing.
        CommonUtil.dismissDialog();
        if (null != pDialog && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
    }

    @Override
    public void dismissDialogAndFinish() {
        // finish runs right after the dismiss animation starts; it does not wait for the animation
        // to end.
        if (null != pDialog && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
        finish();
    }

    /**
     * 设置回退键点击事件，点击关闭当前页面
     *
     * @param view
     */
    @Override
    public void goBack(final View view) {

        // When the flag is set, the search screen and the order screens opened from it close along
        // with this one.
        if (isCloseSearchFlag()) {
            finishSearchReferenceActivity();
        }

        try {
            // Hides the keyboard first, then calls finish 100 ms later on the main thread. If
            // scheduling throws, the screen finishes at once instead.
            KeyboardUtils.hideSoftInput(this);
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            finish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }


    }

    @Override
    public void goToSearch(View view) {

    }

    @Override
    protected void finishSearchReferenceActivity() {
        //搜索及相关页面
        AppManager.getAppManager().finishActivity(SearchActivity.class);
        AppManager.getAppManager().finishActivity(EvaluationIngAct.class);
        AppManager.getAppManager().finishActivity(ReturnedOrderAct.class);
        AppManager.getAppManager().finishActivity(DraftsOrderAct.class);
        AppManager.getAppManager().finishActivity(ValuationResultOrderAct.class);
        AppManager.getAppManager().finishActivity(ClosedOrderAct.class);
    }


    /**
     * Path of the APK waiting to be installed. grantKnownApkSource sets it, and onActivityResult
     * reads it back once the settings screen returns.
     */
    private String apkFilePath;

    /**
     * 授权未知来源的安装
     */
    @Override
    public void grantKnownApkSource(String apkPath) {
        apkFilePath = apkPath;
        new AlertDialog.Builder(this)
                .setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setCancelable(false)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A "package:" URI opens the unknown-sources switch for this app only.
                        // Request code INSTALL_UNKNOW must match the check in onActivityResult.
                        Uri packageUri = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        startActivityForResult(intent, UpdateManager.INSTALL_UNKNOW);
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Choosing exit ends the whole process, not just this screen.
                        System.exit(0);
                    }
                }).create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Install runs only on RESULT_OK for request INSTALL_UNKNOW, and uses the path saved by
        // grantKnownApkSource.
        if (resultCode == RESULT_OK && requestCode == UpdateManager.INSTALL_UNKNOW) {
            installApk(apkFilePath);
        }
    }

    /**
     * 安装应用
     */
    @Override
    public void installApk(String apkPath) {

        // apkFilePath is filled only while it is still empty, so a path already saved by
        // grantKnownApkSource is kept. The install itself always uses the apkPath argument.
        if (TextUtils.isEmpty(apkFilePath)) {
            apkFilePath = apkPath;
        }
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            Uri contentUri = FileProvider.getUriForFile(this, "com.voiceofnet.test", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(contentUri,
                    "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void filter_date(int year, int month) {
        // Ignores the year and month and only shows the loading dialog.
        showDialog();
    }


    /**
     * 错误提示
     *
     * @param msg
     */
    @Override
    public void showError(String msg) {
        MyToast.showShort(msg);
    }

    /**
     * For two specific manufacturer and model pairs, a preview size passes only if its float
     * width/height ratio exactly equals 16f/9f. For example, 1920x1080 gives 1.7777778 and passes,
     * while 1280x960 gives 1.3333334 and fails. On every other device, every size passes.
     */
    @Override
    protected boolean getPreScale(Camera.Size size) {
        //说明:华为MT7 横竖模式上的尺寸比列伪16:9，特殊处理
        String MANUFACTURER = Build.MANUFACTURER;
        String MODEL = Build.MODEL;
        boolean flag = true;
        if ("HUAWEI".equalsIgnoreCase(MANUFACTURER) && "HUAWEI MT7-TL00".equalsIgnoreCase(MODEL)) {
            flag = ((float) size.width / size.height) == (16f / 9f);
        } else if ("Meizu".equalsIgnoreCase(MANUFACTURER) && "MX6".equalsIgnoreCase(MODEL)) {
            flag = ((float) size.width / size.height) == (16f / 9f);
        } else {
            flag = true;

        }
        return flag;
    }


    /**
     * 判断为空
     */
    @Override
    protected boolean isNull(Object obj) {
        return IsNull.isNull(obj);
    }

    /**
     * 判断不为空
     *
     * @param obj 对象数组
     * @return true 都不空 false 有一个空
     */
    @Override
    protected boolean isNotNull(Object... obj) {
        // Returns false at the first argument IsNull reports as null. With no arguments the loop
        // never runs and the result is true.
        for (Object object : obj) {
            if (isNull(object)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 视图为显示状态
     */
    @Override
    protected void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 视图为隐藏状态
     */
    @Override
    protected void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * 返回时是否关闭搜索相关页面
     */
    @Override
    public boolean isCloseSearchFlag() {
        return closeSearchFlag;
    }

    @Override
    public void setCloseSearchFlag(boolean closeSearchFlag) {
        this.closeSearchFlag = closeSearchFlag;
    }

    /**
     * Defaults to false, so goBack closes the search screens only after setCloseSearchFlag(true)
     * has been called.
     */
    protected boolean closeSearchFlag = false;

    /**
     * 是否显示聊天图标
     */
    public boolean isShowChatIcon = true;

    @Override
    protected void hindSystemBar() {
    }

}
