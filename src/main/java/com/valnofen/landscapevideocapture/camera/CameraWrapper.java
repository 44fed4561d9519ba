/*
 * Wraps a camera held by NativeCamera and covers opening and releasing it, preview setup, choice
 * of preview and recording sizes and of a CamcorderProfile, tap-to-focus, and exposure
 * compensation driven by a SeekBar. Every camera call is delegated to mNativeCamera, and each
 * parameter change is a read-modify-write: fetch the parameters, change them, then push them back
 * with updateNativeCameraParameters. openCamera has to succeed before configureForPreview or
 * startPreview. The manualFocus, calculateFocusView and setExposure methods share the parameters
 * field. Focus results reach focusListener through autoFocusCallback, so setFocusListener must be
 * called before a focus completes.
 */
package com.valnofen.landscapevideocapture.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.CamcorderProfile;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import com.valnofen.landscapevideocapture.CLog;
import com.valnofen.landscapevideocapture.VideoUtils;
import com.valnofen.landscapevideocapture.camera.OpenCameraException.OpenType;
import com.valnofen.landscapevideocapture.view.FocusImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 对Camera的封装，具体的相机操作交给NativeCamera处理。
 */
@TargetApi(13)
@SuppressWarnings("deprecation")
public class CameraWrapper {

    public static int senserOrientation = 90;

    /**
     * Sole handle to the camera; every operation in this class is forwarded to it.
     */
    private NativeCamera mNativeCamera = null;

    /**
     * @param nativeCamera 提供相机底层操作
     */
    public CameraWrapper(NativeCamera nativeCamera, int defaultCameraId) {
        this.mNativeCamera = nativeCamera;

    }

    public Camera getCamera() {
        return mNativeCamera.getNativeCamera();
    }

    /**
     * Two failures are told apart: a RuntimeException while opening is reported as INUSE, and a
     * camera that is still null afterwards is reported as NOCAMERA.
     */
    public void openCamera(boolean isfront) throws OpenCameraException {
        try {
            mNativeCamera.openNativeCamera(isfront);
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw new OpenCameraException(OpenType.INUSE);
        }

        if (mNativeCamera.getNativeCamera() == null) {
            throw new OpenCameraException(OpenType.NOCAMERA);
        }
    }

    /**
     * Unlocking hands the camera over to a media recorder, and a RuntimeException from it is
     * rethrown as PrepareCameraException.
     */
    public void prepareCameraForRecording() throws PrepareCameraException {
        try {
            mNativeCamera.unlockNativeCamera();
        } catch (RuntimeException re) {
            re.printStackTrace();
            throw new PrepareCameraException();
        }
    }

    public void releaseCamera() {
        // Does nothing when no camera is open, so it can run before openCamera or be called twice.
        if (getCamera() == null) return;
        mNativeCamera.releaseNativeCamera();
    }

    public void startPreview(SurfaceHolder previewHolder) throws IOException {
        // The display surface has to be attached before the preview is started.
        mNativeCamera.setNativePreviewDisplay(previewHolder);
        mNativeCamera.startNativePreview();
    }

    public void stopPreview() throws Exception {
        // Stops the preview first and then drops any preview callback.
        mNativeCamera.stopNativePreview();
        mNativeCamera.clearNativePreviewCallback();
    }

    public RecordingSize getSupportedRecordingSize(int width, int height) {
        List<Size> sizes = getSupportedVideoSizes(Build.VERSION.SDK_INT);
        CameraSize size = getRecordOptimalSize(sizes, width, height);
        // A null size falls back to the requested dimensions and logs an error.
        if (size == null) {
            CLog.e("VideoCapture_CameraWrapper", "Failed to find supported recording size - falling back to requested: " + width + "x" + height);
            return new RecordingSize(width, height);
        }
        CLog.d("VideoCapture_CameraWrapper", "Recording size: " + size.getWidth() + "x" + size.getHeight());
        return new RecordingSize(size.getWidth(), size.getHeight());
    }

    /**
     * Prefers the 720p profile, then 480p, then the default; below API 11 hasProfile is not
     * available, so it goes straight to the default.
     */
    public CamcorderProfile getBaseRecordingProfile() {
        if (Build.VERSION.SDK_INT < 11) {
            return getDefaultRecordingProfile();
        }

        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            return CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        }
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            return CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        }

        return getDefaultRecordingProfile();
    }

    /**
     * Tries QUALITY_HIGH, then QUALITY_LOW, and throws if neither yields a profile.
     */
    private CamcorderProfile getDefaultRecordingProfile() {
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        if (profile != null) {
            return profile;
        }
        profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        if (profile != null) {
            return profile;
        }
        throw new RuntimeException("No quality level found");
    }

    /**
     * Sets the Parameters required for Preview.
     *
     * @param ow - width of the preview context (screen)
     * @param oh - height of the preview context (screen)
     */
    public void configureForPreview(int ow, int oh) {
        Parameters parameters = mNativeCamera.getNativeCameraParameters();
        // Width and height go in as given; getOptimalSize compares them swapped, because camera
        // sizes are listed in landscape.
        CameraSize size = getOptimalSize(parameters.getSupportedPreviewSizes(), ow, oh);
        parameters.setPreviewSize(size.getWidth(), size.getHeight());
        parameters.setPreviewFormat(ImageFormat.NV21);
        // setRotation(90) tags captured frames, and the display orientation comes from
        // getRotationCorrection, which is also 90.
        parameters.setRotation(90);
        mNativeCamera.updateNativeCameraParameters(parameters);
        mNativeCamera.setDisplayOrientation(getRotationCorrection());

        CLog.d("VideoCapture_CameraWrapper", "Preview size: " + size.getWidth() + "x" + size.getHeight());
    }

    public void enableAutoFocus() {
        Parameters parameters = mNativeCamera.getNativeCameraParameters();
        // Continuous video focus is set without checking the supported focus modes.
        parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        mNativeCamera.updateNativeCameraParameters(parameters);
    }

    @SuppressLint("NewApi")
    protected List<Size> getSupportedVideoSizes(int apiLevel) {
        try {
            // The camera is locked only long enough to read its parameters, and the finally block
            // unlocks it again so a recorder can take it over.
            mNativeCamera.lockNativeCamera();
            Parameters parameters = mNativeCamera.getNativeCameraParameters();
            if (apiLevel < 11) {
                return parameters.getSupportedPreviewSizes();
            } else {
                // When getSupportedVideoSizes returns null, the preview sizes stand in for video
                // sizes. After any exception the method returns null.
                return (parameters.getSupportedVideoSizes() == null) ? parameters.getSupportedPreviewSizes() : parameters.getSupportedVideoSizes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mNativeCamera.unlockNativeCamera();
        }
        return null;
    }

    /**
     * Looks for an exact size match first, then the closest ratio among sizes at least 500 high,
     * or among all sizes when none is that high. Ties again go to the later size.
     */
    protected CameraSize getOptimalSize(List<Size> sizes, int w, int h) {
        // camera sizes are compared with width and height swapped
        for (Size size : sizes) {
            // Example: a 1080x1920 view (w=1080, h=1920) matches a camera size of 1920x1080
            // exactly.
            if (size.width == h && size.height == w) {
                return new CameraSize(size.width, size.height);
            }
        }

        // Target ratio is h/w, compared with camera width/height; for 1080x1920 this gives
        // 1920/1080 ≈ 1.778.
        float targetRatio = (float) h / w;
        float minDiff = Float.MAX_VALUE;
        Size optimalSize = null;

        for (Size size : sizes) {
            float ratio = (float) size.width / size.height;
            // Because of the <=, a later size with an equal difference replaces an earlier one.
            if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 500)) {
                optimalSize = size;
                minDiff = Math.abs(ratio - targetRatio);
            }
        }

        // Second pass drops the height limit; minDiff stays at Float.MAX_VALUE since the first
        // pass set nothing.
        if (optimalSize == null) {
            for (Size size : sizes) {
                float ratio = (float) size.width / size.height;
                if (Math.abs(ratio - targetRatio) <= minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }

        // The sizes list must hold at least one entry, or optimalSize is still null here.
        return new CameraSize(optimalSize.width, optimalSize.height);
    }

    protected CameraSize getRecordOptimalSize(List<Size> sizes, int w, int h) {
        // A size returned by VideoUtils.getSpecialSize is used as it is, and the ratio search
        // below is skipped.
        CameraSize cameraSize = VideoUtils.getSpecialSize(sizes,w,h);
        if(cameraSize!=null) return cameraSize;

        // Same swapped ratio as getOptimalSize: h/w against camera width/height.
        float targetRatio = ((float) h) / w;
        Size optimalSize = null;
        // Each banded pass accepts only ratios within 0.1 of the target and starts again from that
        // tolerance.
        float minDiff = (float) 0.1;
        for (Size size : sizes) {
            float ratio = ((float) size.width) / size.height;
            // The height bands widen step by step: [360,480), [360,480], [360,600], [360,720),
            // [360,720], [360,1080), [360,1080]. The first band that holds a close-ratio size
            // decides the result.
            if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 360 && size.height < 480)) {
                optimalSize = size;
                minDiff = Math.abs(ratio - targetRatio);
            }
        }

        if (optimalSize == null) {
            minDiff = (float) 0.1;
            for (Size size : sizes) {
                float ratio = ((float) size.width) / size.height;
                if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 360 && size.height <= 480)) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }

        if (optimalSize == null) {
            minDiff = (float) 0.1;
            for (Size size : sizes) {
                float ratio = ((float) size.width) / size.height;
                if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 360 && size.height <= 600)) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }

        if (optimalSize == null) {
            minDiff = (float) 0.1;
            for (Size size : sizes) {
                float ratio = ((float) size.width) / size.height;
                if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 360 && size.height < 720)) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }
        if (optimalSize == null) {
            minDiff = (float) 0.1;
            for (Size size : sizes) {
                float ratio = ((float) size.width) / size.height;
                // Example: w=720, h=1280 gives a target of 1.778. 720x480 (ratio 1.5, off by
                // 0.278) never qualifies. 1280x720 fails the <720 pass and is picked here with a
                // difference of 0.
                if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 360 && size.height <= 720)) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }

        if (optimalSize == null) {
            minDiff = (float) 0.1;
            for (Size size : sizes) {
                float ratio = ((float) size.width) / size.height;
                if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 360 && size.height < 1080)) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }


        if (optimalSize == null) {
            minDiff = (float) 0.1;
            for (Size size : sizes) {
                float ratio = ((float) size.width) / size.height;
                if ((Math.abs(ratio - targetRatio) <= minDiff) && (size.height >= 360 && size.height <= 1080)) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }

        if (optimalSize == null) {
            // Last resort with no height band and no tolerance: the closest ratio wins, and the
            // later size wins ties.
            minDiff = Float.MAX_VALUE;
            for (Size size : sizes) {
                float ratio = ((float) size.width) / size.height;
                if (Math.abs(ratio - targetRatio) <= minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }

        return new CameraSize(optimalSize.width, optimalSize.height);
    }

    /**
     * Unlike the other two searches, the ratio here is w/h, not swapped. Among sizes within 0.1 of
     * it, the height closest to h wins, and the strict < keeps the earlier size on ties.
     */
    public CameraSize getLandOptimalSize(List<Size> sizes, int w, int h) {

        double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        // A null list returns null instead of a size.
        if (sizes == null)
            return null;
        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        double newDif = Double.MAX_VALUE;

        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Example: w=1920, h=1080 gives a ratio of 1.778. Among 1280x720 (height off by 360)
            // and 1920x1080 (off by 0), 1920x1080 wins.
            if (Math.abs(size.height - targetHeight) < newDif) {
                optimalSize = size;
                newDif = Math.abs(size.height - targetHeight);
            }
        }

        // If no size is within the ratio tolerance, the height closest to h wins regardless of
        // ratio.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }


        return new CameraSize(optimalSize.width, optimalSize.height);
    }

    public void turnLightOn() {
        mNativeCamera.turnLightOn();
    }


    public void turnLightOff() {
        mNativeCamera.turnLightOff();
    }

    /**
     * Shared by manualFocus, calculateFocusView and setExposure, and re-read from the camera on
     * each call while mNativeCamera is set.
     */
    private Camera.Parameters parameters;

    @SuppressLint("InlinedApi")
    public void manualFocus(SurfaceView surfaceView, int x, int y) {

        List<Area> listFocus = new ArrayList<Area>();

        // A 200-pixel square centred on the tap, in view coordinates.
        Rect focusRect = new Rect(x - 100, y - 100, x + 100, y + 100);

        // Maps view pixels to the camera's -1000..1000 area space. With width 1080 and x=540, left
        // = 440*2000/1080 - 1000 = -186 and right = 185.
        int left = focusRect.left * 2000 / surfaceView.getWidth() - 1000;

        int top = focusRect.top * 2000 / surfaceView.getHeight() - 1000;

        int right = focusRect.right * 2000 / surfaceView.getWidth() - 1000;

        int bottom = focusRect.bottom * 2000 / surfaceView.getHeight() - 1000;

        // Only the edges that can overflow are clamped, so near a border the square gets smaller
        // instead of shifting.
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;

        Rect areaRect = new Rect(left, top, right, bottom);
        // Weight 1000 is the highest area weight, and the same single area is used for focus and
        // for metering.
        Area focusArea = new Area(areaRect, 1000);

        listFocus.add(focusArea);
        if (mNativeCamera != null)
            parameters = mNativeCamera.getNativeCameraParameters();


        // Returns without change when metering areas are not supported or when the camera gives no
        // parameters.
        if (parameters == null || parameters.getMaxNumMeteringAreas() <= 0) return;

        List<String> supportedFocusModes = parameters.getSupportedFocusModes();

        // Focus areas take effect in FOCUS_MODE_AUTO, so the method stops if that mode is missing.
        if (!supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) return;

        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);   //定点自动对焦

        parameters.setFocusAreas(listFocus);

        parameters.setMeteringAreas(listFocus);

        try {

            if (Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                // 如果当前打开的是手电筒模式，就保持手电筒模式
                parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
            }
            // Any pending focus is cancelled before the new areas are applied, and a one-shot
            // autofocus then starts whose result goes to autoFocusCallback.
            mNativeCamera.cancelAutoFocus();
            mNativeCamera.updateNativeCameraParameters(parameters);
            mNativeCamera.autoFocus(autoFocusCallback);


        } catch (Exception e) {

            // Failures are only printed, so the tap leaves the camera as it was.
            e.printStackTrace();

        }

    }

    /**
     * Forwards each autofocus result to focusListener without a null check.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override

        public void onAutoFocus(boolean success, Camera camera) {
            //success表示对焦成功

            focusListener.focusSuccess(success);
            Log.e("onAutoFocus", "==== " + success);

        }

    };

    /**
     * Set through setFocusListener; read by autoFocusCallback.
     */
    private FocusListener focusListener;

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;

    }

    /**
     * 计算Focus_view的位置
     */
    public void calculateFocusView(SurfaceView surfaceView, int x, int y, SeekBar seekBar, FocusImageView focusView) {
        int left = x;
        int top = y;
        int right = surfaceView.getWidth() - left;
        int bottom = surfaceView.getHeight() - top;
        int temp_x = 0;
        int temp_y = 0;
        // The indicator's centre is kept at least half its width from each edge. With a view width
        // of 1080 and an indicator of 120, off=60: a tap at x=30 becomes 60 and a tap at x=1050
        // becomes 1020.
        int off = focusView.getWidth() / 2;
        if (left <= off) {
            temp_x = off;
        } else if (right <= off) {
            temp_x = surfaceView.getWidth() - off;
        } else {
            temp_x = x;
        }
        if (top <= off) {
            temp_y = off;
        } else if (bottom <= off) {
            temp_y = surfaceView.getHeight() - off;
        } else {
            temp_y = y;
        }
        Point p = new Point(temp_x, temp_y);
        focusView.startFocus(p);
        seekBar.setVisibility(View.VISIBLE);
        focusView.setSeekBar(seekBar);
        if( mNativeCamera != null)
            parameters = mNativeCamera.getNativeCameraParameters();
        // The SeekBar covers 0..2*max with its midpoint at max, so the middle position means zero
        // compensation.
        seekBar.setMax(parameters.getMaxExposureCompensation() * 2);
        seekBar.setProgress(parameters.getMaxExposureCompensation());
        // Each new focus point resets exposure to 0, in step with the SeekBar's midpoint.
        parameters.setExposureCompensation(0);
        mNativeCamera.updateNativeCameraParameters(parameters);

    }

    // 设置曝光度
    public void setExposure(int exposure) {
        if( mNativeCamera != null)
            parameters = mNativeCamera.getNativeCameraParameters();
        // Turns SeekBar progress back into compensation. With max 12, progress 0 gives -12, 12
        // gives 0 and 24 gives 12.
        int compensation = exposure - parameters.getMaxExposureCompensation();
        Log.e("CameraWrapper", "曝光度  = " + compensation);
        if(mNativeCamera == null)
            return;
        parameters.setExposureCompensation(compensation);
        mNativeCamera.updateNativeCameraParameters(parameters);
    }

    /**
     * Fixed at 90 degrees; configureForPreview passes it to setDisplayOrientation.
     */
    public int getRotationCorrection(){
        return 90;
    }

    /**
     * Receives whether each tap-to-focus attempt started by manualFocus succeeded.
     */
    public interface FocusListener {
        void focusSuccess(boolean success);

    }

}
