/*
 * RxJava 1 subscriber that ties the shared loading dialog to one request. onStart shows the dialog
 * through CommonUtil, and onNext and onError can close it before handing off to the subclass's
 * showOnNext or showOnError. Constructor flags control each step: showDialog and startShowDialog
 * must both be true for the dialog to appear, and the two dismiss flags decide whether a result or
 * an error closes it. HttpExceptionUtils turns an error into a message, which showOnError receives
 * together with the original throwable.
 */
package com.garlanix.jcpt.base;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.HttpExceptionUtils;
import com.garlanix.jcpt.app.AppContext;

import rx.Subscriber;

public abstract class TempBaseSubscribe<T> extends Subscriber<T> {
    private Context mContext;
    private String msg;
    /**
     * Both default to true, and onStart needs both to be true before it shows anything.
     */
    private boolean showDialog = true;
    private boolean startShowDialog = true;
    private boolean isDismisDialogOnError = true;
    private boolean isDismisDialogOnNext = true;

    /**
     * 自定义dialog消息
     *
     * @param context
     * @param msg     dialog弹窗的提示消息
     */
    public TempBaseSubscribe(Context context, String msg) {
        mContext = context;
        this.msg = msg;
    }

    /**
     * @param context             当前activity上下文
     * @param startShowDialog     开始显示dialog弹窗
     * @param isDismisDialogOnNext onNex时，该操作隐藏dialog
     * @param isDismisDialogOnError  error时，该操作隐藏dialog
     */
    public TempBaseSubscribe(Context context, boolean startShowDialog, boolean isDismisDialogOnNext, boolean isDismisDialogOnError) {
        // Sets no message, so onStart uses CommonUtil's dialog without custom text.
        mContext = context;
        this.isDismisDialogOnError = isDismisDialogOnError;
        this.startShowDialog = startShowDialog;
        this.isDismisDialogOnNext = isDismisDialogOnNext;
    }

    /**
     * 自定义dialog消息
     *
     * @param context
     * @param msg
     * @param showDialog
     */
    public TempBaseSubscribe(Context context, String msg, boolean showDialog) {
        mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    /**
     * showDialog is read only in onStart, so this has an effect only if called before subscribing.
     */
    public void showDialog() {
        this.showDialog = true;
    }

    public void hideDialog() {
        this.showDialog = false;
    }

    public TempBaseSubscribe(Context context) {
        // Delegates with the dia_content string as the message and the dialog turned on.
        this(context, AppContext.getContext().getString(R.string.dia_content), true);
    }

    public TempBaseSubscribe(Context context, boolean showDialog) {
        this(context, AppContext.getContext().getString(R.string.dia_content), showDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (startShowDialog && showDialog) {
            // A failure while showing the dialog is printed and swallowed, so the subscription
            // still goes ahead.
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

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // When this flag is false, the dialog stays up after an error until something else
        // dismisses it.
        if (isDismisDialogOnError) {
            CommonUtil.dismissDialog();
        }
        showOnError(HttpExceptionUtils.FilterHttpException(e), e);
    }

    @Override
    public void onNext(T t) {
        // onNext can run several times; with the flag on, each call dismisses the dialog again.
        if (isDismisDialogOnNext) {
            CommonUtil.dismissDialog();
        }

        showOnNext(t);

    }

    protected abstract void showOnNext(T t);

    protected abstract void showOnError(String msg, Throwable th);
}
