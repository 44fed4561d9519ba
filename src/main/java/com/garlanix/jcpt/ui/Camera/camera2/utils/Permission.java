package com.garlanix.jcpt.ui.Camera.camera2.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Camera permission of the camera2 screen. The screen's onRequestPermissionsResult handles the
 * answer to REQUEST_CODE.
 */
public class Permission {
    public static final int REQUEST_CODE = 5;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Asks for the camera permission when it is not granted yet.
     */
    public static void checkPermission(Activity activity) {
        if (!isPermissionGranted(activity)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
    }

    public static boolean isPermissionGranted(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
