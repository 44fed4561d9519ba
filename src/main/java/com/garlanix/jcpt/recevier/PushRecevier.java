/*
 * Handles JPush broadcast intents by comparing the action string. Any intent with a non-empty
 * JPush extra first posts a ShowRedData built from it on EventBus. A notification-received intent
 * for a qualifying task stores the task id and starts PopWindowService. A notification-opened
 * intent removes that id, starts JumpService with the parsed data, posts the data, and closes
 * BackPopActivity. Registration, custom-message, rich-push and connection actions read values but
 * do nothing further.
 */
package com.garlanix.jcpt.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.data.vo.PushReceiverData;
import com.garlanix.jcpt.data.vo.ShowRedData;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.service.PopWindowService;
import com.garlanix.jcpt.ui.BackPopActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushRecevier extends BroadcastReceiver {

    private static final String TAG = "JPush";
    private PushReceiverData pushRcevierData;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the intent has no extras, the bundle is null and the next line throws.
        Bundle bundle = intent.getExtras();
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // The ShowRedData is built every time, but it is posted only when the extra is non-empty.
        ShowRedData showRedData = new ShowRedData(extra);
        if(!TextUtils.isEmpty(extra)){
            EventBus.getDefault().post(showRedData);
        }
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 自定义消息不在此处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            if(!TextUtils.isEmpty(extra)){
                Gson gson = new Gson();
                PushReceiverData pushRcevierData = gson.fromJson(extra, PushReceiverData.class);
                // This applies the same pop-up rule as the other receiver: a non-empty task id, a
                // type other than "3", and a status of 4 or 9.
                if (pushRcevierData != null && !TextUtils.isEmpty(pushRcevierData.getTaskId()) && !"3".equals(pushRcevierData.getTaskType()) ) {
                    if ( 4 == pushRcevierData.getTaskStatus() || 9 == pushRcevierData.getTaskStatus()) {
                        // The id stored here is removed again when the notification is opened.
                        AppContext.getContext().setPopIds(pushRcevierData.getTaskId());
                        //显示PopWindowService
                        Intent mIntent = new Intent(context, PopWindowService.class);
                        // On Android O and later, the foreground start is required, and
                        // PopWindowService must then call startForeground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(mIntent);
                        } else {
                            context.startService(mIntent);
                        }
                    }
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            try {
                Gson gson = new Gson();
                // The extra is read again under the same key. Malformed JSON throws and is caught
                // below.
                PushReceiverData pushRcevierData = gson.fromJson(bundle.getString("cn.jpush.android.EXTRA"), PushReceiverData.class);
                List<String> pops = AppContext.getContext().getPopIds();
                if(pops != null && pops.size() > 0){
                    // This removes the first matching task id from the shared pop-id list.
                    pops.remove(pushRcevierData.getTaskId());
                }
                Intent jumpIntent = new Intent(context, JumpService.class);
                jumpIntent.putExtra("pushRcevierData", pushRcevierData);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                    context.startForegroundService(jumpIntent);
                }else {
                    context.startService(jumpIntent);
                }
                EventBus.getDefault().post(pushRcevierData);
                // After the hand-off, any open BackPopActivity is finished.
                AppManager.getAppManager().finishActivity(BackPopActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
                // This fallback sets only NEW_TASK, because the receiver context is not an
                // activity.
                context.startActivity(new Intent(context, HomeNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())){
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }
    }



}
