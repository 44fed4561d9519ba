package com.garlanix.jcpt.ui.Camera.camera2.utils;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Display measurements for the camera2 screen.
 */
public class CameraUtil {

    /**
     * Size of the whole display in pixels, short side as x: {x = width, y = height} of a portrait
     * screen.
     */
    public static Point getDisplaySize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new Point(Math.min(metrics.widthPixels, metrics.heightPixels),
                Math.max(metrics.widthPixels, metrics.heightPixels));
    }
}
