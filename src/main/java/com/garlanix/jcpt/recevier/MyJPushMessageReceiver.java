/*
 * Handles JPush callbacks for the app's tasks and messages. When a notification arrives, its
 * extras are parsed into PushReceiverData; for qualifying tasks the task id is stored in
 * AppContext's pop-id list and PopWindowService is started. When a notification is opened, a
 * "platform" message goes to either the message list or a web page, and the message is marked read
 * on the server. Any other opened notification removes its task id from that same pop-id list and
 * is handed to JumpService and EventBus. Tag and alias results go to TagAliasOperatorHelper before
 * the base class sees them, and the remaining callbacks only log.
 */
package com.garlanix.jcpt.recevier;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.PushMessageBean;
import com.garlanix.jcpt.data.vo.PushReceiverData;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.service.PopWindowService;
import com.garlanix.jcpt.ui.BackPopActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自定义JPush message 接收器,包括操作tag/alias的结果返回(仅仅包含tag/alias新接口部分)
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver{

    private static final String TAG = "MyJPushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtil.e(TAG, "[customMessage] == " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.e(TAG, "[onNotifyMessageOpened] " + message);
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // If the extras are null, contains throws and the outer Throwable catch falls back to
            // the home screen.
            String notificationExtras = message.notificationExtras;
            // This is a plain substring test on the raw JSON, so it matches only with no
            // whitespace around the colon: {"type":"platform"} takes this branch, but {"type":
            // "platform"} falls to the task branch below.
            if (notificationExtras.contains("\"type\":\"platform\"")) {
                JSONObject json = new JSONObject(notificationExtras);
                // getString throws if "url" or "msgId" is missing. The outer catch then logs
                // the error and opens the home screen.
                String path = json.getString("url");
                // The mark-read request runs asynchronously, and its result does not change which
                // screen is opened.
                setMessageReaded(json.getString("msgId"));
                // An empty url opens the system message list; any other url opens in the web view
                // with a title bar.
                if (TextUtils.isEmpty(path)) {
                    intent.setClass(context, MessageActivity.class);
                    intent.putExtra("isSystemNotify", true);//系统推送消息
                } else {
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("title", message.notificationTitle);// 页面标题
                    intent.putExtra("path", path);// 页面链接
                    intent.putExtra("webview_title", 1);// 显示标题栏
                }
                // The title and text are copied under JPush's own extra keys so the target
                // activity can read them.
                bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle); //标题
                bundle.putString("cn.jpush.android.ALERT", message.notificationContent); //内容
                intent.putExtras(bundle);
                // NEW_TASK is needed because a receiver context is not an activity, and CLEAR_TOP
                // reuses an existing instance of the target instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                try {
                    Gson gson = new Gson();
                    // Malformed JSON makes Gson throw; the inner catch then opens the home screen
                    // instead of the target.
                    PushReceiverData data = gson.fromJson(notificationExtras, PushReceiverData.class);
                    List<String> pops = AppContext.getContext().getPopIds();
                    if(pops != null && pops.size() > 0){
                        // This undoes the setPopIds call made on arrival. List.remove(Object)
                        // drops only the first matching id.
                        pops.remove(data.getTaskId());
                    }
                    Intent jumpIntent = new Intent(context, JumpService.class);
                    jumpIntent.putExtra("pushRcevierData", data);
                    // From Android O, a background app cannot start an ordinary service, so the
                    // foreground variant is used. The started service must then call
                    // startForeground promptly.
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                        context.startForegroundService(jumpIntent);
                    }else {
                        context.startService(jumpIntent);
                    }
                    // Subscribers receive the parsed data itself, and then any open
                    // BackPopActivity is closed.
                    EventBus.getDefault().post(data);
                    AppManager.getAppManager().finishActivity(BackPopActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent newIntent = new Intent(context, HomeNewActivity.class);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "[onNotifyMessageOpened] " + e);
            Intent newIntent = new Intent(context, HomeNewActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(newIntent);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // If the intent has no extras, the bundle is null and this line throws.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogUtil.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The button extras are compared as fixed strings, and each branch only logs.
        if (nActionExtra.equals("my_extra1")) {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        String notificationExtras = message.notificationExtras;
        String notificationContent = message.notificationContent;
        LogUtil.e("JPush", "收到消息：" + notificationExtras);
        PushReceiverData pushRcevierData;
        try {
            // Null or empty extras are ignored entirely.
            if (!TextUtils.isEmpty(notificationExtras)) {
                Gson gson = new Gson();
                pushRcevierData = gson.fromJson(notificationExtras, PushReceiverData.class);
                // A sendType of 0 takes the task pop-up path, 1 forwards the raw notification
                // text, and any other value does nothing. If Gson yields null, this call throws
                // and the empty catch below discards it.
                int sendType = pushRcevierData.getSendType();
                if(sendType == 0){
                    // A pop-up needs a non-empty task id, a task type other than "3", and a status
                    // of 4 or 9. For example, taskId "A1" with type "1" and status 4 stores "A1"
                    // and starts the service, while status 5 does nothing.
                    if (pushRcevierData != null && !TextUtils.isEmpty(pushRcevierData.getTaskId()) && !"3".equals(pushRcevierData.getTaskType())) {
                        if (4 == pushRcevierData.getTaskStatus() || 9 == pushRcevierData.getTaskStatus()) {
                            // The stored id is what onNotifyMessageOpened later removes when the
                            // user taps the notification.
                            AppContext.getContext().setPopIds(pushRcevierData.getTaskId());
                            //显示PopWindowService
                            Intent mIntent = new Intent(context, PopWindowService.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(mIntent);
                            } else {
                                context.startService(mIntent);
                            }
                        }
                    }
                }else if(sendType == 1 ){
                    // This posts the content String, not PushReceiverData, so only String
                    // subscribers receive it.
                    EventBus.getDefault().post(notificationContent);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtil.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees every result first, and the base class is called afterwards.
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        // An error code of 0 marks a successful tag operation.
        if (jPushMessage.getErrorCode() == 0) {
            LogUtil.e(TAG, "标签设置成功" + jPushMessage.getTagCheckStateResult());
        }
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        int errorCode = jPushMessage.getErrorCode();
        LogUtil.e(TAG, "别名" + errorCode);
        if (errorCode == 0) {
            LogUtil.e(TAG, "别名设置成功" + jPushMessage.getAlias());
        }
        super.onAliasOperatorResult(context, jPushMessage);
    }


    //send msg to HomeNewActivity via local broadcast
    private void processCustomMessage(Context context, CustomMessage customMessage) {

        // The broadcast is sent only while HomeNewActivity is in the foreground; otherwise the
        // message is dropped.
        if (HomeNewActivity.isForeground) {
            String message = customMessage.message;
            String extras = customMessage.extra;
            Intent msgIntent = new Intent("com.garlanix.jcpt.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The extras are attached only if they parse as a non-empty JSON object. For example,
            // "{}" or invalid text leaves just the message on the intent.
            if (!StringUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // A local broadcast is delivered only to receivers registered inside this app process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }


    /**
     * 设置消息已读
     * @param messageId
     */
    public void setMessageReaded(String messageId){
        HashMap<String, String> params = new HashMap<>();
        // A single id is sent under the "msgIds" key.
        params.put("msgIds", messageId);
        // The parameters are encrypted before the request is built from them.
        Map<String, String> newMap = EncryptNewUtils.encryptParams(params);
        DataManager.getInstance()
                .setMessageReaded(newMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<PushMessageBean>>(AppContext.getContext(),false,true,true) {
                    @Override
                    protected void showOnError(String e, Throwable throwable) {
                        LogUtil.e("TAG", "error");
                    }

                    @Override
                    protected void showOnNext(BaseResponse<PushMessageBean> response) {
                        LogUtil.e("TAG", response.getMessage());
                    }
                });
    }


}
