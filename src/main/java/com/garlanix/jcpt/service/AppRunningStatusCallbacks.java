/*
 * Keeps a list of started activities and treats the app as backgrounded when that list becomes
 * empty. onActivityStarted adds the activity and, on the first start after a background period,
 * posts the string "回到前台" on the default EventBus. onActivityStopped removes the activity and,
 * when none are left, clears the foreground flag and allows that post. The first start after
 * launch posts nothing, because the flag allowing the post is only set by an earlier trip to the
 * background.
 */
package com.garlanix.jcpt.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测 app 是否在后台
 */
public class AppRunningStatusCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities between onStarted and onStopped. The contains checks keep duplicates out, so size
     * 0 means none is visible.
     */
    private List<Activity> mList = new ArrayList<>();
    private boolean mIsAppOnForeground;
    /**
     * Once set, this stays true, so every later return to the foreground posts the event.
     */
    private boolean isSend;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        Log.e("AppRunning", "onActivityStarted  activityName = " + activity.getClass().getSimpleName());
        if (!mList.contains(activity)) {
            mList.add(activity);
        }
        if (!mIsAppOnForeground) {
            mIsAppOnForeground = true;
            Log.e("AppRunning", "回到前台");
            if (isSend) {
                EventBus.getDefault().post("回到前台");
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("AppRunning", "-------------onActivityStopped  activityName = " + activity.getClass().getSimpleName());

        if (mList.contains(activity)) {
            mList.remove(activity);
        }
        if (mList.size() == 0) {
            mIsAppOnForeground = false;
            isSend = true;
            Log.e("AppRunning", "退到后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
