/*
 * Wraps CameraX so an activity gets a live preview, still capture to app media storage and a
 * per-frame analysis callback through one object. The constructor resolves the save directory,
 * registers display and lifecycle observers, then posts initCamera to the preview view so the
 * display is read after the view is attached. initCamera builds the analysis, capture and preview
 * use cases, waits for the camera provider and binds all three to the activity lifecycle. The
 * resulting camera, zoom limits and CameraControl are shared by the zoom, flash, capture and
 * camera-switch methods, so those act only after that asynchronous bind has run.
 */
package com.garlanix.jcpt.ui.Camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.ui.Camera.camerax.CameraEventListener;
import com.garlanix.jcpt.ui.Camera.camerax.CustomCameraPreView;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Helper wrapping CameraX preview, capture and analysis.
 */
public class CameraXAutoHelper {
    public static String TAG = "CameraXHelper";
    Activity activity;
    Context context;
    private CustomCameraPreView viewFinder;
    private ImageCapture imageCapture;
    private DisplayManager displayManager;
    private LocalBroadcastManager broadcastManager;
    private Camera camera;
    private ProcessCameraProvider cameraProvider;
    private boolean isAuto;
    /**
     * Main-thread executor set in initCamera; analyzer, provider and capture callbacks all run on
     * it.
     */
    private Executor mExecutor;
    private CameraControl mCameraControl;
    ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private Preview preview;
    CameraSelector cameraSelector;
    int screenAspectRatio;
    private long mAnalysisStartTime;
    public static final String KEY_EVENT_EXTRA = "key_event_extra";
    public static final double RATIO_4_3_VALUE = 4.0 / 3.0;
    public static final double RATIO_16_9_VALUE = 16.0 / 9.0;
    public String picture_path;

    /**
     * Every time the orientation of the device changes, update rotation for use cases
     */
    private DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // mDisplayId stays -1 until the posted runnable in init reads the preview's display,
            // so display changes before then are ignored.
            if (mDisplayId == displayId) {
                imageCapture.setTargetRotation(activity.getWindowManager().getDefaultDisplay().getRotation());
            }
        }
    };
    /**
     * Real display size in pixels from initCamera; autoFousListener halves it to aim at the screen
     * centre.
     */
    int x, y;
    private CameraInfo mCameraInfo;
    LiveData<ZoomState> zoomState;
    float maxZoomRatio, minZoomRatio;
    private int mDisplayId = -1;
    DisplayMetrics displayMetrics;
    public int lensFacing = CameraSelector.LENS_FACING_BACK;
    public OrientationEventListener mOrEventListener;
    int mOrientation;
    int flashMode = ImageCapture.FLASH_MODE_OFF;

    /**
     * zoomState is null until the provider listener binds the camera, so the gesture callbacks do
     * nothing before that.
     */
    private CameraEventListener cameraEventListener = new CameraEventListener() {
        @Override
        public void zoom() {
            if (zoomState != null) {
                // Each step adds 0.1 to the current ratio while it is below the maximum, e.g. 1.0
                // becomes 1.1.
                float currenZoomRatio = zoomState.getValue().getZoomRatio();
                if (currenZoomRatio < maxZoomRatio) {
                    mCameraControl.setZoomRatio((float) (currenZoomRatio + 0.1));
                }
                LogUtil.e(CameraXAutoHelper.TAG, currenZoomRatio + "");
            }
        }

        @Override
        public void zoomOut() {
            if (zoomState != null) {
                float currenZoomRatio = zoomState.getValue().getZoomRatio();
                if (currenZoomRatio > minZoomRatio) {
                    mCameraControl.setZoomRatio((float) (currenZoomRatio - 0.1));
                }
                LogUtil.e(CameraXAutoHelper.TAG, currenZoomRatio + "");
            }
        }

        @Override
        public void click(float x, float y) {

        }

        @Override
        public void doubleClick(float x, float y) {

        }

        @Override
        public void longClick(float x, float y) {

        }
    };
    float zoomRatio = 1.0f;
    private OnImgAnalysisListener mOnImgAnalysisListener;

    /**
     * The activity must be an AppCompatActivity, because init and the bind step cast it for its
     * lifecycle.
     */
    public CameraXAutoHelper(Activity activity, CustomCameraPreView viewFinder, OnImgAnalysisListener mOnImgAnalysisListener) {
        this.activity = activity;
        context = activity.getBaseContext();
        this.viewFinder = viewFinder;
        displayMetrics = new DisplayMetrics();
        this.mOnImgAnalysisListener = mOnImgAnalysisListener;
        init();
    }

    private void init() {
        // The first external media directory is preferred; the app-specific Pictures directory is
        // used only when none is returned.
        File[] externalFilesDirs = context.getExternalMediaDirs();
        String path="";
        File externalFilesDir=externalFilesDirs!=null&&externalFilesDirs.length>0?externalFilesDirs[0]:context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        path = externalFilesDir.getAbsolutePath();
        picture_path = path;
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(displayListener, null);
        ((AppCompatActivity) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                displayManager.unregisterDisplayListener(displayListener);
                if (mOrEventListener != null) {
                    mOrEventListener.disable();
                }
            }
        });
        // post defers camera setup to the view's queue, after the view is attached and getDisplay
        // can return its display.
        viewFinder.post(new Runnable() {
            @Override
            public void run() {
                // Keep track of the display in which this view is attached
                mDisplayId = viewFinder.getDisplay().getDisplayId();
                initCamera();
            }
        });
    }

    /**
     * Also rerun by switchCamera, so each call rebuilds capture and preview and rebinds everything
     * to the current lensFacing.
     */
    private void initCamera() {
        // Must be assigned before initImageAnalysis, which passes this executor to setAnalyzer.
        mExecutor = ContextCompat.getMainExecutor(context);
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        viewFinder.getDisplay().getRealMetrics(displayMetrics);

        LogUtil.e("TAG", displayMetrics.widthPixels + "," + displayMetrics.heightPixels);
        x = displayMetrics.widthPixels;
        y = displayMetrics.heightPixels;
        // The result is stored in screenAspectRatio for the preview
        screenAspectRatio = aspectRatio(displayMetrics.widthPixels,
                displayMetrics.heightPixels);

        int rotation = viewFinder.getDisplay().getRotation();
        initImageAnalysis();
        initImageCapture();
        initPreview();

        // The selector is built again in the listener after the lens fallback, so this first one
        // only fills the field early.
        initCameraSelector();

        cameraProviderFuture.addListener(() -> {
            try {
                // Camera provider is now guaranteed to be available
                cameraProvider = cameraProviderFuture.get();
                // CameraX uses 1 for back and 0 for front; the requested lens falls back to the
                // other one only when it is missing and the other exists.
                if (lensFacing == 1 && !hasBackCamera() && hasFrontCamera()) {
                    lensFacing = 0;
                } else if (lensFacing == 0 && !hasFrontCamera() && hasBackCamera()) {
                    lensFacing = 1;
                }
                initCameraSelector();
                // Unbind use cases before rebinding
                cameraProvider.unbindAll();
                // Bind use cases to camera
                preview.setSurfaceProvider(viewFinder.createSurfaceProvider());
                camera = cameraProvider.bindToLifecycle(((AppCompatActivity) activity), cameraSelector, imageCapture, mImageAnalysis, preview);

                mCameraInfo = camera.getCameraInfo();
                if (mCameraInfo != null) {
                    zoomState = mCameraInfo.getZoomState();
                    // Zoom limits are read once at bind time; the gesture zoom steps stay within
                    // them.
                    maxZoomRatio = mCameraInfo.getZoomState().getValue().getMaxZoomRatio();
                    minZoomRatio = mCameraInfo.getZoomState().getValue().getMinZoomRatio();

                }

                mCameraControl = camera.getCameraControl();
                // Seeds the stored orientation from the capture's current target rotation until
                // the orientation listener reports.
                mOrientation = imageCapture.getTargetRotation();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, mExecutor);
    }

    private ImageAnalysis mImageAnalysis;

    private void initImageAnalysis() {
        // Built once; later initCamera calls reuse the same analysis instance and its analyzer.
        if (mImageAnalysis == null) {
            mImageAnalysis = new ImageAnalysis
                    .Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            mImageAnalysis.setAnalyzer(mExecutor, new ImageAnalysis.Analyzer() {
                @Override
                public void analyze(ImageProxy image) {
                    if (mOnImgAnalysisListener != null) {
                        // The listener field is read per frame, so setOnImgAnalysisListener takes
                        // effect at once; the frame is not closed here, so the listener must close
                        // it or no further frames are delivered.
                        mOnImgAnalysisListener.onImageAnalysis(image);
                    }

                }


            });
        }
    }

    private void initImageCapture() {
        // A new capture is created on every initCamera; the display and orientation listeners read
        // the field and so always steer the latest instance.
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetResolution(new Size(1080, 1920))
                .setFlashMode(flashMode).build();
        startOrientationChangeListener();
    }

    private void initPreview() {

        // screenAspectRatio holds the ratio chosen in initCamera from the display size.
        preview = new Preview.Builder().setTargetAspectRatio(screenAspectRatio).build();
    }

    private void initCameraSelector() {
        cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
    }

    /**
     * Compares the long-to-short side ratio with 4:3 and 16:9 and returns the nearer, ties going
     * to 4:3; e.g. 1080x2340 gives 2.17, 0.39 from 16:9 against 0.83 from 4:3, so 16:9.
     */
    private int aspectRatio(int width, int height) {
        double ratio = (double) Math.max(width, height) / Math.min(width, height);
        if (Math.abs(ratio - RATIO_4_3_VALUE) <= Math.abs(ratio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;

    }

    /**
     * Only valid after cameraProvider is set in the provider listener.
     */
    private boolean hasBackCamera() throws Exception {
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
    }

    private boolean hasFrontCamera() throws Exception {
        return cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
    }

    /**
     * Receives each analysed camera frame.
     */
    public interface OnImgAnalysisListener {
        void onImageAnalysis(ImageProxy image);
    }

    public interface InitCameraAfter {
        void initSuccess();
    }

    public void setOnImgAnalysisListener(OnImgAnalysisListener mOnImgAnalysisListener) {
        this.mOnImgAnalysisListener = mOnImgAnalysisListener;
        initImageAnalysis();
    }

    public void startOrientationChangeListener() {
        // Created once but enabled on every initImageCapture call.
        if (mOrEventListener == null) {
            mOrEventListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Device degrees map to the opposite surface rotation, e.g. 100 degrees gives
                    // ROTATION_270; 315 to 44 and the unknown value -1 give ROTATION_0.
                    if (orientation >= 45 && orientation < 135) {
                        mOrientation = Surface.ROTATION_270;
                    } else if (orientation >= 135 && orientation < 225) {
                        mOrientation = Surface.ROTATION_180;
                    } else if (orientation >= 225 && orientation < 315) {
                        mOrientation = Surface.ROTATION_90;
                    } else {
                        mOrientation = Surface.ROTATION_0;
                    }
                    imageCapture.setTargetRotation(mOrientation);
                    LogUtil.e("TAG", "mOrientation=" + mOrientation);
                }
            };
        }
        mOrEventListener.enable();
    }


    /**
     * Requests autofocus only at the point (x/2, y/2), e.g. 540,1170 for 1080x2340, and lets the
     * camera drop the lock after two seconds.
     */
    private void autoFousListener() {
        MeteringPoint point = viewFinder.getMeteringPointFactory().createPoint(x / 2, y / 2);
        FocusMeteringAction action =
                new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                        .setAutoCancelDuration(2, TimeUnit.SECONDS).build();
        // Needs mCameraControl, which exists only after the camera is bound.
        ListenableFuture<FocusMeteringResult> future = mCameraControl.startFocusAndMetering(action);
        future.addListener(() -> {
            try {
                // The listener runs after the future completes, so get returns at once; the
                // outcome is only logged.
                FocusMeteringResult focusMeteringResult = future.get();
                if (focusMeteringResult.isFocusSuccessful()) {
                    LogUtil.e(TAG, "\u5bf9\u7126\u6210\u529f");
                } else {
                    LogUtil.e(TAG, "\u5bf9\u7126\u5931\u8d25");
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }, mExecutor);
    }

    public interface IAutoFoucsListener {
        void onFoucsSuccess();
    }

    public void takePicture(ITakePictureListener listener) {

        // Files go in picture_path, named by current milliseconds plus .jpg.
        File photoFile = new File(picture_path,
                System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputOptions =
                new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        imageCapture.takePicture(outputOptions,
                mExecutor,
                new ImageCapture.OnImageSavedCallback() {


                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                        Uri selectedImage = FileProvider.getUriForFile(context, "com.voiceofnet.test", photoFile);
                        // Uses the URI CameraX reports when present, otherwise a file URI for
                        // photoFile.
                        if (outputFileResults.getSavedUri() == null) {
                            selectedImage = Uri.fromFile(photoFile);
                        } else {
                            selectedImage = outputFileResults.getSavedUri();
                        }
                        listener.onSuccess(selectedImage);
                    }


                    @Override
                    public void onError(ImageCaptureException error) {

                        LogUtil.e(TAG, error.getMessage());
                    }


                });

    }

    public interface ITakePictureListener {
        void onSuccess(Uri savedUri);
    }

    /**
     * Flips between front (0) and back (1), then rebuilds and rebinds every use case; the flash
     * mode carries over because initImageCapture reads flashMode.
     */
    public void switchCamera() {
        if (lensFacing == 0) {
            lensFacing = 1;

        } else {
            lensFacing = 0;
        }
        initCamera();
    }

    public void zoom() {
        // Accumulates from 1.0 in steps of 0.1 independent of the camera's reported state; the
        // ratio is only sent once the camera control exists.
        zoomRatio = (float) (zoomRatio + 0.1);
        if (mCameraControl != null) {
            mCameraControl.setZoomRatio(zoomRatio);
        }
    }

    /**
     * Toggles off to on; any other mode is treated as on and turns off, and the button icon
     * follows the new state.
     */
    public void setFlashMode(ImageView bt) {
        boolean selected = true;
        if (flashMode == ImageCapture.FLASH_MODE_OFF) {
            flashMode = ImageCapture.FLASH_MODE_ON;
            selected = true;
        } else {
            flashMode = ImageCapture.FLASH_MODE_OFF;
            selected = false;
        }
        imageCapture.setFlashMode(flashMode);
        bt.setImageResource(selected ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);

    }
}
