package com.garlanix.video.videoplayer;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the video player module. The player screen fills it on
 * start when nothing has set it yet.
 */
public class JVLApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContextInstance() {
        return mContext;
    }
}
