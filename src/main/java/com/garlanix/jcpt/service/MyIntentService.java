/*
 * Runs the stale-draft cleanup on the IntentService worker thread, one intent at a time. It
 * deletes every ".zip" entry in the draft root folder and every int-named subdirectory whose id is
 * not in the draft database. On API 26 and above, onCreate first registers a silent low-importance
 * channel keyed by the package name and moves the service to the foreground with notification id
 * 1. The intent's contents are never read, so any start triggers the same cleanup.
 */
package com.garlanix.jcpt.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.db.DBManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * An {@link IntentService} subclass that deletes draft directories not present
 * in the draft database, and all zip files, on a separate handler thread.
 */
public class MyIntentService extends IntentService {

    public MyIntentService() {
        // The superclass uses the name for its worker thread.
        super("MyIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initService();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            AppContext context = (AppContext) getApplicationContext();
            File file = new File(AppContext.NEW_ROOT_PATH);
            if (file.exists()) {
                //收集所有草稿目录
                List<Integer> localCacheList = new ArrayList<>();
                // There is no null check here: an unlistable folder throws, the outer catch prints
                // it, and that run deletes nothing.
                for (File childFile : file.listFiles()) {
                    String name = childFile.getName();
                    if (childFile.isDirectory() && isNumeric(childFile.getName())) {
                        try {
                            int cacheId = Integer.parseInt(name);
                            localCacheList.add(cacheId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //对所有的zip文件进行删除处理
                    if (name.endsWith(".zip")) {
                        childFile.delete();
                    }
                }

                // Ids of every stored draft; folders with these ids are kept.
                List<LocalCache> caches = DBManager.getInstance().queryAll(-1);
                List<Integer> ids = new ArrayList<>();
                for (LocalCache localCache : caches) {
                    ids.add(localCache.getId());
                }
                // Integer value comparison, so only directories with no matching draft id remain
                // to be deleted.
                localCacheList.removeAll(ids);
                if (localCacheList.size() > 0) {
                    for (int cacheId : localCacheList) {
                        FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + cacheId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断字符串是否是数字
    public boolean isNumeric(String str) {
        // Recompiled on every call; it accepts any run of digits, including ones too long for
        // parseInt.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    private void createNotificationChannel() {
        String channelName = "云评估";
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        String pkg = getPackageName();
        int importance = NotificationManager.IMPORTANCE_LOW;
        final android.app.NotificationChannel notificationChannel = new NotificationChannel(pkg, channelName, importance);
        notificationChannel.enableVibration(false); //设置不震动
        notificationChannel.setVibrationPattern(new long[]{0}); //设置震动模式
        manager.createNotificationChannel(notificationChannel);
        // Only an icon and channel are set, so the foreground notification shows no title or text
        // of its own.
        Notification contentIntent = new NotificationCompat.Builder(this, pkg)
                .setSmallIcon(R.mipmap.app_logo)
                .setChannelId(pkg)
                .build();
        // Same notification id as JumpService, so these two foreground notifications share id 1.
        startForeground(1, contentIntent);
    }

    private void initService() {
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
        }
    }
}
