package com.valnofen.landscapevideocapture;

import android.hardware.Camera;

import com.valnofen.landscapevideocapture.camera.CameraSize;

import java.util.List;

/**
 * Size helpers of the video capture module.
 */
@SuppressWarnings("deprecation")
public class VideoUtils {

    private VideoUtils() {
    }

    /**
     * The camera size that is exactly the requested one, or null. As elsewhere in CameraWrapper,
     * w and h are given swapped against the camera's width and height: a camera size matches
     * when its width is h and its height is w.
     */
    public static CameraSize getSpecialSize(List<Camera.Size> sizes, int w, int h) {
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (size.width == h && size.height == w) {
                return new CameraSize(size.width, size.height);
            }
        }
        return null;
    }
}
