/*
 * Keeps one process-wide instance holding the Activity from the first getInstance call; later
 * calls ignore their argument and return that same instance.
 */
package com.garlanix.jcpt.Utils;

import android.app.Activity;

public class OverLaysUtils {

    private Activity activity;

    private static OverLaysUtils instance;

    public static OverLaysUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new OverLaysUtils(activity);
        }
        return instance;
    }

    private OverLaysUtils(Activity activity) {
        this.activity = activity;
    }
}
