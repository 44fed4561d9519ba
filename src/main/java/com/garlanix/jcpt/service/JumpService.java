/*
 * Receives a push payload, checks it against app state and starts loading the latest status of the
 * pushed order. On API 26 and above, both onCreate and every onStartCommand go through
 * initService. It registers a low-importance channel keyed by the package name and runs the
 * service in the foreground with notification id 1. onStartCommand stops the service early if the
 * intent, logged-in user, product type or payload is missing. Otherwise it hands the task id and
 * type to BusinessHelper and stops right away.
 */
package com.garlanix.jcpt.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.PushReceiverData;
import com.garlanix.jcpt.helper.BusinessHelper;

public class JumpService extends Service {
    /**
     * Set from the start intent's extra on each valid command and read by initData, so initData
     * must run after it is assigned.
     */
    private PushReceiverData pushReceiverData;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initService();
    }

    private void createNotificationChannel() {
        String channelName = "云评估";
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String pkg = getPackageName();
        int importance = NotificationManager.IMPORTANCE_LOW;
        // The package name is both the channel id and the builder's channel, so each start reuses
        // one channel; creating a channel that already exists does not make a second one.
        final NotificationChannel notificationChannel = new NotificationChannel(pkg, channelName, importance);
        notificationChannel.enableVibration(false); //设置不震动
        // Together with enableVibration(false), this keeps the low-importance channel silent on
        // devices that still read a pattern.
        notificationChannel.setVibrationPattern(new long[]{0}); //设置震动模式
        manager.createNotificationChannel(notificationChannel);
        Notification contentIntent = new NotificationCompat.Builder(this, pkg)
                .setContentTitle("云评估")
                .setContentText("云评估")
                .setSmallIcon(R.mipmap.app_logo)
                .setAutoCancel(true)
                .setChannelId(pkg)
                .build();
        // Id 1 is also used by MyIntentService's foreground notification.
        startForeground(1, contentIntent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e("TAG", "JumpService start");
        // A null intent can arrive when the system restarts the service after killing it; there is
        // no payload then, so the service stops.
        if (intent == null) {
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        Context context = this.getApplicationContext();
        if (context == null) {
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        context = this.getApplicationContext();
        initService();
        // The application object is cast to AppContext, and its user and product type act as
        // preconditions checked below.
        AppContext appContext = (AppContext) context;
        ProductTypeData productTypeData = appContext.getProductType();
        // The extra key must match, letter for letter, the key used by whoever starts this
        // service.
        pushReceiverData = (PushReceiverData) intent.getSerializableExtra("pushRcevierData");
        if (((AppContext) this.getApplicationContext()).getUser_2() == null ||
                productTypeData == null || pushReceiverData == null) {
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        initData();
        // The load goes on in BusinessHelper's own request, which opens the order by itself, so the
        // service's work ends here: it stops and drops its notification.
        stopSelf(startId);
        // The superclass result is START_STICKY for modern target SDKs, which is why a later
        // restart may deliver the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void initService() {
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
        }
    }


    // 加载推送任务的最新订单状态
    private void initData() {
        String historyCarId = pushReceiverData.getTaskId();
        String taskType = pushReceiverData.getTaskType();
        // The order is looked up by the push's task id and task type; the remaining arguments are
        // passed through unchanged.
        BusinessHelper.loadLatestOrderStatus(getBaseContext(), historyCarId, taskType, 0, false);
    }
}
