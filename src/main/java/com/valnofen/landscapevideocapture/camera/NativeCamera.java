package com.valnofen.landscapevideocapture.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Direct access to android.hardware.Camera for CameraWrapper: open (back or front camera),
 * parameters, preview, lock for the recorder, focus and torch.
 */
@SuppressWarnings("deprecation")
public class NativeCamera {

    private Camera camera;

    public Camera getNativeCamera() {
        return camera;
    }

    /**
     * Opens the first camera facing the wanted way. Throws RuntimeException when the camera is
     * in use; leaves getNativeCamera() null when there is no such camera.
     */
    public void openNativeCamera(boolean isFront) throws RuntimeException {
        int wanted = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                camera = Camera.open(i);
                return;
            }
        }
        camera = null;
    }

    /** Id of the first camera facing the given way, -1 when there is none. */
    public int getCameraId(boolean isFront) {
        int wanted = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    public void lockNativeCamera() throws RuntimeException {
        camera.lock();
    }

    public void unlockNativeCamera() throws RuntimeException {
        camera.unlock();
    }

    public void releaseNativeCamera() {
        if (camera != null) {
            camera.release();
        }
        camera = null;
    }

    public void setNativePreviewDisplay(SurfaceHolder holder) throws IOException {
        camera.setPreviewDisplay(holder);
    }

    public void startNativePreview() {
        camera.startPreview();
    }

    public void stopNativePreview() {
        camera.stopPreview();
    }

    public void clearNativePreviewCallback() {
        camera.setPreviewCallback(null);
    }

    /**
     * The camera's current parameters (read fresh each time; change them and pass them to
     * updateNativeCameraParameters).
     */
    public Camera.Parameters getNativeCameraParameters() {
        return camera.getParameters();
    }

    public void updateNativeCameraParameters(Camera.Parameters params) {
        camera.setParameters(params);
    }

    public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        camera.autoFocus(callback);
    }

    public void cancelAutoFocus() {
        camera.cancelAutoFocus();
    }

    public void turnLightOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnLightOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = getNativeCameraParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            updateNativeCameraParameters(parameters);
        }
    }
}
