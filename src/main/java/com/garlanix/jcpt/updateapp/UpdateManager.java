/*
 * Runs the in-app update flow: it asks the server for the latest release, compares its version
 * code with the installed one and, if the server's is higher, shows a notice dialog. From there it
 * either installs an APK already on disk whose hash matches the one saved earlier, or shows a
 * progress dialog while downloading it. State lives in one lazily created instance, so the host
 * activity, last reply, force flag and APK file name carry over between calls, and checkAppUpdate
 * or showUpdateNotice must set them before showNoticeDialog runs. The hash of each finished
 * download is kept in SharedPreferences, which lets a later check skip downloading again. In force
 * mode, declining the update ends the process.
 */
package com.garlanix.jcpt.updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ThreadPoolUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FileSizeUtil;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.SignUtls;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.listener.uploadwithprogress.UIProgressListener;
import com.garlanix.jcpt.ui.account.LoginActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class UpdateManager {
    private static UpdateManager updateManager;
    /**
     * Host for both dialogs and for the install call; each checkAppUpdate or showUpdateNotice call
     * replaces it, so dialogs appear over the most recent activity.
     */
    private BaseActivity mContext;
    private AlertDialog noticeDialog;// 提示更新弹出框
    private Dialog downloadDialog;
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Copied from the latest update data; when true, neither dialog can be cancelled and their
     * negative buttons end the process.
     */
    boolean forceUpdate = false;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Last accepted reply; showNoticeDialog reads its change log and downloadApk its download URL,
     * so it must be set before either runs.
     */
    private NewUpdateApp updateApp;
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * Lets showNoticeDialog avoid stacking a second dialog when a check arrives while one is
     * already visible.
     */
    public boolean isDialogShown() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return true;
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void deleteUpdateApks() {
        // Each call builds its own one-thread pool, queues the delete task and shuts the pool down
        // straight away.
        ThreadPoolUtils exectorService = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 1);
        exectorService.execute(() -> {
            if (AppContext.savePath != null) {
                File file = new File(AppContext.savePath);
                // listFiles returns null when the path is not a readable directory, and in that
                // case nothing is deleted.
                if (file.listFiles() != null) {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        FileUtils.deleteFile(files[i].getAbsolutePath());
                    }
                }
            }
        });
        exectorService.shutDown();

    }

    /**
     * Default file name; showUpdateNotice may replace it with the last segment of the download
     * URL. checkApkFile, downloadApk and the install step all append it to AppContext.savePath
     * with no separator added.
     */
    private String apkName = "JZGUpdate.apk";

    /**
     * Skips the request while a download dialog is showing. Otherwise it sends an empty parameter
     * map through EncryptNewUtils.encryptParams and handles the reply. Status SUCCESS stores the
     * reply and shows the notice if its version code is higher. Status 9999 carries the update
     * data as JSON in msg, which is parsed and passed to showUpdateNotice. Any other status, a
     * null reply or an empty or unparsable msg shows a toast.
     */
    public void checkAppUpdate(BaseActivity context) {
        mContext = context;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            return;
        }
        int curVersion = getCurrentVersion();
        final Map<String, String> mapV = EncryptNewUtils.encryptParams(new HashMap<>());
        AppContext.httpService.newUpdate(mapV).
                compose(RxThreadUtil.normalSchedulers())
                .subscribe(new Subscriber<NewUpdateApp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures are only printed; no dialog or toast appears.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(NewUpdateApp updateApp) {
                        if (null != updateApp){
                            if (updateApp.getStatus() == Constant.SUCCESS) {
                                UpdateManager.this.updateApp = updateApp;
                                // Updated even when the version is not newer, so it always
                                // reflects the last successful reply.
                                forceUpdate = UpdateManager.this.updateApp.getData().isUpdateForce();
                                // Example: installed code 12 against server code 13 gives 12 < 13
                                // and the notice opens; equal codes show nothing.
                                if (curVersion < UpdateManager.this.updateApp.getData().getVersionCode()) {
                                    showNoticeDialog();
                                }
                            }else if (updateApp.getStatus() == 9999){
                                String msg = updateApp.getMsg();
                                if (!TextUtils.isEmpty(msg)){
                                    UpdateInfo updateInfo = JSON.parseObject(msg, UpdateInfo.class);
                                    if (updateInfo != null){
                                        showUpdateNotice(updateInfo);
                                    }else {
                                        MyToast.showLong("服务器响应异常，请稍后重试");
                                    }
                                }else {
                                    MyToast.showLong("服务器响应异常，请稍后重试");
                                }
                            }else{
                                // Shows the server message and status joined by a colon, for
                                // example msg X with status 5 shows X:5.
                                MyToast.showLong(updateApp.getMsg()+":"+updateApp.getStatus());
                            }
                        }else {
                            MyToast.showLong("服务器响应异常，请稍后重试");
                        }
                    }
                });


    }

    /**
     * Takes the top activity from AppManager as the dialog host and does nothing if there is none
     * or it is not a BaseActivity. When the given version code is higher than the installed one,
     * it wraps the info in a NewUpdateApp marked SUCCESS, so showNoticeDialog reads it exactly
     * like a server reply.
     */
    public void showUpdateNotice(UpdateInfo info) {
        AppManager appManager = AppManager.getAppManager();
        Activity activity = appManager.getTopActivity();
        if (activity != null && activity instanceof BaseActivity) {
            mContext = (BaseActivity) activity;
            forceUpdate = info.isUpdateForce();
            int curVersion = getCurrentVersion();
            if (curVersion < info.getVersionCode()) {
                updateApp = new NewUpdateApp();
                String downloadUrl = info.getDownloadUrl();
                // Keeps the text after the last slash as the APK name, so a/b/app-2.apk gives
                // app-2.apk; if the only slash is at index 0, the previous name stays.
                if (downloadUrl != null && downloadUrl.contains("/")) {
                    int index = downloadUrl.lastIndexOf("/");
                    if (index > 0) {
                        apkName = downloadUrl.substring(index + 1);
                        LogUtil.e("TAG", apkName);
                    }
                }
                updateApp.setStatus(Constant.SUCCESS);
                updateApp.setMsg("");
                updateApp.setData(info);
                showNoticeDialog();
            }
        }

    }

    /**
     * True only when the expected APK exists and its current hash equals the one saved after the
     * last finished download. A computed hash of "failed" never counts as a match. The cache
     * directory is initialised first if savePath is empty.
     */
    private boolean checkApkFile() {
        if (StringUtil.isEmpty(AppContext.savePath)) {
            AppContext.getContext().initCacheDir();
        }
        boolean fileExists = FileUtils.fileExist(AppContext.savePath + apkName);
        if (fileExists) {
            String sha = SignUtls.getFileHash(AppContext.savePath + apkName);
            String localSha = getLocalApkSha();
            return (localSha.equals(sha) && !"failed".equals(sha));
        }
        return false;
    }

    /**
     * Fills the notice with the change log and picks the confirm label by whether a verified APK
     * is already on disk. On click, the file is checked again rather than reusing the earlier
     * result, then it is installed or the download starts.
     */
    private void showNoticeDialog() {
        if (isDialogShown()) {
            return;
        }
        noticeDialog = new AlertDialog.Builder(mContext).create();
        View view = noticeDialog.getLayoutInflater().inflate(R.layout.update_dialog_layout, null);
        noticeDialog.setView(view,0,0,0,0);
        // The dialog is shown only while the host activity is alive, but its views are wired up
        // either way.
        if (mContext != null && !mContext.isFinishing()){
            noticeDialog.show();
        }
        TextView tvTitle = view.findViewById(R.id.tv_dialog_hint_view_title);
        TextView tvMsg = view.findViewById(R.id.tv_dialog_hint_view_msg);
        Button ok = view.findViewById(R.id.btn_dialog_hint_ok);
        Button cancel = view.findViewById(R.id.btn_dialog_hint_cancel);
        tvTitle.setText("软件版本更新");
        tvMsg.setText(updateApp.getData().getUpdateLog());

        if(checkApkFile()){
            ok.setText("立刻安装");
        }else {
            ok.setText("立刻更新");
        }
        ok.setOnClickListener(view1 -> {
            noticeDialog.dismiss();
            if (checkApkFile()) {
                installApk(new File(AppContext.savePath+apkName));
            } else {
                showDownloadDialog();
            }
        });
        // In force mode, back presses and outside touches cannot close the notice, and the
        // negative button exits instead of postponing.
        if (forceUpdate) {
            noticeDialog.setCancelable(false);
            cancel.setText("退出");
            cancel.setOnClickListener(view1 -> {
                noticeDialog.dismiss();
                System.exit(0);
            });
        } else {
            noticeDialog.setCancelable(true);
            cancel.setText("以后再说");
            cancel.setOnClickListener(view1 -> {
                noticeDialog.cancel();
            });
        }


    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // Stores the progress bar and label in fields so downloadApk's listener can update them.
        // The download starts only when the dialog is actually shown, and any exception from
        // showing it or starting the download is printed and swallowed.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.update_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        tvProgress = (TextView) v.findViewById(R.id.update_progress_text);
        if (forceUpdate) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
        }
        builder.setView(v);
        builder.setTitle("正在下载新版本");
        builder.setNegativeButton("取消", (dialog, i) -> {
            dialog.dismiss();
            // Cancelling in force mode ends the process, matching the notice dialog's exit button.
            if (forceUpdate) {
                System.exit(0);
            }
        });

        builder.setOnCancelListener(dialogInterface -> dialogInterface.dismiss());


        downloadDialog = builder.create();
        // Outside touches never close it, so only the back key, when cancelable, or the button
        // can.
        downloadDialog.setCanceledOnTouchOutside(false);

        if (mContext != null && !mContext.isFinishing()) {
            try {
                downloadDialog.show();
                downloadApk();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * commit writes synchronously, so the hash is stored before installApk runs.
     */
    public static void saveApkFileSha(String sha) {
        AppContext.getContext().getSharedPreferences("apk_update", Context.MODE_PRIVATE)
                .edit().putString("apk_sha", sha).commit();
    }

    public static String getLocalApkSha() {
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences("apk_update",
                Context.MODE_PRIVATE);
        // Gives "failed" when no hash was ever saved, and checkApkFile then reports no usable
        // file.
        return preferences.getString("apk_sha", "failed");
    }

    private void downloadApk() {

        UIProgressListener listener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                // Example: 3000000 of 12000000 bytes gives 100 * 3000000 / 12000000 = 25. The
                // multiply runs in long before the divide, so the percentage comes out as a whole
                // number.
                if (contentLength != -1) {
                    //长度未知的情况下回返回-1
                    int mProgress = (int) (100 * bytesRead / contentLength);
                    progressBar.setProgress(mProgress);
                    String strRead = FileSizeUtil.formetFileSize(bytesRead, 3);
                    String total = FileSizeUtil.formetFileSize(contentLength, 3);
                    tvProgress.setText(strRead + "/" + total);
                }
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
                // The finished file is hashed and the hash saved before installing, so a later
                // notice can offer to install it without downloading again.
                downloadDialog.dismiss();
                File file = new File(AppContext.savePath + apkName);
                String sha = SignUtls.getFileHash(file.getAbsolutePath());
                saveApkFileSha(sha);
                installApk(file);
            }
        };

        // An empty URL starts no download.
        if (!TextUtils.isEmpty(updateApp.getData().getDownloadUrl())) {
            File f = new File(AppContext.savePath);
            // Creates the save directory on demand, since the download writes straight to savePath
            // plus apkName.
            if (!f.exists()) {
                f.mkdirs();
            }
            DownloadUtils.downloadFile(updateApp.getData().getDownloadUrl(), AppContext.savePath + apkName, listener, new UpdateError() {
                @Override
                public void updateError() {
                    downloadDialog.dismiss();
                    MyToast.showShort("获取下载安装文件失败，请检查网络");
                    Intent i = new Intent(mContext, LoginActivity.class);
                    i.putExtra("edit", false);
                    mContext.startActivity(i);
                }
            });


        }
    }

    /**
     * 获取当前客户端版本信息
     */
    private int getCurrentVersion() {
        // Stays 0 if the package lookup fails, so any server version code above 0 then counts as
        // newer.
        int versionCode = 0;
        PackageManager pm = AppContext.getContext().getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(AppContext.getContext().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return versionCode;
    }

    /**
     * 安装APK文件
     */
    private void installApk(File apkFile) {
        // A missing file returns without any message; otherwise the host activity receives the
        // absolute path to install.
        if (!apkFile.exists()) {
            return;
        }
        mContext.installApk(apkFile.getAbsolutePath());

    }

    public static final int INSTALL_UNKNOW = 10086;


    /**
     * Passed to DownloadUtils.downloadFile; downloadApk's implementation closes the progress
     * dialog and opens the login screen.
     */
    public interface UpdateError {
        void updateError();
    }
}
