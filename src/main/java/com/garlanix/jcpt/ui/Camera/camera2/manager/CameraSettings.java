package com.garlanix.jcpt.ui.Camera.camera2.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;

/**
 * Camera choices the user made on the camera2 screen (which lens, flash on or off), kept in
 * preferences so the next visit starts the same way.
 */
public class CameraSettings {

    private static final String PREF_NAME = "camera2_settings";
    private static final String KEY_LENS_FACING = "lens_facing";
    private static final String KEY_FLASH_ON = "flash_on";
    /**
     * JPEG quality of saved pictures.
     */
    public static final int JPEG_QUALITY = 95;

    private final SharedPreferences mPrefs;

    public CameraSettings(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * CameraCharacteristics.LENS_FACING_BACK (the default) or LENS_FACING_FRONT.
     */
    public int getLensFacing() {
        return mPrefs.getInt(KEY_LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    }

    public void setLensFacing(int lensFacing) {
        mPrefs.edit().putInt(KEY_LENS_FACING, lensFacing).apply();
    }

    public boolean isFlashOn() {
        return mPrefs.getBoolean(KEY_FLASH_ON, false);
    }

    public void setFlashOn(boolean flashOn) {
        mPrefs.edit().putBoolean(KEY_FLASH_ON, flashOn).apply();
    }
}
