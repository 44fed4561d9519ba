/*
 * An RxJava 1 Subscriber for BaseObject responses. It shows a loading dialog when the subscription
 * starts and closes it on onNext or onError, each according to its own flag. onNext first handles
 * a few special statuses itself (update notice, logout, user-status error) and passes every other
 * response to the subclass's showOnNext. Errors are turned into text by HttpExceptionUtils, handed
 * to showOnError, then uploaded.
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
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.UserHelper;
import com.garlanix.jcpt.updateapp.UpdateInfo;
import com.garlanix.jcpt.updateapp.UpdateManager;

import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;

public abstract class BaseSubscribe<T extends BaseObject> extends Subscriber<T> {

    /**
     * Toggled by showDialog() and hideDialog(). It only matters if changed before onStart, since
     * onStart is the only place it is read.
     */
    private boolean showDialog = true;
    private Context mContext;
    private String msg;
    private String TAG = "BaseSubscribe";
    /**
     * Only the four-argument constructor sets this to false. There, both it and showDialog must be
     * true for a dialog to appear.
     */
    private boolean startShowDialog = true;
    /**
     * 判断onerror 方法是否进行 取消loading 处理。
     */
    private boolean isDismisDialogOnError = true;
    /**
     * 判断onNext 方法是否进行 取消loading 处理。
     */
    private boolean isDismisDialogOnNext = true;

    protected abstract void showOnError(String msg, Throwable e);

    protected abstract void showOnNext(T t);

    public BaseSubscribe(Context context) {
        this(context, AppContext.getContext().getString(R.string.dia_content), true);
    }

    public BaseSubscribe(Context context, boolean show) {
        this(context, AppContext.getContext().getString(R.string.dia_content), show);
    }


    /**
     * This form leaves showDialog and both dismiss flags at true.
     */
    public BaseSubscribe(Context _context, String msg) {
        mContext = _context;
        this.msg = msg;
    }

    public BaseSubscribe(Context _context, String msg, boolean show) {
        mContext = _context;
        this.msg = msg;
        this.showDialog = show;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (startShowDialog && showDialog) {
            // Any exception from showing the dialog is swallowed, so the subscription still
            // proceeds without a dialog.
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
    }

    public void showDialog() {
        showDialog = true;
    }

    public void hideDialog() {
        showDialog = false;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        try {
            if (isDismisDialogOnError) {
                CommonUtil.dismissDialog();
            }
            // showOnError runs before the upload. If showOnError throws, the catch below skips
            // uploadErrorLog for that error.
            showOnError(HttpExceptionUtils.FilterHttpException(e), e);
            ErrorLogUtils.uploadErrorLog(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNext(T baseEntity) {
        if (isDismisDialogOnNext) {
            CommonUtil.dismissDialog();
        }
        //强制更新
        int status = baseEntity.getStatus();
        // The status is the first positive of code, status and Status. For example, code 0 with
        // status 9999 takes this branch. showOnNext is not called for 9999, 748 or 501.
        if (status == 9999) {
            String msg = baseEntity.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                // The message text is parsed as JSON into UpdateInfo. The notice is shown only
                // when AppContext.isNetWork is true.
                UpdateInfo updateInfo = JSON.parseObject(msg, UpdateInfo.class);
                if (updateInfo != null && AppContext.isNetWork) {
                    UpdateManager.getUpdateManager().showUpdateNotice(updateInfo);

                }
            }
        } else if (status == 748) {
            //重新登录处理
            MyToast.showCenterShort("用户信息更新，重新登录");
            try {
                // Blocks the calling thread for one second after the toast, then logs out from
                // whichever activity AppManager reports as current.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Activity currentActivity = AppManager.getAppManager().currentActivity();
            if (currentActivity != null) {
                AppUtils.logout(AppContext.getContext(), currentActivity);
            }
        }else if(status == 501){
            UserHelper.handleUserStatusError(baseEntity.getMsg(), "我知道了");
        }else {
            try {
                // Any Throwable from the subclass, Errors included, is caught here and shown as a
                // toast. Failures in showOnNext therefore never reach onError.
                showOnNext(baseEntity);
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtil.e("TAG11", Thread.currentThread().getName());
                MyToast.showShort(HttpExceptionUtils.FilterHttpException(e));
            }
        }


    }



    /**
     * Filled once in the static block below. isResponseSuccess tests getCode against it, so a
     * response whose code, status or Status holds a success constant counts as success.
     */
    private static Set<Integer> successCodes = new HashSet<>();

    static {
        successCodes.add(Constant.SUCCESS);
        successCodes.add(Constant.SUCCESS_200);
    }

    public boolean isResponseSuccess(BaseObject baseObject) {
        if (successCodes.contains(baseObject.getCode())) {
            return true;
        }
        return false;
    }


    /**
     * 不在Next中调用 CommonUtil.dismissDialog(); 方法
     *
     * @param context
     * @param startShowDialog
     * @param isDismisDialogOnNext
     * @param isDismisDialogOnError
     */
    public BaseSubscribe(Context context, boolean startShowDialog, boolean isDismisDialogOnNext, boolean isDismisDialogOnError) {
        // msg stays null, so onStart uses the dialog without custom text. showDialog stays true.
        mContext = context;
        this.isDismisDialogOnError = isDismisDialogOnError;
        this.startShowDialog = startShowDialog;
        this.isDismisDialogOnNext = isDismisDialogOnNext;
    }


}
