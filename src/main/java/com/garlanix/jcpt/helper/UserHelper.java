/*
 * Answers permission questions from the current user's operation type, and handles a user status
 * error by showing a dialog over the foreground activity. Confirming the dialog sends an encrypted
 * logout request and then clears the local session, whether the request succeeds or fails. Each
 * permission check compares the type to exactly one value, so a user with type 3 gets false from
 * the online-only and offline-only checks.
 */
package com.garlanix.jcpt.helper;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.DialogUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.vo.User;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserHelper {
    /**
     * Fetches the user from AppContext on every call, so checks always reflect the current login;
     * a null user makes each check throw NullPointerException.
     */
    private static User getUser() {
        return AppContext.getContext().getUser_2();
    }

    /**
     * 用户有线上商品车操作权限
     * 枚举UserTypeOp 1=线上商品车 2线下商品车 3线上线下商品车
     *
     * @return true表示有线上商品车权限
     */
    public static boolean isOnlinePermission() {
        // Exact match on 1: a type-3 user (both kinds) returns false here, so this does not mean
        // "has at least online access".
        return getUser().getUserTypeOp() == 1;
    }

    /**
     * 用户有线下商品车操作权限
     * 枚举UserTypeOp 1=线上商品车 2线下商品车 3线上线下商品车
     *
     * @return true表示有线下商品车权限
     */
    public static boolean isOffPermission() {
        return getUser().getUserTypeOp() == 2;
    }
    
    
    /**
     * 用户有线上线下商品车操作权限
     * 枚举UserTypeOp 1=线上商品车 2线下商品车 3线上线下商品车
     *
     * @return true表示有线上线下商品车权限
     */
    public static boolean isOff2OlinePermission() {
        return getUser().getUserTypeOp() == 3;
    }
    
    
    
    /**
     * Does nothing when no activity is in the foreground, since the dialog needs one to attach to.
     */
    public static void handleUserStatusError(String title, String content) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }
        LogUtil.e("TAG","handleUserStatusError");
        LogUtil.e("TAG",Thread.currentThread().getName() );
        // The dialog is posted to the UI thread because this may be called from a background
        // thread, as the thread-name log suggests.
        activity.runOnUiThread(() ->
                DialogUtil.showDialog(AppManager.getAppManager().currentActivity(), title, content, new DialogUtil.OrderDialogListener() {
                    @Override
                    public void confirm() {
                        // Logout goes through the login endpoint with op=logout; registrationId is
                        // added only when push registration has returned a non-empty id.
                        Map<String, String> parms = new HashMap<>();
                        parms.put("op", "logout");
                        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(AppContext.getContext()))) {
                            parms.put("registrationId", JPushInterface.getRegistrationID(AppContext.getContext()));
                        }
                        // All parameters must be put before this line, because the map is replaced
                        // by its encrypted form.
                        parms = EncryptNewUtils.encryptParams(parms);
                        AppContext.httpService.login(parms)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new BaseSubscribe<User>(activity, true, true, true) {

                                    @Override
                                    protected void showOnError(String msg, Throwable e) {
                                        // A failed request still ends in a local logout, so the
                                        // user is never left signed in after confirming.
                                        e.printStackTrace();
                                        AppUtils.logout(AppContext.getContext(), AppManager.getAppManager().currentActivity(), true);
                                    }

                                    @Override
                                    protected void showOnNext(User user) {
                                        // The returned user is ignored; success and failure end
                                        // the same way.
                                        AppUtils.logout(AppContext.getContext(), AppManager.getAppManager().currentActivity(), true);
                                    }
                                });

                    }

                    // Cancelling sends no request and leaves the session as it is.
                    @Override
                    public void cancel() {

                    }
                }));
    }
}
