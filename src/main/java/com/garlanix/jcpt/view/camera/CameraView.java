package com.garlanix.jcpt.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.garlanix.jcpt.Utils.MyToast;

import java.io.IOException;
import java.util.List;

/**
 * Camera preview on a SurfaceView (android.hardware.Camera). It opens the back camera when the
 * surface appears and releases it when the surface goes; it can switch between back and front
 * camera, set the flash mode, and take a picture (after an auto-focus pass when the camera
 * supports it).
 */
@SuppressWarnings("deprecation")
public class CameraView extends SurfaceView implements CameraOperation, SurfaceHolder.Callback {

    private static final String TAG = "CameraView";

    public enum FlashMode {
        /** Flash fires on every picture. */
        ON,
        /** No flash. */
        OFF,
        /** The camera decides. */
        AUTO,
        /** Lamp stays on. */
        TORCH
    }

    private Camera mCamera;
    private boolean frontCamera;
    private FlashMode flashMode = FlashMode.OFF;
    private boolean takingPicture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private int findCameraId(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    private boolean openCamera() {
        releaseCamera();
        int id = findCameraId(frontCamera);
        if (id < 0) {
            if (frontCamera) {
                MyToast.showShort("没有前置摄像头");
            }
            return false;
        }
        try {
            mCamera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            MyToast.showShort("打开相机失败，请检查相机权限");
            mCamera = null;
            return false;
        }
        setCameraParameters(id);
        return true;
    }

    private void setCameraParameters(int cameraId) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            applyFlash(parameters);
            Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes());
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            Camera.Size previewSize = largest(parameters.getSupportedPreviewSizes());
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            int rotation = displayRotation(cameraId);
            parameters.setRotation(pictureRotation(cameraId));
            mCamera.setParameters(parameters);
            mCamera.setDisplayOrientation(rotation);
        } catch (RuntimeException e) {
            Log.e(TAG, "set parameters failed", e);
        }
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    private int screenDegrees() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int displayRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int result = (info.orientation + degrees) % 360;
            return (360 - result) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private int pictureRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - degrees + 360) % 360;
        }
        return (info.orientation + degrees) % 360;
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
                // The preview may not have started.
            }
            mCamera.release();
            mCamera = null;
        }
        takingPicture = false;
    }

    @Override
    public void switchCamera() {
        frontCamera = !frontCamera;
        if (!openCamera()) {
            // Fall back to the camera that worked before.
            frontCamera = !frontCamera;
            openCamera();
        }
        startPreview();
    }

    @Override
    public FlashMode getFlashMode() {
        return flashMode;
    }

    @Override
    public void setFlashMode(FlashMode mode) {
        if (mode == null) {
            return;
        }
        flashMode = mode;
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                applyFlash(parameters);
                mCamera.setParameters(parameters);
            } catch (RuntimeException e) {
                Log.e(TAG, "set flash failed", e);
            }
        }
    }

    private void applyFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null) {
            return;
        }
        String wanted;
        switch (flashMode) {
            case ON:
                wanted = Camera.Parameters.FLASH_MODE_ON;
                break;
            case AUTO:
                wanted = Camera.Parameters.FLASH_MODE_AUTO;
                break;
            case TORCH:
                wanted = Camera.Parameters.FLASH_MODE_TORCH;
                break;
            default:
                wanted = Camera.Parameters.FLASH_MODE_OFF;
                break;
        }
        if (modes.contains(wanted)) {
            parameters.setFlashMode(wanted);
        }
    }

    @Override
    public void takePicture(final Camera.PictureCallback pictureCallback,
                            CameraContainer.TakePictureListener listener) {
        if (mCamera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        final Camera.PictureCallback done = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                takingPicture = false;
                if (pictureCallback != null) {
                    pictureCallback.onPictureTaken(data, camera);
                }
            }
        };
        try {
            String focusMode = mCamera.getParameters().getFocusMode();
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                    || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)) {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        shoot(camera, done);
                    }
                });
            } else {
                shoot(mCamera, done);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
            takingPicture = false;
            MyToast.showShort("拍照失败，请重试");
        }
    }

    private void shoot(Camera camera, Camera.PictureCallback callback) {
        try {
            camera.takePicture(null, null, callback);
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
            takingPicture = false;
            MyToast.showShort("拍照失败，请重试");
        }
    }
}
