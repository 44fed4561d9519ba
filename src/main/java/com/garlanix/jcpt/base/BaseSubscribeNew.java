/*
 * A Subscriber that reports to an MvpViewNew. It shows a loading dialog on start, and onNext
 * treats the update, logout and user-status codes as BaseSubscribe does. Other responses go to the
 * abstract onSuccess when the code is one of the two success constants, and to the view's failed()
 * otherwise. Errors close the dialog per flag, are uploaded, then passed to failed() as filtered
 * text.
 */
package com.garlanix.jcpt.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.ErrorLogUtils;
import com.garlanix.jcpt.Utils.HttpExceptionUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.UserHelper;
import com.garlanix.jcpt.updateapp.UpdateInfo;
import com.garlanix.jcpt.updateapp.UpdateManager;

public abstract class BaseSubscribeNew<T extends BaseObject> extends BaseSubscriber<T> {

    private Context mContext;
    private String msg;
    /**
     * Selectors passed to disLoadDialog to choose which dismiss flag applies.
     */
    private final int ON_START = 0x00001;
    private final int ON_ERROR = 0x00002;
    private final int ON_NEXT = 0x00003;
    private boolean startShowDialog = true;
    private MvpViewNew mvpViewNew;
    /**
     * 判断onerror 方法是否进行 取消loading 处理。
     */
    private boolean isDismisDialogOnError = true;
    /**
     * 判断onNext 方法是否进行 取消loading 处理。
     */
    private boolean isDismisDialogOnNext = true;


    @Override
    public void onStart() {
        super.onStart();
        showLoadingDialog();
    }

    @Override
    public void onCompleted() {
    }

    /**
     * The upload runs before the view callback, so it happens even if failed throws. The dialog is
     * dismissed first when isDismisDialogOnError is true.
     */
    @Override
    public void onError(Throwable e) {
        disLoadDialog(ON_ERROR);
        ErrorLogUtils.uploadErrorLog(e);
        try {
            if (mvpViewNew != null) {
                // A null mvpViewNew skips the callback. The uploaded error is still recorded.
                mvpViewNew.failed(HttpExceptionUtils.FilterHttpException(e));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    @Override
    public void onNext(final T t) {
        disLoadDialog(ON_NEXT);

        //强制更新
        int status = t.getStatus();
        // 9999 is read through getStatus while 748 and 501 are read through getCode. Both compute
        // the same first-positive value, so the checks agree.
        if (status == 9999) {
            String msg = t.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                UpdateInfo updateInfo = JSON.parseObject(msg, UpdateInfo.class);
                if (updateInfo != null && AppContext.isNetWork) {
                    UpdateManager.getUpdateManager().showUpdateNotice(updateInfo);

                }
            }
        } else if (t.getCode() == 748) {
            MyToast.showCenterShort("用户信息更新，重新登录");
            try {
                // Sleeps one second on the calling thread between the toast and the logout of the
                // current activity.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Activity currentActivity = AppManager.getAppManager().currentActivity();
            if (currentActivity != null) {
                AppUtils.logout(AppContext.getContext(), currentActivity);
            }
        } else if (t.getCode() == 501) {
            UserHelper.handleUserStatusError(t.getMsg(), "确认");
        } else {
            // Success is tested only against Constant.SUCCESS and Constant.SUCCESS_200. Any other
            // code reaches failed.
            if (t.getCode() == Constant.SUCCESS || t.getCode() == Constant.SUCCESS_200) {
                onSuccess(t);
            }else{
                // The dialog is closed here even when isDismisDialogOnNext is false. With a null
                // message, the concatenation passes the text "null" to failed.
                CommonUtil.dismissDialog();
                mvpViewNew.failed("" + t.getMsg());
            }
        }
    }

    public abstract void onSuccess(T t);

    private void showLoadingDialog() {
        // Only startShowDialog gates the dialog, and exceptions while showing it are swallowed. A
        // null or empty msg falls back to the dialog without text.
        if (startShowDialog)
            try {
                if (!TextUtils.isEmpty(msg)) {
                    CommonUtil.showDialog(mContext, msg);
                } else {
                    CommonUtil.showDialog(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    private void disLoadDialog(int dialogType) {
        // ON_START has no case, so passing it does nothing.
        switch (dialogType) {
            case ON_ERROR:
                if (isDismisDialogOnError) {
                    CommonUtil.dismissDialog();
                }
                break;
            case ON_NEXT:
                if (isDismisDialogOnNext) {
                    CommonUtil.dismissDialog();
                }
                break;
        }
    }

    /**
     * 不在Next中调用 CommonUtil.dismissDialog(); 方法
     *
     * @param context
     * @param msg
     * @param mvpViewNew
     * @param startShowDialog
     * @param isDismisDialogOnNext
     * @param isDismisDialogOnError
     */
    public BaseSubscribeNew(Context context, String msg, MvpViewNew mvpViewNew, boolean startShowDialog, boolean isDismisDialogOnNext, boolean isDismisDialogOnError) {
        mContext = context;
        this.msg = msg;
        this.isDismisDialogOnError = isDismisDialogOnError;
        this.startShowDialog = startShowDialog;
        this.isDismisDialogOnNext = isDismisDialogOnNext;
        this.mvpViewNew = mvpViewNew;
    }

    /**
     * 不在Next中调用 CommonUtil.dismissDialog(); 方法
     *
     * @param context
     * @param mvpViewNew
     * @param startShowDialog
     * @param isDismisDialogOnNext
     * @param isDismisDialogOnError
     */
    public BaseSubscribeNew(Context context, MvpViewNew mvpViewNew, boolean startShowDialog, boolean isDismisDialogOnNext, boolean isDismisDialogOnError) {
        // msg is left null here, so onStart shows the default dialog without text.
        mContext = context;
        this.isDismisDialogOnError = isDismisDialogOnError;
        this.startShowDialog = startShowDialog;
        this.isDismisDialogOnNext = isDismisDialogOnNext;
        this.mvpViewNew = mvpViewNew;
    }

    public BaseSubscribeNew(Context _context, MvpViewNew mvpView, String msg) {
        this(_context, msg, mvpView, true, true, true);
    }

    public BaseSubscribeNew(Context _context, MvpViewNew mvpView) {
        // Uses the app's dia_content string as the dialog text and sets all three dialog flags to
        // true.
        this(_context, AppContext.getContext().getString(R.string.dia_content), mvpView, true, true, true);
    }

}
