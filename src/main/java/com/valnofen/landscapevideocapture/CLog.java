package com.valnofen.landscapevideocapture;

import android.util.Log;

/**
 * Logging of the video capture module, with one switch for all of it.
 */
public class CLog {

    public static boolean enabled = true;

    private CLog() {
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
