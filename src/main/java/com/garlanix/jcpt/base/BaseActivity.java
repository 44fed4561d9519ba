/*
 * Shared activity behaviour for subclasses: onCreate registers the instance with AppManager, tints
 * the status bar, and creates the chat helper, the permission-explanation dialog and an
 * HGAddPresenter attached to this view; onDestroy releases them again. Permission helpers follow
 * one pattern: a check method reports success at once when the permission is held or the device or
 * target SDK is below Android 6.0; otherwise a tips dialog is shown at the top, PermissionX runs
 * the request, the callback gets true only if every requested permission was granted, and the tips
 * dialog is closed. App updates go through grantKnownApkSource, which stores the APK path and
 * opens the unknown-sources setting, and onActivityResult re-checks the grant before installApk
 * launches the system installer.
 */
package com.garlanix.jcpt.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.SizeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ChatServiceUtilsNew;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.InputMethodManagerLastSrvView;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.event.BaseEvent;
import com.garlanix.jcpt.event.UnReadMsgEvent;
import com.garlanix.jcpt.presenter.HGAddPresenter;
import com.garlanix.jcpt.service.PopWindowService;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.LoginActivity;
import com.garlanix.jcpt.ui.order.ClosedOrderAct;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.garlanix.jcpt.ui.order.ReturnedOrderAct;
import com.garlanix.jcpt.ui.order.ValuationResultOrderAct;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.garlanix.jcpt.updateapp.UpdateManager;
import com.garlanix.jcpt.view.DragViewNew;
import com.garlanix.jcpt.viewinterface.IHGAddView;
import com.permissionx.guolindev.PermissionX;
import com.sobot.chat.utils.CommonUtils;
import com.sobot.chat.widget.statusbar.StatusBarCompat;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BaseActivity extends AppCompatActivity implements IHGAddView {
    /**
     * getClass() returns the runtime class, so each subclass logs and reports under its own simple
     * name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Unbinder unbinder;
    /**
     * Set in onCreate and used by showDialog, so it is null before onCreate runs.
     */
    public Activity activityInstance;

    public AppContext appContext;

    // 文件的访问权限
    public final static int PT_READ_IMAGE = 1001;
    /**
     * These three values select one media permission in isHasStoragePermission and
     * checkStoragePermission on Android 13 and later; any other value checks all three media
     * permissions together.
     */
    public final static int PT_READ_VIDEO = 1002;
    public final static int PT_READ_AUDIO = 1003;

    public ChatServiceUtilsNew chatServiceUtilsNew;

    /**
     * Not created here; onPause, dismissDialog and dismissDialogAndFinish dismiss it only when it
     * is non-null and showing.
     */
    public SweetAlertDialog pDialog;
    private boolean isImmersionStatusBar = false;//是否沉浸状态栏

    DragViewNew dragView;
    long servicelastTime = 0L;

    /**
     * Order matters: chatServiceUtilsNew must exist before onResume reads it, and initDialog must
     * run before any permission request, because showPermissionTips does nothing while the dialog
     * views are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统一管理activity ，方便正常退出程序
        AppManager.getAppManager().addActivity(this);
        Log.e("currentPage", "currentActivityt == " + TAG);

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_main_color_new));

        onCreateTime = System.currentTimeMillis();
        activityInstance = this;
        appContext = AppContext.getContext();
        LogUtil.i("BaseActivity", getClass().getName());

        chatServiceUtilsNew = new ChatServiceUtilsNew(BaseActivity.this);
        initDialog();
        // The presenter is detached in onDestroy; addHGEvents forwards to it only while it is
        // non-null.
        hgAddPresenter = new HGAddPresenter(this);
        hgAddPresenter.attachView(this);
    }

    /**
     * One permission-explanation dialog per activity, shared by all permission requests; the two
     * text views are kept so each request can change title and content.
     */
    AlertDialog dialog;
    TextView permissionTitle;
    TextView permissionContent;

    /**
     * Inflates the layout only once, guarded by the null check, and pins the window to the top of
     * the screen so the system permission prompt below it stays visible.
     */
    private void initDialog() {
        if (dialog == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View pv = inflater.inflate(R.layout.pop_permission, null);
            dialog = new AlertDialog.Builder(this)
                    .setView(pv)
                    .setCancelable(true)
                    .create();
            Window w = dialog.getWindow();
            if (w != null) {
                w.setGravity(Gravity.TOP);
            }
            permissionTitle = pv.findViewById(R.id.txtTitle);
            permissionContent = pv.findViewById(R.id.txtContent);
        }
    }

    /**
     * Silently skips when the views were not found or initDialog has not run yet.
     */
    private void showPermissionTips(String title, String content) {
        if (permissionTitle != null && permissionContent != null) {
            permissionTitle.setText(title);
            permissionContent.setText(content);
            // The fullscreen flag is set on each call, just before the dialog is shown.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Does nothing unless the dialog is showing, so permission callbacks can call it whether or
     * not tips were shown.
     */
    private void closePermissionTips() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Starts the chat service only when the icon is enabled and the helper is not yet initialised,
     * so returning to the screen does not start it twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isShowChatIcon) {
            if (!chatServiceUtilsNew.isInit()) chatServiceUtilsNew.startChatService();
        }
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Starts PopWindowService only when the top activity of the most recent task is
     * HomeNewActivity.
     */
    private void startPopActivity() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for just the most recent task; the size check covers an empty or
        // null result.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null && runningTasks.size() > 0 && runningTasks.get(0).topActivity.getClassName().equals(HomeNewActivity.class.getName())) {
            Intent intent = new Intent(getApplicationContext(), PopWindowService.class);
            intent.putExtra("flag", "baseActivity");
            // From Android 8.0 a service started from the background must be started as a
            // foreground service.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    /**
     * Runs on the main thread; for UnReadMsgEvent it turns the unread marker on when the count is
     * above zero, for example 3 gives true and 0 gives false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BaseEvent event) {
        if (event instanceof UnReadMsgEvent) {
            if (isShowChatIcon&&null!=chatServiceUtilsNew) {
                    chatServiceUtilsNew.setMsgUnRead(((UnReadMsgEvent) event).getNoReadNum()>0);
            }
            if (this instanceof HomeNewActivity){
            }
        }
    }

    protected void setEdtChange(EditText editText) {
    }

    /**
     * Dismisses the loading dialog so it is not left attached while the activity is in the
     * background.
     */
    protected void onPause() {
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Reverses onCreate: unbinds views, removes the instance from AppManager, stops the chat
     * service if it was enabled, clears the input-method reference and detaches the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isNull(unbinder)) {
            unbinder.unbind();
        }

        AppManager.getAppManager().finishActivity(this);

        if (isShowChatIcon) {
            if (chatServiceUtilsNew != null) {
                chatServiceUtilsNew.stopChatService();
            }
        }

        // Clears the input method manager's reference to this activity's views so the destroyed
        // activity can be garbage-collected.
        InputMethodManagerLastSrvView.fixLeak(this);
        if (null != hgAddPresenter) hgAddPresenter.detachView();
    }

    protected void hindSystemBar() {

    }

    /**
     * Both overloads show the shared CommonUtil dialog on activityInstance; dismissDialog closes
     * it.
     */
    public void showDialog() {
        CommonUtil.showDialog(activityInstance);
    }

    public void showDialog(String name) {
        CommonUtil.showDialog(activityInstance, name);
    }

    /**
     * Set to System.currentTimeMillis() in onCreate.
     */
    protected long onCreateTime;


    /**
     * Override to change the color that initMuliteState applies to the status bar.
     */
    protected int getStatusBarColor() {
        return R.color.title_bg_blue;
    }


    /**
     * Lets content draw under the status bar and colors the bar; on versions below Lollipop
     * nothing happens and isImmersionStatusBar stays false.
     */
    protected void initMuliteState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isImmersionStatusBar=true;
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE extends the layout behind the status bar while
            // keeping insets stable when system bars change.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor()));
        }
    }

    public boolean isImmersionStatusBar(){
        return isImmersionStatusBar;
    }

    @Override
    public void showError(String error) {
        MyToast.showShort(error);
    }


    @Override
    public void onAddSuccess(String result) {

    }

    /**
     * Closes both the shared CommonUtil dialog and pDialog, the latter with its exit animation.
     */
    @Override
    public void dismissDialog() {
        CommonUtil.dismissDialog();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
    }

    /**
     * Unlike dismissDialog, leaves the CommonUtil dialog alone and then finishes the activity.
     */
    public void dismissDialogAndFinish() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
        finish();
    }

    /**
     * When closeSearchFlag is set, the search and order-list activities are closed first; the
     * keyboard is then hidden and finish is delayed 100 ms on the main thread so the keyboard can
     * close before the window goes.
     */
    public void goBack(View view) {
        if (isCloseSearchFlag()) {
            finishSearchReferenceActivity();
        }
        try {
            KeyBoardUtils.hindKeyBoard(this);
            // If building or subscribing to the timer throws, the catch block still finishes the
            // activity at once.
            Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            BaseActivity.this.finish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }

    }

    /**
     * Read by goBack; when true, going back also closes the activities listed in
     * finishSearchReferenceActivity.
     */
    protected boolean closeSearchFlag = false;

    public boolean isCloseSearchFlag() {
        return closeSearchFlag;
    }

    public void setCloseSearchFlag(boolean closeSearchFlag) {
        this.closeSearchFlag = closeSearchFlag;
    }

    public void goToSearch(View view) {
    }

    /**
     * Closes each of the six listed activity classes through AppManager, leaving the current
     * activity to goBack.
     */
    protected void finishSearchReferenceActivity() {
        AppManager.getAppManager().finishActivity(SearchActivity.class);
        AppManager.getAppManager().finishActivity(EvaluationIngAct.class);
        AppManager.getAppManager().finishActivity(ReturnedOrderAct.class);
        AppManager.getAppManager().finishActivity(DraftsOrderAct.class);
        AppManager.getAppManager().finishActivity(ValuationResultOrderAct.class);
        AppManager.getAppManager().finishActivity(ClosedOrderAct.class);
    }

    //app升级
    public static final int INSTALL_SUCCESS = 2006;
    /**
     * Kept between grantKnownApkSource and onActivityResult, because the settings screen returns
     * only a result code and not the path.
     */
    private String apkFilePath;

    /**
     * The dialog cannot be cancelled, so the user must either open the setting or exit.
     */
    public void grantKnownApkSource(String apkPath) {
        this.apkFilePath = apkPath;
        new AlertDialog.Builder(BaseActivity.this)
                .setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setCancelable(false)
                .setPositiveButton("设置", (dialog, which) -> {
                    dialog.dismiss();
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    // The result comes back to onActivityResult with UpdateManager.INSTALL_UNKNOW
                    // as request code.
                    startActivityForResult(intent, UpdateManager.INSTALL_UNKNOW);
                })
                .setNegativeButton("退出", (dialog, which) -> {
                    dialog.dismiss();
                    // Choosing exit ends the whole process, not only this activity.
                    System.exit(0);
                })
                .create()
                .show();
    }

    /**
     * Starts the login screen without finishing this activity.
     */
    public void goMainActivity() {
        this.startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // INSTALL_UNKNOW must match the request code used in grantKnownApkSource. On O and later the
        // permission is checked again, because RESULT_OK alone does not show the user allowed
        // installs.
        if (resultCode == RESULT_OK && requestCode == UpdateManager.INSTALL_UNKNOW) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    installApk(apkFilePath);
                } else {
                    MyToast.showShort("授权失败无法安装");
                }
            } else {
                installApk(apkFilePath);
            }
        } else if (requestCode == INSTALL_SUCCESS) {
            // Any result for INSTALL_SUCCESS only shows its raw result code in a toast.
            MyToast.showShort("安装信息" + resultCode);
        }
    }

    /**
     * 安装apk
     */
    public void installApk(String path) {
        // Stores path only when no path is stored yet, so an earlier path from grantKnownApkSource
        // is kept; the install always uses the argument, and an empty argument returns without
        // doing anything.
        if (TextUtils.isEmpty(apkFilePath)) {
            apkFilePath = path;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本 >= 7.0
            Uri contentUri = FileProvider.getUriForFile(this, "com.voiceofnet.test", apkFile);
            // From Android 7.0 file URIs cannot be passed to other apps, so a FileProvider content
            // URI is used with a read grant for the installer.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // NEW_TASK is added on both branches so the installer opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Ignores year and month and only shows the loading dialog; subclasses override it.
     */
    public void filter_date(int year, int month) {
        showDialog();
    }

    /**
     * Returns false only on two specific manufacturer and model pairs when the preview size is not
     * exactly 16:9; for example 1920x1080 gives 1.7777778, equal to 16/9f, so true, while 1280x960
     * gives 1.3333 and false.
     */
    protected boolean getPreScale(Camera.Size size) {
        //剔除MX6
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The manufacturer and model must both match, compared without regard to case, and the
        // ratio test applies only to those devices.
        if (("HUAWEI".equalsIgnoreCase(manufacturer) && "HUAWEI MT7-TL00".equalsIgnoreCase(model) ||
                ("Meizu".equalsIgnoreCase(manufacturer) && "MX6".equalsIgnoreCase(model)))
                && (float) size.width / size.height != 16 / 9f) {
            return false;
        }
        return true;
    }

    protected boolean isNull(Object o) {
        return IsNull.isNull(o);
    }

    /**
     * Returns false as soon as one argument is null according to IsNull; with no arguments the
     * loop does not run and the result is true.
     */
    protected boolean isNotNull(Object... o) {
        for (Object o1 : o) {
            if (isNull(o1)) return false;
        }
        return true;
    }

    protected void setVisible(View v) {
        v.setVisibility(View.VISIBLE);
    }

    protected void setGone(View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * A TextView reports 0 lines before layout, so the padding is reset in that case and applies
     * only after more than one line has been laid out.
     */
    private void setEtAddressPadding(TextView textView) {
        if (textView.getLineCount() > 1) {
            LogUtil.e("calculateLines", "超过一行了设置底部paddingbottom");
            textView.setPadding(0, 0, 0, SizeUtils.dp2px(AppContext.getContext(), 16));
        } else {
            LogUtil.e("calculateLines", "没超过一行恢复padding值");
            textView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Receives true when every requested permission was granted or none was needed, false
     * otherwise.
     */
    public interface IPermissionCallBack {
        void onResult(boolean hasPermission);
    }

    /**
     * Treated as granted when the device or the app's target SDK is below Android 6.0, since
     * runtime permissions do not apply then.
     */
    public boolean isHasCameraPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || CommonUtils.getTargetSdkVersion(getBaseActivity().getApplicationContext()) < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 拍照权限申请
     *
     * @param permissionTips 0.头像修改 其他为车辆照片或视频
     */
    public void requestCameraPermission(int permissionTips, IPermissionCallBack callBack) {
        // The tips text depends on permissionTips: 0 gives the avatar text, any other value the
        // vehicle photo or video text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isHasCameraPermission()) {
            showPermissionTips("相机权限使用说明", getPermissionTips(permissionTips));

            PermissionX.init(getBaseActivity())
                    .permissions(Manifest.permission.CAMERA)
                    .onExplainRequestReason((scope, deniedList) ->
                            scope.showRequestReasonDialog(deniedList, "此功能需要您同意以下权限才能正常使用", "同意", "拒绝")
                    )
                    .request((allGranted, grantedList, deniedList) -> {
                        // The tips dialog is closed only after the callback has run, on both the
                        // granted and the denied path.
                        if (allGranted) {
                            callBack.onResult(true);
                        } else {
                            callBack.onResult(false);
                        }
                        closePermissionTips();
                    });
        } else {
            callBack.onResult(true);
        }
    }

    /**
     * 请求录制音频和拍照的权限
     */
    public void requestAudioPermission(IPermissionCallBack callBack) {
        // Only RECORD_AUDIO is checked, but the request below asks for microphone, camera and
        // storage together, and the callback is true only if all three are granted.
        if (isHasAudioPermission()) {
            callBack.onResult(true);
            return;
        }
        showPermissionTips("相机和录制音频权限使用说明", "用于帮助您完成车辆拍摄视频功能");
        requestPermission("此功能需要您同意以下权限才能正常使用", callBack, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * PermissionX shows the reason dialog for permissions that were denied before and may be asked
     * again; the callback receives allGranted, so any single denial gives false.
     */
    private void requestPermission(String permissionTips, IPermissionCallBack callBack,
                                   String... permissions) {
        PermissionX.init(getBaseActivity())
                .permissions(permissions)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, permissionTips, "同意", "拒绝")
                )
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        callBack.onResult(true);
                    } else {
                        callBack.onResult(false);
                    }
                    closePermissionTips();
                });
    }

    /**
     * 请求相关权限
     */
    public void requestPermission(IPermissionCallBack callBack,
                                  String... permissions) {
        requestPermission("此功能需要您同意以下权限才能正常使用", callBack, permissions);
    }

    public void requestLocationPermission(IPermissionCallBack callBack,
                                          String... permissions) {
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        //过滤没有的权限
        String[] needRequestPermissions = permissionHelper.checkPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only the fine and coarse location permissions are checked; the request below uses the
        // permissions passed by the caller, so callers must pass the ones they want requested.
        if (needRequestPermissions.length == 0) callBack.onResult(true);
        else {
            showPermissionTips("位置信息", "当前页面需要定位权限以便展示GPS定位城市");
            requestPermission("此功能需要您同意以下权限才能正常使用", callBack, permissions);
        }
    }

    /**
     * 当前权限是否开启
     *
     * @param permissionType     1.存储权限 2.音频权限 3.相机权限 其他正常
     */
    public boolean isHasPermission(int permissionType, int permissionTipsType) {
        // For type 1 the second argument is passed on as the storage type, so it should be one of
        // the PT_READ values or any other value to check all three media permissions.
        if (permissionType == 1) return isHasStoragePermission(permissionTipsType);
        else if (permissionType == 2) return isHasAudioPermission();
        else if (permissionType == 3) return isHasCameraPermission();
        else return true;
    }

    /**
     * 麦克风权限是否拥有
     */
    public boolean isHasAudioPermission() {
        // Same rule as isHasCameraPermission, applied to the microphone.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || CommonUtils.getTargetSdkVersion(getBaseActivity().getApplicationContext()) < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 相机权限是否拥有，没有则申请
     */
    public boolean checkCameraPermission() {
        // Unlike requestCameraPermission, no callback or tips dialog is used: the system request
        // is started, false is returned at once, and the answer arrives later through the
        // activity's permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CommonUtils.getTargetSdkVersion(getBaseActivity().getApplicationContext()) >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 193);
            return false;
        }
        return true;
    }

    /**
     * 检查当前储存权限是否存在
     */
    public boolean isHasStoragePermission(int permissionType) {
        // From Android 13 the per-media READ_MEDIA permissions replace external storage access, so
        // only the one matching permissionType is checked, or all three for any other value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android 13（TIRAMISU）及以上版本
            if (permissionType == PT_READ_IMAGE) {
                if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } else if (permissionType == PT_READ_VIDEO) {
                if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } else if (permissionType == PT_READ_AUDIO) {
                if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } else {
                if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CommonUtils.getTargetSdkVersion(getBaseActivity().getApplicationContext()) >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Below Android 13, with runtime permissions in force, both write and read access to
            // external storage are required.
            return false;
        }
        return true;
    }

    /**
     * Uses tips type 1, which selects the vehicle photo or video text.
     */
    public void checkStoragePermission(int permissionType, IPermissionCallBack callBack) {
        checkStoragePermission(permissionType, 1, callBack);
    }

    /**
     * 相册权限相关
     */
    public void checkStoragePermission(int permissionType, int permissionTips,
                                       IPermissionCallBack callBack) {
        // The request branches repeat the checks of isHasStoragePermission, so when it returns
        // false the matching branch finds a missing permission and a request is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isHasStoragePermission(permissionType)) {
                callBack.onResult(true);
                return;
            }
            showPermissionTips("相册和本地存储权限使用说明", getPermissionTips(permissionTips));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//Android 13（TIRAMISU）及以上版本
                if (permissionType == PT_READ_IMAGE ) {
                    if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        requestPermission("此功能需要您同意以下权限才能正常使用", callBack, Manifest.permission.READ_MEDIA_IMAGES);
                    }
                } else if (permissionType == PT_READ_VIDEO ) {
                    if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED) {
                        requestPermission("此功能需要您同意以下权限才能正常使用", callBack, Manifest.permission.READ_MEDIA_VIDEO);
                    }
                } else if (permissionType == PT_READ_AUDIO ) {
                    if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        requestPermission("此功能需要您同意以下权限才能正常使用", callBack, Manifest.permission.READ_MEDIA_AUDIO);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_VIDEO") != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        // For any other type all three media permissions are requested, and the
                        // callback gets true only if all three are granted.
                        requestPermission("此功能需要您同意以下权限才能正常使用", callBack, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && CommonUtils.getTargetSdkVersion(getBaseActivity()
                    .getApplicationContext()) >= Build.VERSION_CODES.M) {
                //Android 6.0以上获取相关权限
                requestPermission("此功能需要您同意以下权限才能正常使用", callBack, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                //说明不需要权限
                callBack.onResult(true);
            }
        } else {
            //说明不需要权限
            callBack.onResult(true);
        }
    }

    /**
     * Passes the city code to the presenter; the result arrives through onAddSuccess or showError.
     */
    public void addHGEvents(String hgCityCode) {
        if (null != hgAddPresenter) hgAddPresenter.updateInfoListCount(hgCityCode);
    }

    HGAddPresenter hgAddPresenter;
    /**
     * Subclasses that do not show the chat icon must set this to false before onResume, because
     * onResume, onDestroy and onGetMessage read it.
     */
    public boolean isShowChatIcon = true;

    protected boolean getStatusFlag() {
        return true;
    }

    /**
     * Lets the permission helpers and lambdas refer to this activity as a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * @return 0.头像修改 其他为车辆照片或视频的权限说明
     */
    private String getPermissionTips(int permissionTips) {
        // Only 0 selects the avatar text; every other value selects the vehicle photo or video
        // text.
        if (permissionTips == 0)//头像修改
            return "用于帮助您完成头像修改功能";
        else
            return "用于帮助您完成行驶证、车辆相关照片或视频上传功能";
    }
}
