/*
 * Wraps the android.hardware.Camera API for a SurfaceView: the constructor registers itself as the
 * SurfaceHolder callback, so the camera opens and initializes when the surface is created and is
 * released when it is destroyed. initCamera picks preview and picture sizes, starts the preview,
 * enables orientation tracking, installs a preview-frame callback and then triggers an autofocus.
 * The mCamera and cached parameters fields are shared by the tap-to-focus, exposure, flash and
 * capture methods, and each of these does nothing or only logs when no camera is held. The preview
 * callback samples frame brightness and reports sustained darkness through
 * PreviewCallbackListener.
 */
package com.garlanix.jcpt.ui.Camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.blankj.utilcode.utils.ImageUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.view.camera.FocusImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so that opening and releasing the camera follow the surface's
 * lifetime rather than explicit calls from the activity.
 */
public class CameraHelper implements SurfaceHolder.Callback {
    protected String TAG = getClass().getSimpleName();
    private SurfaceHolder mHolder;
    private Camera mCamera;

    private boolean isSurfaceDestroyed = false;
    /**
     * Starts on the back camera (id 0); switchCamera cycles through ids and reuses this value on
     * the next surfaceCreated.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean isFlashOn = false;

    /**
     * Holds one of 0, 90, 180 or 270 as set by the orientation listener; callers read it through
     * getmOrientation and pass it to rotateAndSave.
     */
    private int mOrientation = 0; //相机的方法角度
    private OrientationEventListener mOrEventListener;
    private String currentFocusMode;
    private int previewWidth, previewHeight;
    private int pictureWidth, pictureHeight;
    /**
     * Cached parameters from the last getParameters call in setCameraParams or manualFocus;
     * calculateFocusView and setExposure modify this copy and write it back, so it must be
     * non-null before they run.
     */
    private Camera.Parameters parameters;
    private FocusListener focusListener;

    public int getmOrientation() {
        return mOrientation;
    }

    /**
     * Screen size is read once here for size selection; the autofocus callback is bound to the
     * handler before any surface callback can trigger initCamera.
     */
    public CameraHelper(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;

        int[] size = CameraUtil.setScreenSize(activity);
        screenWidth = size[0];
        screenHeight = size[1];

        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);

        autoFocusCallback = new DelayAutoFocusCallback();
        autoFocusCallback.setHandler(handler, MSG_AUTOFUCS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.e(TAG, "surfaceCreated");
        isSurfaceDestroyed = false;
        // Opens the camera only when none is held, then initCamera configures and starts it; the
        // flash state passed on is the value stored by earlier toggles.
        checkCamera(mCameraId);
        initCamera(cameraInitListener, isFlashOn);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.e(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.e(TAG, "surfaceDestroyed");
        // Releasing here frees the device for other users; the next surfaceCreated reopens it
        // using the current mCameraId.
        releaseCamera();
    }

    public interface CameraInitListener {
        void cameraInitAfter(boolean isFlashOn);
    }

    private CameraInitListener cameraInitListener;

    public void setCameraInitListener(CameraInitListener listener) {
        this.cameraInitListener = listener;
    }

    public interface FocusListener {
        void focusSuccess(boolean isSuccess);
    }

    public void setFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }

    public int getmCameraId() {
        return mCameraId;
    }

    /**
     * If getParameters throws, the permission dialog is shown and no sizes are applied. Otherwise
     * the large-picture setting chooses 16:9 sizes for both preview and picture, while the default
     * branch picks sizes from the screen dimensions; the chosen sizes are then applied for either
     * branch.
     */
    private void setCameraParams() {
        //设置 预览、图片输出大小
        try {
            parameters = mCamera.getParameters();
        } catch (Exception e) {
            showPermissionRefused();
            return;
        }

        LogUtil.e(TAG, "==================>" + screenWidth + "x" + screenHeight);
        if (AppContext.getContext().isUseBigPic()) {
            //特殊处理，保证图片是16：9的
            int[] wh169 = CameraUtil.initPictureSize169(true, parameters.getSupportedPreviewSizes());
            previewWidth = wh169[0];
            previewHeight = wh169[1];

            wh169 = CameraUtil.initPictureSize169(false, parameters.getSupportedPictureSizes());
            pictureWidth = wh169[0];
            pictureHeight = wh169[1];
        } else {
            int[] previewWh = CameraUtil.initPreviewSize(parameters.getSupportedPreviewSizes(), screenWidth, screenHeight);
            previewWidth = previewWh[0];
            previewHeight = previewWh[1];

            //设置预览图尺寸
            parameters.setPreviewSize(previewWidth, previewHeight);

            int[] pictureWh = CameraUtil.initPictureSize(parameters.getSupportedPictureSizes(), screenWidth, screenHeight);
            pictureWidth = pictureWh[0];
            pictureHeight = pictureWh[1];

            //设置图片尺寸
            parameters.setPictureSize(pictureWidth, pictureHeight);
        }
        parameters.setPreviewSize(previewWidth, previewHeight);
        parameters.setPictureSize(pictureWidth, pictureHeight);

        // The flag is static, so the supported sizes are reported at most once per process even
        // across several helper instances.
        if (!isUploadCameraSize) {
            isUploadCameraSize = true;
            CameraUtil.uploadCameraSize(parameters);
        }
        //质量
        parameters.setPictureFormat(ImageFormat.JPEG);
        // Sets the raw "jpeg-quality" key to its maximum of 100, next to the JPEG output format.
        parameters.set("jpeg-quality", 100);

        LogUtil.e(TAG, "mCameraId=" + mCameraId);
        //仅后置摄像头设置对焦
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            LogUtil.e(TAG, "自动对焦设置");
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//自动对焦
        }

        LogUtil.e(TAG, "相机预览大小：" + parameters.getPreviewSize().width + "," + parameters.getPreviewSize().height +
                "相机实际大小:" + parameters.getPictureSize().width + "," + parameters.getPictureSize().height);
        CameraUtil.setDisplay(parameters, mCamera);
        // A rejected parameter set is only logged, and initCamera still goes on to start the
        // preview.
        try {
            mCamera.setParameters(parameters);
            LogUtil.e(TAG, "params=" + parameters.flatten());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启预览
     */
    public void startPreview() {
        try {
            // The preview display must be attached before startPreview; any failure here,
            // including a missing camera, is reported to the user as a refused permission.
            mCamera.setPreviewDisplay(mHolder); //这里使用前面 surface 的回调

            CameraUtil.getInstance().setCameraDisplayOrientation(activity, mCameraId, mCamera); //解决旋转
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            showPermissionRefused();
        }
    }

    /**
     * 切换摄像头
     *
     * @param imageView
     */
    public void switchCamera(ImageView imageView) {
        releaseCamera();
        // Cycles the id modulo the camera count: with two cameras 0 becomes 1 and 1 becomes 0;
        // with one camera it stays 0.
        mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        if (imageView != null) {
            // The given view is shown only while camera id 0 is active.
            if (mCameraId == 0) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        initCamera(cameraInitListener, false);
    }

    /**
     * 还原闪光灯状态
     *
     * @param isFlashOn
     */
    public void restoreFlashOn(boolean isFlashOn, ImageView imageView) {
        // Stores the inverse first because changeFlashOn toggles it: asked for true, the field
        // becomes false, the toggle makes it true and the light turns on.
        this.isFlashOn = !isFlashOn;
        changeFlashOn(false, imageView);
    }

    /**
     * 闪光灯开启 状态改变
     */
    public void changeFlashOn(boolean forceOff, ImageView imageView) {
        // forceOff always ends in the off state; otherwise the stored flag flips, and the light
        // and icon follow the new value.
        if (forceOff) {
            this.isFlashOn = false;
        } else {
            this.isFlashOn = !this.isFlashOn;
        }
        if (isFlashOn) {
            CameraUtil.getInstance().turnLightOn(mCamera);
        } else {
            CameraUtil.getInstance().turnLightOff(mCamera);
        }
        if (imageView != null) {
            imageView.setImageResource(isFlashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
        }
    }

    /**
     * 手动打开闪光灯
     */
    public void openLamp() {
        CameraUtil.getInstance().turnLightOn(mCamera);
    }

    /**
     * 手动关闭闪光灯
     */
    public void closeLamp() {
        CameraUtil.getInstance().turnLightOff(mCamera);
    }

    /**
     * 对照片旋转角度的监听
     */
    public void startOrientationChangeListener() {
        // The listener is created once and re-enabled on every init, since releaseCamera disables
        // it.
        if (mOrEventListener == null) {
            mOrEventListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int rotation) {
                    int orientation = 0;// 参数变量
                    // Buckets the angle to the nearest quarter turn: 30 gives 0, 100 gives 90, 200
                    // gives 180, 300 gives 270 and 350 gives 0. ORIENTATION_UNKNOWN (-1), reported
                    // when the device lies flat, matches no range and falls through to 0.
                    if (((rotation >= 0) && (rotation <= 45)) || (rotation > 315)) {
                        orientation = 0;
                    } else if ((rotation > 45) && (rotation <= 135)) {
                        orientation = 90;
                    } else if ((rotation > 135) && (rotation <= 225)) {
                        orientation = 180;
                    } else if ((rotation > 225) && (rotation <= 315)) {
                        orientation = 270;
                    } else {
                        orientation = 0;
                    }
                    if (orientation == mOrientation) {
                        return;
                    }
                    mOrientation = orientation;
                    LogUtil.e(TAG, "mOrientation=" + mOrientation);
                }
            };
        }

        mOrEventListener.enable();
    }

    public Camera getCamera() {
        return mCamera;
    }

    public SurfaceHolder getHolder() {
        return mHolder;
    }

    /**
     * 设置对焦模式 配合View层 长按图片是的自动对焦
     * 调用此方法时，若不调用 setFocusMode 还原对焦模式 会一直像长按时的fouse一样，无法自动对焦
     *
     * @param focusMode
     */
    public void setFocusMode(String focusMode) {
        // Reads fresh parameters from the camera rather than the cached field, so the cached
        // parameters do not see this focus mode; failures are only logged.
        if (mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                params.setFocusMode(focusMode);
                mCamera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 还原对焦模式
     */
    public void setFocusMode() {
        // Restores the saved mode only when it is non-empty; otherwise the camera keeps whatever
        // mode it has.
        if (!TextUtils.isEmpty(currentFocusMode)) {
            setFocusMode(currentFocusMode);
        }
    }

    /**
     * 取消聚焦
     */
    public void cancelAutoFocus() {
        try {
            if (mCamera != null) {
                mCamera.cancelAutoFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照
     *
     * @param pictureCallback
     */
    public void takePicture(Camera.PictureCallback pictureCallback) {
        if (mCamera != null) {
            try {
                // Only the JPEG callback is passed; the shutter and raw callbacks are null.
                mCamera.takePicture(null, null, pictureCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed open, for example when the camera is in use or permission is denied, leaves mCamera
     * null, and initCamera treats that as a refused permission.
     */
    public void checkCamera(int cameraId) {
        try {
            if (mCamera == null) {
                mCamera = Camera.open(cameraId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPermissionRefused() {
        // The dialog cannot be cancelled, so the only way out is the button, which hands off to
        // the listener or else finishes the activity.
        new AlertDialog.Builder(activity)
                .setTitle("权限被拒")
                .setMessage("拍照需要使用相机权限，请手动开启后再操作")
                .setCancelable(false)
                .setPositiveButton("知道了", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    if (previewCallbackListener != null) {
                        previewCallbackListener.permissionRefused();
                    } else {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Order matters: parameters before the preview, and the preview callback and autofocus only
     * once the preview is running. The listener receives the flash value passed in, not the
     * current field.
     */
    public void initCamera(CameraInitListener cameraInitListener, boolean isFlashOn) {
        if (mCamera == null) {
            checkCamera(mCameraId);
        }

        if (mCamera == null) {
            showPermissionRefused();
            return;
        }

        setCameraParams();
        startPreview();
        startOrientationChangeListener();
        mCamera.setPreviewCallback(previewCallback); //监听预览亮度数据

        if (cameraInitListener != null) {
            cameraInitListener.cameraInitAfter(isFlashOn);
        }

        autoFocus();
    }

    /**
     * 关闭相机
     */
    public void releaseCamera() {
        // Dropping queued handler messages keeps a delayed autofocus from running against a
        // released camera.
        handler.removeCallbacksAndMessages(null);
        previewWidth = 0;
        previewHeight = 0;
        pictureWidth = 0;
        pictureHeight = 0;
        if (mCamera != null) {
            try {
                // The preview callback is detached before stopping, so no frame arrives during
                // release. The finally block clears mCamera even when release throws, which lets
                // checkCamera open a fresh instance later.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mCamera = null;
            }

            // The orientation listener is disabled only when a camera was actually held.
            if (mOrEventListener != null) {
                mOrEventListener.disable();
            }
        }
    }

    /**
     * Rotates the image using the camera id and the given orientation, saves it as JPEG to
     * imagePath, then recycles the rotated bitmap, so callers must not use it afterwards; returns
     * whether the save succeeded.
     */
    public boolean rotateAndSave(Bitmap bitmap, int mOrientation, String imagePath) {
        bitmap = CameraUtil.rotateBitmap(bitmap, mCameraId, mOrientation, imagePath);
        boolean saved = ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG);

        // Release the Bitmap
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }

    /**
     * Package-visible fields set in the constructor and read by the sizing, focus and preview
     * code.
     */
    Activity activity;
    SurfaceView surfaceView;
    DelayAutoFocusCallback autoFocusCallback;
    int screenWidth, screenHeight;

    private static final int MSG_AUTOFUCS = 1001;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the helper, so a
     * queued autoFocus runs on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTOFUCS) {
                autoFocus();
            }
        }
    };

    public void autoFocus() {
        if (mCamera != null) {
            // Any running focus is cancelled first; a RuntimeException from autoFocus, as when the
            // preview is not running, is logged instead of crashing.
            cancelAutoFocus(); //先要取消掉进程中所有的聚焦功能
            try {
                mCamera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                LogUtil.e("Camera:", "autoFocus failed");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a 200x200 px box around the tap and maps it from view pixels to the camera's
     * -1000..1000 area space. On a 1080 px wide view, x=540 gives left 440*2000/1080-1000 = -186
     * and right 640*2000/1080-1000 = 185. A tap at x=20 gives left -1148, which is clamped to
     * -1000.
     */
    public void manualFocus(int x, int y) {
        List<Camera.Area> areas = new ArrayList<>();
        int left = x - 100;
        int top = y - 100;
        int right = x + 100;
        int bottom = y + 100;

        Rect area1 = new Rect(left, top, right, bottom);
        int left1 = area1.left * 2000 / surfaceView.getWidth() - 1000;
        int top1 = area1.top * 2000 / surfaceView.getHeight() - 1000;
        int bottom1 = area1.bottom * 2000 / surfaceView.getHeight() - 1000;
        int right1 = area1.right * 2000 / surfaceView.getWidth() - 1000;
        if (left1 < -1000) {
            left1 = -1000;
        }
        if (top1 < -1000) {
            top1 = -1000;
        }
        if (bottom1 > 1000) {
            bottom1 = 1000;
        }
        if (right1 > 1000) {
            right1 = 1000;
        }
        Rect focusRect = new Rect(left1, top1, right1, bottom1);
        // 1000 is the largest weight a Camera.Area accepts.
        areas.add(new Camera.Area(focusRect, 1000));
        if (mCamera != null) {
            // Refreshes the cached parameters when a camera is held; without one, the previously
            // cached copy is used.
            parameters = mCamera.getParameters();
        }
        if (parameters != null) {
            // Skips tap focus when the device reports no metering areas or lacks auto focus mode.
            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                if (!supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {//不支持自动聚焦
                    return;
                }
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                parameters.setFocusAreas(areas);
                parameters.setMeteringAreas(areas);
                // 设置参数
                try {
                    if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) { //闪光灯是一直开着的
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    }
                    // Ongoing focus is cancelled before new areas are applied and a fresh focus
                    // starts; a cancel failure is logged and does not stop the rest.
                    try {//先取消自动聚焦
                        mCamera.cancelAutoFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCamera.setParameters(parameters);
                    mCamera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clamps the indicator's center so it stays inside the surface, using half the indicator width
     * on both axes. With a 120 px indicator on a 1080 px wide surface, x=30 becomes 60 and x=1070
     * becomes 1020.
     */
    public void calculateFocusView(int x, int y, SeekBar seekBar, FocusImageView focusImageView) {
        int rawX = x;
        int rawY = y;

        int halfWidth = focusImageView.getWidth() / 2;
        int maxWidth = surfaceView.getWidth() - halfWidth;
        int maxHeight = surfaceView.getHeight() - halfWidth;

        if (rawX <= halfWidth) {
            rawX = halfWidth;
        } else if (rawX >= maxWidth) {
            rawX = maxWidth;
        }

        if (rawY <= halfWidth) {
            rawY = halfWidth;
        } else if (rawY >= maxHeight) {
            rawY = maxHeight;
        }

        focusImageView.startFocus(new Point(rawX, rawY));
        seekBar.setVisibility(View.VISIBLE);

        focusImageView.setSeekBar(seekBar); //同步view

        //调节曝光
        seekBar.setMax(parameters.getMaxExposureCompensation() * 2);
        seekBar.setProgress(parameters.getMaxExposureCompensation());
        parameters.setExposureCompensation(0);

        if (mCamera != null) {
            mCamera.setParameters(parameters);
        }
    }

    public void setExposure(int progress) {
        if (parameters != null && mCamera != null) {
            // Maps the seek position back to a signed compensation: with max 12, progress 0 gives
            // -12, 12 gives 0 and 24 gives +12.
            int value = progress - parameters.getMaxExposureCompensation();
            LogUtil.e(TAG, "曝光度  = " + value);
            parameters.setExposureCompensation(value);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Forwards each focus result to focusListener only after setHandler has run, which the
     * constructor does; focusListener must be set through setFocusListener before a focus
     * completes.
     */
    final class DelayAutoFocusCallback implements Camera.AutoFocusCallback {
        private Handler mAutoFocusHandler;
        private int mAutoFocusMessage;

        private static final long AUTO_FOCUS_INTERVAL_MS = 1300L;

        void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
            mAutoFocusHandler = autoFocusHandler;
            mAutoFocusMessage = autoFocusMessage;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (mAutoFocusHandler != null) {
                LogUtil.e(TAG, "onAutoFocus-----");
                focusListener.focusSuccess(success);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            long now = System.currentTimeMillis();
            // Frames arriving within waitScanTime of the last processed frame are dropped, so
            // brightness is checked at most about every 300 ms.
            if ((now - lastRecordTime) < waitScanTime) {
                return;
            }

            lastRecordTime = now;
            int w = camera.getParameters().getPreviewSize().width;
            int h = camera.getParameters().getPreviewSize().height;
            int len = bytes.length;
            float scale = 1.5f;
            int maxLen = w * h;
            // 只处理 YUV420 大小的帧数据
            float left = Math.abs(len - maxLen * scale);
            if (left < 0.00001f) {
                long sum = 0;
                int i = 0;
                // 每隔10个像素采样亮度
                for (i = 0; i < maxLen; i += 10) {
                    sum += bytes[i] & 0x000000ff;
                }

                long avg = sum / (maxLen / 10);

                // A four-slot ring buffer of recent averages; darkIndex wraps before each write.
                int len1 = darkList.length;
                darkIndex = darkIndex % len1;
                darkList[darkIndex] = avg;
                darkIndex++;

                // Darkness requires all four stored averages to be at most darkValue (80). Because
                // the slots start at 255 and frames are throttled, this takes at least four
                // processed frames spanning about 0.9 s or more.
                boolean allIsDark = true;
                for (i = 0; i < len1; i++) {
                    if (darkList[i] > darkValue) {
                        allIsDark = false;
                        break;
                    }
                }

                // No listener calls are made once the activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }

                // showLight or hideLight is called on every processed frame, not only when the
                // state changes, so listeners should tolerate repeats.
                if (allIsDark) {
                    Log.e(TAG, "轻触照亮！");
                    if (previewCallbackListener != null) {
                        previewCallbackListener.showLight();
                    }
                } else {
                    if (previewCallbackListener != null) {
                        previewCallbackListener.hideLight();
                    }
                }
            }
        }

    };

    /**
     * Callbacks for the dark-scene hint and for the permission dialog's button; when none is set,
     * the dialog finishes the activity.
     */
    public interface PreviewCallbackListener {
        void showLight();

        void hideLight();

        void permissionRefused();
    }

    public void setPreviewCallbackListener(PreviewCallbackListener listener) {
        this.previewCallbackListener = listener;
    }

    public PreviewCallbackListener previewCallbackListener;

    /**
     * Starting from construction time means the first frame is analyzed only after waitScanTime
     * has passed.
     */
    long lastRecordTime = System.currentTimeMillis();
    int darkIndex = 0;
    /**
     * Starting every slot at full brightness (255) keeps the first few frames from reporting
     * darkness.
     */
    long[] darkList = new long[]{255, 255, 255, 255};
    int waitScanTime = 300;//每0.3秒识别一次亮度
    int darkValue = 80;

    /**
     * Static, so it is shared by every instance in the process.
     */
    static boolean isUploadCameraSize; //只上传一次
}
