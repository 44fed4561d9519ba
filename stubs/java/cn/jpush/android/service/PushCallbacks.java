// Stand-in for the JPush SDK (cn.jpush.*: push registration, tags and push callbacks): the callbacks shared by the push service and receiver bases.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

interface PushCallbacks {
    void onMessage(Context context, CustomMessage customMessage);

    void onNotifyMessageOpened(Context context, NotificationMessage message);

    void onMultiActionClicked(Context context, Intent intent);

    void onNotifyMessageArrived(Context context, NotificationMessage message);

    void onNotifyMessageDismiss(Context context, NotificationMessage message);

    void onRegister(Context context, String registrationId);

    void onConnected(Context context, boolean isConnected);

    void onCommandResult(Context context, CmdMessage cmdMessage);

    void onTagOperatorResult(Context context, JPushMessage jPushMessage);

    void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage);

    void onAliasOperatorResult(Context context, JPushMessage jPushMessage);
}
