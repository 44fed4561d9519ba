package com.garlanix.jcpt.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.vo.BackPopData;
import com.garlanix.jcpt.data.vo.PushReceiverData;
import com.garlanix.jcpt.presenter.BackPopServicePresenter;
import com.garlanix.jcpt.ui.BackPopActivity;
import com.garlanix.jcpt.viewinterface.BackPopServiceInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Foreground service that reloads the pending task ids in AppContext popIds. While the app is in
 * the foreground it shows them in BackPopActivity, or posts them to an already visible one.
 */
public class PopWindowService extends Service implements BackPopServiceInterface {
    private BackPopServicePresenter backPopPresenter;
    private Intent intent;
    JobService jobService;
    private PushReceiverData pushReceiverData;
    private ArrayList<BackPopData.TaskinfmodelBean> backPopDatas=new ArrayList<BackPopData.TaskinfmodelBean>();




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

    /**
     * API 26+ only. Uses a silent, low-importance channel keyed by the package name.
     * startForeground must follow startForegroundService quickly or the system stops the app.
     * Recreating the same channel on later starts is allowed.
     */
    private void createNotificationChannel(){
        NotificationManager nm=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            String string= String.valueOf(getPackageName());
            NotificationChannel nc=new NotificationChannel(string,"云评估",NotificationManager.IMPORTANCE_LOW);
            nc.enableVibration(false);
            nc.setVibrationPattern(new long[]{0});
            nc.setSound(null,null);
            nc.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            nm.createNotificationChannel(nc);
            NotificationCompat.Builder builder=new NotificationCompat.Builder(this,getPackageName()).setSmallIcon(R.mipmap.app_logo)
                    .setAutoCancel(true).setShowWhen(true).setChannelId(string);
            startForeground(1,builder.build());

    }

    private void initService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
      LogUtil.e("PopWindowService","onStartCommand");
        // A null intent comes from a system restart of this sticky service. Nothing is loaded
        // then, because onCreate already went foreground.
        if (intent==null){
            return  super.onStartCommand(intent, flags, startId);
        }
        if (getApplicationContext()==null){
            return super.onStartCommand(intent, flags, startId);
        }
        initService();
        this.intent=intent;
        // One presenter is reused across start commands. The view is re-attached on every start.
        if (backPopPresenter == null) {
            backPopPresenter = new BackPopServicePresenter(this);
        }
        backPopPresenter.attachView(this);
        initData();
        return super.onStartCommand(intent, flags, startId);
    }

    private void initData() {
        // 0 means do nothing. 1 and 2 both load data, and the display choice is made again after
        // loading.
        int windowMode = getWindowMode(intent);
        LogUtil.e("PopWindowService","isShowWindow(intent)"+windowMode);
        switch (windowMode) {

            case 0:
                break;
            case 1:
            case 2:
                backPopPresenter.loadBackData();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns 0 when the app is in the background, no ids are pending, or the top screen is in the
     * edit-activity list. Returns 1 when BackPopActivity is on top, and 2 for any other top
     * screen.
     */
    private int getWindowMode(Intent intent) {
        LogUtil.i("PopWindowService","isShowWindow");
        Context context = AppContext.getContext();
        boolean appForeground = AppUtils.isAppForeground(context);
        if (!appForeground){
            return 0;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        List<String> popIds = AppContext.getContext().getPopIds();

        if (runningTaskInfos != null && runningTaskInfos.size() > 0 && popIds != null && popIds.size() != 0) {

            //当前在通知页面
            if (runningTaskInfos.get(0).topActivity.getClassName().equals("com.garlanix.jcpt.ui.BackPopActivity")) {
                return 1;
            } else if (DefaultDataFactory.getEditActivityName().contains(runningTaskInfos.get(0).topActivity.getClassName())) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 0;

        }



    }

    @Override
    public void showError(String message) {
        try {
            // A failed load stops the service, which also removes the foreground notification in
            // onDestroy.
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onLoadBackDataSuccess(BackPopData backPopData) {
        LogUtil.e("PopWindowService","请求成功");
        // Keeps only tasks with a VIN and status "9" or "4". Other tasks ordered by the current
        // user are removed from the pending ids.
        backPopDatas.clear();
        for (int i = 0; i < backPopData.getTaskinfmodel().size(); i++) {
            String status=backPopData.getTaskinfmodel().get(i).getStatus();
            if (!TextUtils.isEmpty(backPopData.getTaskinfmodel().get(i).getVin())&&
                    ("9".equals(status)||"4".equals(status))) {
                backPopDatas.add(backPopData.getTaskinfmodel().get(i));
            }else{
              BackPopData.TaskinfmodelBean item=  backPopData.getTaskinfmodel().get(i);
                if (!TextUtils.isEmpty(item.getID())) {
                    if (item.getOrderUserId()==AppContext.getContext().getUser_2().getUserId()){
                        AppContext.getContext().getPopIds().remove(backPopData.getTaskinfmodel().get(i).getID());
                    }
                }

            }
        }
        if (backPopDatas.size()>0)
        {
        backPopData.setTaskinfmodel(backPopDatas);
        // Checked again because the foreground screen may have changed during the request.
        int windowMode=getWindowMode(intent);
        switch (windowMode) {
            case 2:
                Intent intent = new Intent(getApplicationContext(), BackPopActivity.class);
                // NEW_TASK is needed to start an activity from the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data", backPopData);
                getApplicationContext().startActivity(intent);
                break;
            case 1:
                EventBus.getDefault().post(backPopData);
                break;
            default:
        }
        }else
        {
            // With nothing left to show, every pending id is dropped.
            AppContext.getContext().getPopIds().clear();
        }
    }

    @Override
    public Map<String, String> getParameters() {
        String taskIds="";
        // Joins the pending ids with commas and strips the trailing one. For example, ["12","34"]
        // becomes "12,34", and an empty list sends "".
        for (int i=0;i<AppContext.getContext().getPopIds().size();i++){
            taskIds=taskIds+AppContext.getContext().getPopIds().get(i)+",";

        }
        Map<String, String> parameters=new HashMap<String, String>();
        parameters.put("taskId",!TextUtils.isEmpty(taskIds)?taskIds.substring(0,taskIds.length()-1):"");
        return EncryptNewUtils.encryptParams(parameters);
    }
}
