package com.garlanix.jcpt.ui.Camera.camera2;

/**
 * Shared settings of the camera2 screens.
 */
public class Config {
    private static final String TAG_PREFIX = "Camera2_";

    /**
     * Log tag of a camera2 class, e.g. "Camera2_Camera2Activity".
     */
    public static String getTag(Class<?> clazz) {
        return TAG_PREFIX + clazz.getSimpleName();
    }
}
