package com.garlanix.video.videoplayer.tools;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Small helpers of the video player screens.
 */
public class MyUtil {

    private MyUtil() {
    }

    /**
     * Formats a time in milliseconds as mm:ss (minutes keep counting past 59, e.g. 75:03).
     */
    public static String fromMMss(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Width of the activity's display in pixels.
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Height of the activity's display in pixels.
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
