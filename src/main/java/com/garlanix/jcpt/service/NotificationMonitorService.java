package com.garlanix.jcpt.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.garlanix.jcpt.Utils.LogUtil;

/**
 * 监听系统通知，收到新通知时打印其标题和内容
 */

public class NotificationMonitorService extends NotificationListenerService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e("service", "Service启动");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("service", "Service停止");
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;

        String notificationPkg = sbn.getPackageName();//包名

        // Bundle.getString returns null when the title or text is stored as a non-String
        // CharSequence, so "null" can appear in the log.
        String notificationTitle = extras.getString(Notification.EXTRA_TITLE);//通知标题
        String notificationText = extras.getString(Notification.EXTRA_TEXT);//通知内容
        LogUtil.e("TAG", notificationTitle + ":" + notificationText);

    }
}
