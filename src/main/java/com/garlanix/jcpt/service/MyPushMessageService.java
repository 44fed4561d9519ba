package com.garlanix.jcpt.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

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
import com.garlanix.jcpt.helper.UserHelper;
import com.garlanix.jcpt.recevier.TagAliasOperatorHelper;
import com.garlanix.jcpt.ui.BackPopActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * JPush自定义消息接受处理逻辑
 */

public class MyPushMessageService extends JPushMessageService {
    private static final String TAG = "JIGUANG";
    /**
     * Sequence numbers passed with JPush tag calls and matched again in onTagOperatorResult to
     * tell which request finished, so they must stay distinct.
     */
    public static int TAG_CLEAR=10010;//标签码
    public static int TAG_CLEAR_ONLY=10011;
    public static int TAG_SET=10012;
    public static int TAG_QUERY=10013;
    //用户状态异常
    private static int USER_STATUS_ERROR=1001;
    public static int TAG_QUERY_DELETE=10014;

    /**
     *自定义消息回调
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtil.e(TAG, "[customMessage] == " + customMessage);
    }

    /**
     *用户点击了通知回调处理
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            String notificationExtras = notificationMessage.notificationExtras;
            // Plain text match: the extras must contain "type":"platform" exactly, with no
            // whitespace around the colon. Otherwise they take the task branch below.
            if (notificationExtras.contains("\"type\":\"platform\"")) {
                JSONObject json = new JSONObject(notificationExtras);
                // getString throws if "url" or "msgId" is absent. The outer catch then swallows it
                // and nothing is opened. The read mark is sent before navigation.
                String url = json.getString("url");
                setMessageReaded(json.getString("msgId"));
                //消息列表跳转
                if (TextUtils.isEmpty(url)) {
                    intent.setClass(context, MessageActivity.class);
                    intent.putExtra("isSystemNotify", true);
                } else {
                    //网页点击通知跳转
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("title", notificationMessage.notificationTitle);
                    intent.putExtra("path", url);
                    intent.putExtra("webview_title", 1);
                }
                bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", notificationMessage.notificationTitle);
                bundle.putString("cn.jpush.android.ALERT", notificationMessage.notificationContent);
                intent.putExtras(bundle);
                // NEW_TASK is needed because this starts an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                try {
                    Gson gson=new Gson();
                    PushReceiverData pushRcevierData=gson.fromJson(notificationExtras,PushReceiverData.class);
                    List<String> popIds = AppContext.getContext().getPopIds();
                    // The tapped task no longer needs the popup. List.remove(Object) drops only
                    // the first matching id.
                    if (popIds != null && popIds.size() > 0) {
                        popIds.remove(pushRcevierData.getTaskId());
                    }
                    Intent intentService = new Intent(context, JumpService.class);
                    intentService.putExtra("pushRcevierData", pushRcevierData);
                    // From API 26 a background app must use startForegroundService. The started
                    // service then has to call startForeground promptly.
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(intentService);
                    } else {
                        context.startService(intentService);
                    }
                    EventBus.getDefault().post(pushRcevierData);
                    AppManager.getAppManager().finishActivity(BackPopActivity.class);
                }catch(Exception e){
                    e.printStackTrace();
                    Intent intent1 = new Intent(context, HomeNewActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义交互按钮回调
     * @param context
     * @param intent
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    /**
     * 通知消息回调
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        String notificationExtras = notificationMessage.notificationExtras;
        String notificationContent = notificationMessage.notificationContent;
        LogUtil.e(TAG, "收到消息：" + notificationExtras);
        try {
            if (!TextUtils.isEmpty(notificationExtras)) {
                Gson gson = new Gson();
                PushReceiverData pushRcevierData = gson.fromJson(notificationExtras, PushReceiverData.class);
                int sendType = pushRcevierData.getSendType();
                if (sendType == 0) {
                    // Tasks with an empty id or task type "3" never trigger the popup.
                    if (pushRcevierData != null && !TextUtils.isEmpty(pushRcevierData.getTaskId()) && !"3".equals(pushRcevierData.getTaskType())) {
                        // Only task status 4 or 9 records the id and starts PopWindowService. That
                        // service decides whether a popup is actually shown.
                        if (4 == pushRcevierData.getTaskStatus() || 9 == pushRcevierData.getTaskStatus()) {
                            AppContext.getContext().setPopIds(pushRcevierData.getTaskId());
                            Intent popIntent = new Intent(context, PopWindowService.class);
                            if (Build.VERSION.SDK_INT >= 26) {
                                context.startForegroundService(popIntent);
                            } else {
                                context.startService(popIntent);
                            }

                        }
                    }
                } else if (sendType == 1) {
                    UserHelper.handleUserStatusError(notificationContent, "我知道了");
                } else if (sendType == 3) {
                    LogUtil.e(TAG, notificationContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 通知栏删除回调
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtil.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * 注册回调
     * @param context
     * @param s
     */
    @Override
    public void onRegister(Context context, String s) {
        LogUtil.e(TAG, "[onRegister] " + s);
    }

    /**
     * 连接回调
     * @param context
     * @param b
     */
    @Override
    public void onConnected(Context context, boolean b) {
        LogUtil.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        super.onCommandResult(context,cmdMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * 标签回调
     * @param context
     * @param jPushMessage
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        int errorcode = jPushMessage.getErrorCode();
        LogUtil.e(TAG, "标签code" + errorcode);
        // A non-zero error code skips all sequence handling below.
        if (errorcode == 0) {
            Set<String> tagSet = jPushMessage.getTags();
                if (tagSet != null&&tagSet.size()!=0) {
                    LogUtil.e(TAG, "标签" + tagSet);
                } else {
                    LogUtil.e(TAG, "标签没有设置");

                }
            int sequence = jPushMessage.getSequence();
                if (sequence == TAG_CLEAR) {
                    LogUtil.e(TAG, "标签清空成功" + tagSet);
                    // After a successful clear, tags are set again through AppContext.
                    AppContext.getContext().setJpushTags();
                }else if (sequence==TAG_SET){
                    LogUtil.e(TAG, "标签设置成功"+tagSet);
                }else if (sequence==TAG_QUERY){
                    LogUtil.e(TAG, "标签查询是否绑定成功"+tagSet);
                    // A query that returns no tags is treated as unbound, so the tags are set.
                    if((jPushMessage.getTags()==null||jPushMessage.getTags().size()<=0)){
                        AppContext.getContext().setJpushTags();
                    }
                }else if (sequence==TAG_CLEAR_ONLY){
                    // Push stops only after the clear succeeded. A failed clear leaves push
                    // running.
                    JPushInterface.stopPush(AppContext.getContext());
                }else if (sequence==TAG_QUERY_DELETE){
                    LogUtil.e(TAG, "标签查询删除tags"+tagSet);
                    // The delete is sent with the TAG_CLEAR sequence, so its result comes back
                    // through the TAG_CLEAR branch above and tags are re-set.
                    JPushInterface.deleteTags(AppContext.getContext(),TAG_CLEAR,tagSet);
                }

        }
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * 别名回调
     * @param context
     * @param jPushMessage
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * 应用首页在前台时，通过本地广播转发自定义消息
     *
     * @param context
     * @param customMessage
     */
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        if (HomeNewActivity.isForeground) {
            String message = customMessage.message;
            String extras = customMessage.extra;
            Intent msgIntent = new Intent("com.garlanix.jcpt.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!StringUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);

        }
    }

    /**
     * Marks the given message id as read on the server, using encrypted parameters. Runs on the io
     * scheduler with results on the main thread. Failures are only logged and nothing is retried.
     */
    public  void setMessageReaded(String msgId) {
        Map<String, String> params=new HashMap<String, String>();
        params.put("msgIds",msgId);
        Map<String, String> parameters = EncryptNewUtils.encryptParams(params);
        Observable<BaseResponse<PushMessageBean>> messageData = DataManager.getInstance().setMessageReaded(parameters);
        messageData.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscribe<BaseResponse<PushMessageBean>>(AppContext.getContext(),false,true,true) {
            @Override
            protected void showOnError(String message, Throwable e) {
                LogUtil.e("TAG", "error");
            }

            @Override
            protected void showOnNext(BaseResponse<PushMessageBean> pushMessageBeanBaseResponse) {
                LogUtil.e("TAG", pushMessageBeanBaseResponse.getMessage());
            }
        });

    }




}
