/*
 * Runs a full-screen photo capture screen on the legacy android.hardware.Camera API, drawing the
 * preview into a SurfaceView. The camera is opened lazily through checkCamera and configured by
 * initCamera (sizes, focus mode, preview, orientation listener, flash), which the surface
 * callbacks, onResume, switchCamera, onFocus and reCapture all reach. Touches on the preview go
 * through a GestureDetector to setPoint, which clamps the point and asks onFocus for an AUTO focus
 * on a metering area; restoreFocusMode then puts back the earlier mode. capture writes the JPEG
 * into a DCIM folder, shows it with a blurred background and the retake/confirm controls, and
 * releases the camera; retake deletes the file and reopens it, and confirm hands the path to
 * takePictureListener.
 */
package com.garlanix.jcpt.ui.Camera;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ImageUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.TempBaseActivity;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.listener.OnDoubleClickListenerImpl;
import com.garlanix.jcpt.listener.ScreenListener;
import com.garlanix.jcpt.view.camera.FocusImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 自定义相机，包含聚焦，手动聚焦，切换摄像头，闪光灯控制等功能
 */
public class BaseCameraActivity extends TempBaseActivity implements SurfaceHolder.Callback {
    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call.
     */
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.ivFlashToggle)
    ImageView ivFlashToggle;
    @BindView(R.id.rlCaptureLayout)
    RelativeLayout rlCaptureLayout;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvRecapture)
    TextView tvRecapture;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rlControl)
    RelativeLayout rlControl;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.iv_focus)
    FocusImageView focusImageView;
    @BindView(R.id.fl_surfaceView)
    FrameLayout flSurfaceView;
    @BindView(R.id.ivBigPhoto)
    PhotoDraweeView ivBigPhoto;
    //Camera
    private Camera mCamera;
    /**
     * Copy of the camera parameters, fetched in initCamera and filled in by setCameraParams;
     * onFocus and restoreFocusMode work on their own fresh copies instead.
     */
    private Camera.Parameters parameters;
    /**
     * Set only when the screen turns off and cleared in surfaceCreated; while it is set, onResume
     * reopens and fully reconfigures the camera.
     */
    private boolean isSurfaceDestroyed = false;
    private SurfaceHolder mHolder;
    /**
     * Used directly as the Camera.open index; switchCamera cycles it through 0..n-1, and id 0
     * (CAMERA_FACING_BACK) is the only one that shows the flash toggle and gets FOCUS_MODE_AUTO.
     */
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;//前后摄像头标志
    /**
     * Snapped to 0, 90, 180 or 270 by the orientation listener and copied into picDegree when a
     * photo is taken.
     */
    private int mOrientation = 0;//当前的横竖屏切换造成的角度
    private boolean isFlashOn = false;
    private File dcimDir;//自定义的照片文件夹
    private ScreenListener screenListener;//屏幕监听器
    /**
     * Receives the saved image path when confirm is tapped; if it is null, confirm does nothing
     * beyond logging.
     */
    TakePictureListener takePictureListener;
    private String imgPath;

    /**
     * Sizes chosen in setCameraParams, either read from the cache or computed by CameraUtil.
     */
    private int previewWidth;
    private int previewHeight;
    private int pictureWidth;
    private int pictureHeight;
    private int picDegree;
    /**
     * Screen width in pixels; fouce_size is a quarter of it, e.g. 1080 gives 270, and setPoint
     * uses both to keep the focus marker on screen.
     */
    private int layout_width;//布局宽度
    private int fouce_size;//聚焦框大小
    private GestureDetector gestureDetector;

    /**
     * Touch y at or beyond this value is ignored by onFocus; with a screen height of 1920 the
     * limit is (int)(1920 × 0.84) = 1612.
     */
    private int fobidRange = 0;//拍照禁用区域

    /**
     * Recorded in onFocus before the mode is switched to AUTO, and read back by restoreFocusMode
     * once focusing ends.
     */
    private String currentFocusMode; //当前对焦模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_camera_layout);
        ButterKnife.bind(this);
        mHolder = surfaceView.getHolder();
        // Surface callbacks drive the camera: surfaceCreated opens it and surfaceChanged
        // configures it and starts the preview.
        mHolder.addCallback(this);
        fobidRange = (int) (screenHeight * 0.84f);//取屏幕0.84的高度作为禁用区域

        // Events recognised by OnDoubleClickListenerImpl are passed to setPoint for focusing at
        // the touched point.
        gestureDetector = new GestureDetector(appContext, new OnDoubleClickListenerImpl(e -> {
            setPoint(e);
            return false;
        }));

        // initData must run before any touch reaches setPoint, because it sets layout_width and
        // fouce_size; initDir must run before capture builds a path from dcimDir.
        reSet();
        initData();
        initDir();
        addScreenOffListener();
        initListener();
        // Runs only once the base class screen sizes are positive; if no camera is open yet,
        // onFocus opens and configures one through initCamera.
        autoFocus();

    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        // After a screen-off, the camera is opened if needed and reconfigured against the current
        // holder.
        if (isSurfaceDestroyed) {
            checkCamera(mCameraId);
            initCamera(mHolder, false);
        }
        // Covers a camera released earlier, e.g. by capture or switchCamera, so the preview comes
        // back when the activity returns.
        if (mCamera == null) {
            initCamera(mHolder, false);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the focus view, unregisters the screen receiver and frees the camera before the
        // base class is torn down.
        focusImageView.onDestroy();
        screenListener.unregisterListener();
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.e(TAG, "surfaceCreated");
        isSurfaceDestroyed = false;
        // Only opens the camera; parameters and the preview are set in surfaceChanged, which
        // follows with the surface size.
        checkCamera(mCameraId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.e(TAG, "surfaceChanged");
        // May run for each size change; with a camera already open, initCamera only reconfigures
        // it and restarts the preview.
        initCamera(holder, false);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only logs; the camera is released in onDestroy, switchCamera and after a capture.
        LogUtil.e(TAG, "surfaceDestroyed");
    }


    private void reSet() {
        ivBigPhoto.setVisibility(View.GONE);
    }

    /**
     * 触摸点对焦
     */
    public void setPoint(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // Clamps the point so a marker of size fouce_size stays inside the screen; with width
        // 1080, x is limited to 135..945 and y to 135..(llBottom top − 135).
        if (x < fouce_size / 2) x = fouce_size / 2;
        if (x > layout_width - fouce_size / 2)
            x = layout_width - fouce_size / 2;
        if (y < fouce_size / 2) y = fouce_size / 2;
        if (y > llBottom.getTop() - fouce_size / 2)
            y = llBottom.getTop() - fouce_size / 2;
        Point mIndex = new Point((int) (x), (int) (y));
        // The marker uses screen pixels, while onFocus turns the same point into the camera's
        // focus area.
        focusImageView.startFocus(mIndex);
        // Restores the earlier focus mode first; on failure it starts one more autoFocus with no
        // callback, so that retry's outcome is not shown.
        onFocus(x, y, (success, camera) -> {
            restoreFocusMode();//对焦完成后，还原对焦模式
            if (success) {//对焦成功
                focusImageView.onFocusSuccess();
            } else {//对焦失败
                focusImageView.onFocusFailed();
                try {
                    mCamera.autoFocus(null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        //获取屏幕宽度
        WindowManager windowManagers = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics screenSize = new DisplayMetrics();
        windowManagers.getDefaultDisplay().getMetrics(screenSize);
        // Full display width in pixels, taken from the default display metrics.
        layout_width = screenSize.widthPixels;
        fouce_size = layout_width / 4;
    }

    //添加屏幕是否点亮的监听
    private void addScreenOffListener() {
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                LogUtil.e(TAG, "onScreenOn");
            }

            @Override
            public void onScreenOff() {
                // The surface may be lost while the screen is off, so onResume reconfigures the
                // camera when this flag is set.
                isSurfaceDestroyed = true;
            }

            @Override
            public void onUserPresent() {

            }
        });
    }

    //切换摄像头
    public void switchCamera() {
        // The open camera is released first, so that initCamera's checkCamera opens the new id
        // instead of keeping the old one.
        releaseCamera();
        // Cycles through every camera; with two cameras the id goes 0 → 1 → 0.
        mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            ivFlashToggle.setVisibility(View.VISIBLE);
        } else {
            ivFlashToggle.setVisibility(View.INVISIBLE);
        }
        // isReOpen is false here, so resetFlash switches the flash off on the new camera.
        initCamera(mHolder, false);
    }

    //初始化摄像头
    private void initCamera(SurfaceHolder holder, boolean isReOpen) {
        // Opens the camera only if none is open; a second null check follows because the open can
        // fail.
        if (mCamera == null) {
            checkCamera(mCameraId);
        }
        if (mCamera == null) {
            showPermissionRefused();
            return;
        }
        // A failing getParameters is handled the same way as a refused permission.
        try {
            parameters = mCamera.getParameters();
        } catch (Exception e) {
            showPermissionRefused();
            return;
        }

        /**设置相机参数*/
        setCameraParams();

        /**开始预览*/
        startPreview(holder);

        /**设置屏幕旋转监听器*/
        startOrientationChangeListener();

        /**重置闪关灯*/
        resetFlash(!isReOpen);


    }

    /**重置闪光灯 true时关闭，false时保持当前状态*/
    private void resetFlash(boolean isOpen) {
        // true forces the flash off; false keeps isFlashOn, so a toggled value or a retake's state
        // is applied as it is.
        isFlashOn = isOpen ? false : isFlashOn;

        //设置flash是否打开
        if (isFlashOn) {
            CameraUtil.getInstance().turnLightOn(mCamera);
        } else {
            CameraUtil.getInstance().turnLightOff(mCamera);
        }
        // The icon always follows the state just applied.
        ivFlashToggle.setImageResource(isFlashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
    }

    /**开始预览*/
    private void startPreview(SurfaceHolder holder) {
        try {
            // The preview display and its orientation are set before startPreview; any failure
            // here shows the permission dialog.
            mCamera.setPreviewDisplay(holder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, mCamera);
            mCamera.startPreview();//开始预览
        } catch (Exception e) {
            e.printStackTrace();
            showPermissionRefused();
        }
    }

    /**设置相机属性*/
    private void setCameraParams() {
        // In big-picture mode, sizes are cached in the "cameraPicSize" preferences: one preview
        // size for all cameras, and picture sizes kept apart for id 1 and for the other ids.
        if (AppContext.getContext().isUseBigPic()) {
            //尺寸缓存在本地，没有时再计算
            int preWidth = 0, preHeight = 0, finalWidth = 0, finalHeight = 0;
            SharedPreferences sharedPreferences = getSharedPreferences("cameraPicSize", 0);
            // A zero in either stored value counts as missing, so both are computed again and
            // written with a synchronous commit.
            if (sharedPreferences.getInt("preWidth", 0) != 0 && sharedPreferences.getInt("preHeight", 0) != 0) {
                preWidth = sharedPreferences.getInt("preWidth", 0);
                preHeight = sharedPreferences.getInt("preHeight", 0);
            } else {
                int[] preSize = CameraUtil.initPreviewSize(parameters, screenWidth);
                preWidth = preSize[0];
                preHeight = preSize[1];
                sharedPreferences.edit().putInt("preWidth", preWidth).putInt("preHeight", preHeight).commit();
            }
            previewWidth = preWidth;
            previewHeight = preHeight;
            parameters.setPreviewSize(previewWidth, previewHeight);

            // Id 1 is treated as the front camera and uses the finalFront* keys.
            if (mCameraId == 1) {//前摄
                if (sharedPreferences.getInt("finalFrontWidth", 0) != 0 && sharedPreferences.getInt("finalFrontHeight", 0) != 0) {
                    finalWidth = sharedPreferences.getInt("finalFrontWidth", 0);
                    finalHeight = sharedPreferences.getInt("finalFrontHeight", 0);
                } else {
                    int[] finalSize = CameraUtil.initPictureSize(parameters.getSupportedPictureSizes());
                    finalWidth = finalSize[0];
                    finalHeight = finalSize[1];
                    sharedPreferences.edit().putInt("finalFrontWidth", finalWidth).putInt("finalFrontHeight", finalHeight).commit();
                }
            } else {
                if (sharedPreferences.getInt("finalWidth", 0) != 0 && sharedPreferences.getInt("finalHeight", 0) != 0) {
                    finalWidth = sharedPreferences.getInt("finalWidth", 0);
                    finalHeight = sharedPreferences.getInt("finalHeight", 0);
                } else {
                    int[] finalSize = CameraUtil.initPictureSize(parameters.getSupportedPictureSizes());
                    finalWidth = finalSize[0];
                    finalHeight = finalSize[1];
                    sharedPreferences.edit().putInt("finalWidth", finalWidth).putInt("finalHeight", finalHeight).commit();
                }
            }
            pictureWidth = finalWidth;
            pictureHeight = finalHeight;
            parameters.setPictureSize(pictureWidth, pictureHeight);
        } else {
            // Without big-picture mode, nothing is cached and both sizes are computed each time
            // from the supported lists and the screen size.
            int[] previewSizes = CameraUtil.initPreviewSize(parameters.getSupportedPreviewSizes(), screenWidth, screenHeight);
            previewWidth = previewSizes[0];
            previewHeight = previewSizes[1];
            parameters.setPreviewSize(previewWidth, previewHeight);
            int[] finalPictureSize = CameraUtil.initPictureSize(parameters.getSupportedPictureSizes(), screenWidth, screenHeight);
            pictureWidth = finalPictureSize[0];
            pictureHeight = finalPictureSize[1];
            parameters.setPictureSize(pictureWidth, pictureHeight);
        }
        // JPEG output; the raw "jpeg-quality" key set next asks the driver for the highest
        // quality, 100.
        parameters.setPictureFormat(ImageFormat.JPEG);


        //画面的质量
        parameters.set("jpeg-quality", 100);

        //自动聚焦
        LogUtil.e(TAG, "mCameraId=" + mCameraId);
        // Only camera 0 is switched to FOCUS_MODE_AUTO; other cameras keep their own default mode.
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }


        CameraUtil.setDisplay(parameters, mCamera);

        // A rejected parameter set is only logged, and setup goes on to the preview.
        try {
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开启屏幕横竖屏切换监听器
    private void startOrientationChangeListener() {
        // Created once and reused; each initCamera enables it again, and releaseCamera disables
        // it.
        if (mOrEventListener == null) {
            mOrEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int rotation) {
                    int orientation = 0;
                    // Maps raw degrees to quadrants: 46..135 → 90, 136..225 → 180, 226..315 → 270,
                    // and 0..45, above 315 or a negative value → 0; e.g. 100 gives 90.
                    if ((rotation < 0 || rotation > 45) && rotation <= 315) {
                        if (rotation > 45 && rotation <= 135) {
                            orientation = 90;
                        } else if (rotation > 135 && rotation <= 225) {
                            orientation = 180;
                        } else if (rotation > 225 && rotation <= 315) {
                            orientation = 270;
                        }
                    }

                    //角度未变化时不处理
                    if (orientation == mOrientation) return;
                    mOrientation = orientation;
                    LogUtil.e(TAG, "mOrientation=" + mOrientation);

                }
            };
        }
        mOrEventListener.enable();
    }

    private OrientationEventListener mOrEventListener;

    //检查当前摄像头
    private void checkCamera(int cameraId) {

        try {
            // Opens only when no camera is held, so repeated calls from the callbacks never open a
            // second one.
            if (mCamera == null)
                mCamera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
            showPermissionRefused();
        }
    }

    //显示权限被拒绝
    private void showPermissionRefused() {

        // Not cancelable, so the button is the only way out, and it finishes the activity with the
        // camera exit animation; it is shown for any failure to open, configure or preview.
        new AlertDialog.Builder(this).setTitle("权限被拒")
                .setMessage("拍照需要使用相机权限，请手动开启后再操作")
                .setCancelable(false)
                .setPositiveButton("知道了", (dialog, which) -> {
                    dialog.dismiss();

                    finish();

                    overridePendingTransition(0, R.anim.activity_camera_out);
                }).show();
    }


    //初始化控件监听
    private void initListener() {
        // One-shot layout listener: it focuses on the centre after the first layout, then removes
        // itself.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // While the retake/confirm controls are visible, touches are consumed without reaching the
        // gesture detector, so no focusing happens over a taken photo.
        View.OnTouchListener listener = (view, e) -> {
            if (rlControl.getVisibility() == View.VISIBLE) {
                return true;
            }
            gestureDetector.onTouchEvent(e);
            return true;
        };

        surfaceView.setOnTouchListener(listener);

    }

    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            autoFocus();
            rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    };

    private void captureSuccess() {
        // Showing rlControl also turns off touch focusing through the surface touch listener.
        rlControl.setVisibility(View.VISIBLE);
    }

    /**
     * 释放相机资源
     */
    private void releaseCamera() {
        if (mCamera != null) {
            // Preview is stopped before release; if either call throws, the activity finishes.
            try {
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                overridePendingTransition(0, R.anim.activity_camera_out);
            }
            // Cleared even after a failure, so later calls open a fresh camera through
            // checkCamera.
            mCamera = null;
            if (mOrEventListener != null)
                mOrEventListener.disable();
        }
    }


    public interface TakePictureListener {
        void success(String imgPath);
    }

    public void initDir() {

        // Photos go into a DCIM folder under AppContext.NEW_ROOT_PATH, created with any missing
        // parents.
        dcimDir = new File(AppContext.NEW_ROOT_PATH + File.separator + "DCIM/");
        if (!dcimDir.exists()) {
            dcimDir.mkdirs();
        }
    }

    /**
     * Puts back the focus mode the camera had before a focus request; the camera's parameters are a
     * copy, so they are set again.
     */
    private void restoreFocusMode() {
        // Skipped until onFocus has recorded a mode.
        if (!TextUtils.isEmpty(currentFocusMode)) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                params.setFocusMode(currentFocusMode);
                mCamera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自动聚焦
     */
    private void autoFocus() {
        // Focuses on the screen centre, e.g. (540, 960) on 1080×1920, which lies above fobidRange
        // (1612) and so is accepted.
        if (screenWidth > 0 && screenHeight > 0) {
            onFocus(screenWidth / 2, screenHeight / 2, (success, camera) -> {
                restoreFocusMode();
                if (success) {//对焦成功
                    focusImageView.onFocusSuccess();
                } else {//对焦失败
                    focusImageView.onFocusFailed();
                    try {
                        mCamera.autoFocus(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * 点击聚焦
     */
    protected void onFocus(float x, float y, Camera.AutoFocusCallback callback) {
        //控件范围内的不允许点击聚焦

        if (y >= fobidRange) {
            // Points in the bottom area covered by the controls are dropped, and the callback is
            // never called.
            return;
        }
        // Opens and configures the camera if it was released; a second check returns when that
        // fails.
        if (mCamera == null)
            initCamera(mHolder, false);
        if (mCamera == null) {
            return;
        }
        // A local copy that shadows the field, so the focus settings do not touch the cached
        // parameters object.
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        //记录当前对焦模式，聚焦完成后需要回归到当前聚焦模式
        currentFocusMode = parameters.getFocusMode();
        try {
            // Cancels any focus still running, so the new request starts clean.
            mCamera.cancelAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One area with weight 800 serves as both the focus and the metering area.
        Rect rect = calculateFocusArea(x, y);
        List<Camera.Area> areaLit = new ArrayList<>();
        areaLit.add(new Camera.Area(rect, 800));
        // Focus and metering areas are set only when the device reports metering areas; if AUTO is
        // unsupported, the method returns without focusing and the callback never runs.
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();//获取所有聚焦模式
            if (!supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                return;
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);//设置聚焦模式
            parameters.setFocusAreas(areaLit);//设置聚焦区域
            parameters.setMeteringAreas(areaLit);//设置测光区域
            try {
                mCamera.setParameters(parameters);
                mCamera.autoFocus(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without metering areas, it focuses with the current settings and no area.
            try {
                mCamera.autoFocus(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 计算聚焦区域
     */
    private Rect calculateFocusArea(float x, float y) {
        // Maps screen pixels into the camera's −1000..1000 area space with a 300-unit square; e.g.
        // (540, 960) on 1080×1920 gives centre (0, 0) and the rect (−150, −150, 150, 150).
        int areaSize = Float.valueOf(300).intValue();
        int centerX = (int) (x / screenWidth * 2000 - 1000);
        int centerY = (int) (y / screenHeight * 2000 - 1000);
        // Only the top-left corner is clamped; right and bottom are left + 300 and top + 300.
        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    /**
     * Returns the start of an areaSize span centred on coordinate, pushed inward to stay within
     * ±1000; e.g. 950 with 300 gives 850, and 0 gives −150.
     */
    private int clamp(int coordinate, int areaSize) {
        int halfSize = areaSize / 2;
        if (Math.abs(coordinate) + halfSize > 1000) {
            return coordinate > 0 ? 1000 - halfSize : halfSize - 1000;
        }
        return coordinate - halfSize;
    }

    /**
     * Bounds are inclusive: a value equal to min or max comes back unchanged.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * 拍照
     */
    private void capture() {
        if (mCamera == null) return;
        // The orientation is taken at the press of the shutter, not when the picture data arrives.
        picDegree = mOrientation;
        // A millisecond timestamp names the file, e.g. DCIM/<millis>.jpg inside dcimDir.
        imgPath = dcimDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        mCamera.takePicture(null, null, (data, camera) -> {
            showDialog();
            // Writes the JPEG to imgPath, then emits a single true synchronously on this thread
            // and completes, which dismisses the dialog.
            Observable.create(new Action1<Emitter<Boolean>>() {
                @Override
                public void call(Emitter<Boolean> booleanEmitter) {
                    try {
                        // The stream is closed in finally even if the write throws; the
                        // IOException then reaches onError.
                        FileOutputStream fos = new FileOutputStream(imgPath);
                        try {
                            fos.write(data);
                        } finally {
                            fos.close();
                        }
                        booleanEmitter.onNext(true);
                        booleanEmitter.onCompleted();
                    } catch (IOException e) {
                        booleanEmitter.onError(e);
                    }
                }
            }, Emitter.BackpressureMode.NONE).
                    subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            dismissDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The dialog is dismissed on failure too; the camera stays open and no
                            // preview or controls are shown.
                            dismissDialog();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                ivBigPhoto.setVisibility(View.VISIBLE);
                                // The full photo is shown from its file URI, while the background
                                // comes from a blurred copy.
                                ivBigPhoto.setPhotoUri(Uri.parse("file://" + imgPath));
                                //对图片进行毛玻璃效果作为背景

                                try {
                                    // Decodes a small copy within 120×90, blurs it with radius 25,
                                    // and crops it to the screen aspect ratio, e.g. 1080/1920 =
                                    // 0.5625.
                                    Bitmap bitmapByFile = ImageUtils.getBitmapByFile(imgPath, 120, 90);
                                    Bitmap fastbitmap = ImageUtils.fastBlur(appContext, bitmapByFile, 1, 25f);
                                    Bitmap cropBitmap = ImageCompressor.imageCrop(fastbitmap, screenWidth * 1.0f / screenHeight);
                                    if (cropBitmap != null)
                                        ivBigPhoto.setBackgroundDrawable(ImageUtils.bitmap2Drawable(appContext.getResources(), cropBitmap));
                                    // The controls appear only if the blur steps do not throw.
                                    captureSuccess();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The camera is released after the photo is handled, so there is no
                            // live preview until a retake reopens it.
                            releaseCamera();
                        }
                    });

        });
    }


    /**
     * 重新拍照
     */
    private void reCapture() {
        // With no photo taken yet, nothing is deleted or hidden, and the camera is only reopened.
        if (!TextUtils.isEmpty(imgPath)) {
            FileUtils.deleteFile(imgPath);
            ivBigPhoto.setVisibility(View.GONE);
            rlControl.setVisibility(View.GONE);
        }

        if (mHolder != null) {
            try {
                // isReOpen true keeps the current flash state instead of forcing it off.
                initCamera(mHolder, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.ivCapture, R.id.ivFlashToggle, R.id.tvConfirm, R.id.ivSwitchCamera, R.id.tvRecapture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSwitchCamera:
                switchCamera();
                break;
            case R.id.ivCapture:
                capture();
                break;
            case R.id.ivFlashToggle:
                // Flips the state, then resetFlash(false) applies the new value to the camera and
                // the icon.
                isFlashOn = !isFlashOn;
                resetFlash(false);
                break;
            case R.id.tvRecapture:
                reCapture();
                // After reopening, it focuses on the screen centre again.
                autoFocus();
                break;
            case R.id.tvConfirm:
                LogUtil.e("Img",imgPath);
                // The path of the last photo is passed on; a retake does not clear imgPath.
                if (takePictureListener != null)
                    takePictureListener.success(imgPath);
                break;
        }
    }


}
