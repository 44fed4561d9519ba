/*
 * Wraps CameraX for one activity: the constructors pick a save folder and register a local
 * broadcast receiver, a display listener and a lifecycle observer, then, once the preview view is
 * laid out, fetch the camera provider and bind a preview plus an image capture use case.
 * bindCameraUseCases is the central step. It rebuilds both use cases for the current lensFacing
 * and flashMode, which is why switchCamera simply reruns it. The zoom limits, zoom LiveData and
 * CameraControl it stores are then used by the touch listener, while an orientation listener keeps
 * mOrientation and the capture rotation in step with how the device is held. takePicture writes a
 * JPEG into picture_path on the single background executor, and that executor is shut down along
 * with the listeners when the activity is destroyed.
 */
package com.garlanix.jcpt.ui.Camera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.ui.Camera.camerax.CameraEventListener;
import com.garlanix.jcpt.ui.Camera.camerax.CustomCameraPreView;
import com.garlanix.jcpt.view.camera.FocusImageNewView;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity passed in must be an AppCompatActivity, because init and bindCameraUseCases cast it
 * to reach its lifecycle.
 */
public class CameraXHelper {
    public static String TAG = "CameraXHelper";
    /**
     * These are the long side over short side ratios that aspectRatio compares the view against:
     * 4:3 is about 1.333 and 16:9 is about 1.778.
     */
    public final static double RATIO_4_3_VALUE = 4.0 / 3.0;
    public final static double RATIO_16_9_VALUE = 16.0 / 9.0;
    private DisplayManager displayManager;
    /**
     * Stays -1 until the posted runnable in init stores the view finder's display id, so
     * onDisplayChanged matches no display before then.
     */
    private int mDisplayId = -1;
    private CameraControl mCameraControl;
    private ProcessCameraProvider cameraProvider;
    private ImageCapture imageCapture;
    private Camera camera;
    /**
     * The folder for new photos. init sets it to the first external media dir, or to the app's
     * external Pictures dir when there is none.
     */
    public String picture_path;
    public OrientationEventListener mOrEventListener;
    /**
     * Only the three-argument constructor sets this; while it is null the orientation listener
     * skips its callbacks.
     */
    private OrientationAble orientationAble;

    public void setFocusView(FocusImageNewView mFocusView) {
        this.mFocusView = mFocusView;
    }

    private FocusImageNewView mFocusView;

    /**
     * Called each time the orientation listener moves into a different quarter; only the
     * ROTATION_90 band passes true.
     */
    public interface OrientationAble {
        void onListener(boolean canTakePhoto);
    }

    private Preview preview;
    private ExecutorService cameraExecutor;
    /**
     * Starts at the back lens; initCamera resets it from the hardware found, and switchCamera
     * toggles it.
     */
    public int lensFacing = CameraSelector.LENS_FACING_BACK;
    Context context;
    private CustomCameraPreView viewFinder;
    Activity activity;
    public final static String KEY_EVENT_ACTION = "key_event_action";
    public final static String KEY_EVENT_EXTRA = "key_event_extra";
    private LocalBroadcastManager broadcastManager;
    public CameraXHelper(final Activity activity, final CustomCameraPreView viewFinder) {
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.viewFinder = viewFinder;
        // This must exist before init runs, because bindCameraUseCases fills it in place with
        // getRealMetrics.
        displayMetrics = new DisplayMetrics();
        init();
    }

    public CameraXHelper(final Activity activity, final CustomCameraPreView viewFinder, OrientationAble orientationAble) {
        this.activity = activity;
        this.orientationAble = orientationAble;
        this.context = activity.getBaseContext();
        this.viewFinder = viewFinder;
        displayMetrics = new DisplayMetrics();
        init();
    }

    /**
     * Sets up shared resources and listeners from the constructor, and defers camera binding
     * through viewFinder.post so that it runs only after the view is attached to a display.
     */
    private void init() {
        File[] paths = context.getExternalMediaDirs();
        picture_path = paths != null && paths.length > 0 ? paths[0].getAbsolutePath() : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // One background thread runs both the focus result callbacks and the image-saved
        // callbacks.
        cameraExecutor = Executors.newSingleThreadExecutor();
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(KEY_EVENT_ACTION);
        broadcastManager.registerReceiver(volumeDownRecevier, filter);
        displayManager.registerDisplayListener(displayListener, null);
        ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    broadcastManager.unregisterReceiver(volumeDownRecevier);
                    displayManager.unregisterDisplayListener(displayListener);
                    if (mOrEventListener != null) {
                        mOrEventListener.disable();
                    }
                    cameraExecutor.shutdown();
                }
            }
        });
        // Posting waits until the view is attached so getDisplay returns its display; the id is
        // stored for the display listener before initCamera starts.
        viewFinder.post(new Runnable() {
            @Override
            public void run() {
                mDisplayId = viewFinder.getDisplay().getDisplayId();
                initCamera();
            }
        });
    }

    ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    /**
     * Requests the process camera provider asynchronously; the listener runs on the main thread,
     * picks the back lens if there is one and otherwise the front, then binds. If getting the
     * provider throws, the error is printed and cameraProvider stays null, so bindCameraUseCases
     * returns without binding.
     */
    private void initCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                if (hasBackCamera()) {
                    lensFacing = CameraSelector.LENS_FACING_BACK;
                } else if (hasFrontCamera()) {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            bindCameraUseCases();
        }, ContextCompat.getMainExecutor(context));

    }

    int screenAspectRatio;

    DisplayMetrics displayMetrics;

    /**
     * Builds fresh preview and capture use cases for the current lensFacing and flashMode, unbinds
     * everything, and binds them to the activity's lifecycle. It then reads the zoom limits and
     * CameraControl and hooks up the surface, the touch listener and the orientation listener. It
     * runs on the main thread after cameraProvider is set.
     */
    private void bindCameraUseCases() {
        viewFinder.getDisplay().getRealMetrics(displayMetrics);
        LogUtil.e("TAG", displayMetrics.widthPixels + "," + displayMetrics.heightPixels);
        // The preview ratio comes from the view's own size, while the capture resolution below
        // comes from the full screen's real metrics.
        int aspectRatio = aspectRatio(viewFinder.getWidth(), viewFinder.getHeight());
        viewFinder.getDisplay().getRotation();
        if (cameraProvider == null) {
            return;
        }
        cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        // The target uses the real screen size in pixels, for example 1080 by 2340 on a tall
        // phone; CameraX picks a supported size near it.
        Size resolution = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);
        preview = new Preview.Builder().setTargetAspectRatio(aspectRatio).build();
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                //低延迟:性能会更好一些
                .setTargetResolution(resolution)
                /**
                 * 分辨率越高，照片越清晰，数据越大
                 */
                .setFlashMode(flashMode)
                .build();
        // Unbinding first lets this method run again, as switchCamera does, without the old use
        // cases staying bound.
        cameraProvider.unbindAll();
        camera = cameraProvider.bindToLifecycle(((AppCompatActivity) activity), cameraSelector, preview, imageCapture);
        if (camera == null) {
            return;
        }
        CameraInfo cameraInfo = camera.getCameraInfo();
        if (cameraInfo != null) {
            zoomState = cameraInfo.getZoomState();
            // The limits are read once per bind from the current ZoomState, and they bound the 0.1
            // steps in cameraEventListener.
            maxZoomRatio = cameraInfo.getZoomState().getValue().getMaxZoomRatio();
            minZoomRatio = cameraInfo.getZoomState().getValue().getMinZoomRatio();
        }
        // Seeds mOrientation from the rotation the new capture use case starts with, so
        // orientationAble is told only when the device reaches a different quarter.
        mOrientation = imageCapture.getTargetRotation();
        mCameraControl = camera.getCameraControl();
        if (mCameraControl == null) {
            return;
        }
        // The surface is attached only once binding has produced a camera and a control; otherwise
        // the method has already returned, and the touch and orientation listeners are left unset.
        preview.setSurfaceProvider(viewFinder.createSurfaceProvider());
        viewFinder.setCameraToucherListener(cameraEventListener);
        startOrientationChangeListener();
    }

    float maxZoomRatio;
    float minZoomRatio;
    LiveData<ZoomState> zoomState;

    /**
     * Both lens checks throw if the provider cannot query the hardware; initCamera catches that
     * together with provider errors.
     */
    private boolean hasBackCamera() throws Exception {
        return this.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA);
    }

    private boolean hasFrontCamera() throws Exception {
        return this.cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
    }

    /**
     * Returns whichever of 4:3 or 16:9 lies closer to the long side over short side ratio, with
     * ties going to 4:3. A 1080 by 1920 view gives 1.778, which is 0.444 from 4:3 and 0 from 16:9,
     * so the result is RATIO_16_9. A 1200 by 1600 view gives 1.333 and RATIO_4_3. A single zero
     * side makes both differences infinite and yields 4:3, while 0 by 0 gives NaN, which fails the
     * comparison and yields 16:9.
     */
    private int aspectRatio(int width, int height) {
        double previewRatio = (double) Math.max(width, height) / (double) Math.min(width, height);
        double RATIO_4_3_Difference = Math.abs(previewRatio * 1.0 - RATIO_4_3_VALUE);
        double RATIO_16_9_Difference = Math.abs(previewRatio * 1.0 - RATIO_16_9_VALUE);
        if (RATIO_4_3_Difference <= RATIO_16_9_Difference) {
            return AspectRatio.RATIO_4_3;
        } else {
            return AspectRatio.RATIO_16_9;
        }
    }

    CameraSelector cameraSelector;

    /**
     * Creates the listener once and enables it on every call, so the rebind in switchCamera reuses
     * the same instance. Because the listener reads the imageCapture field on each event, it
     * always updates whichever use case is currently bound.
     */
    public void startOrientationChangeListener() {

        if (mOrEventListener == null) {
            mOrEventListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int orientation) {

                    // Readings from 45 to 134 map to ROTATION_270, 135 to 224 to ROTATION_180, and
                    // 225 to 314 to ROTATION_90. Everything else, including 315 to 44 and the -1
                    // reported when the device lies flat, falls to ROTATION_0. orientationAble
                    // hears only band changes: readings of 100 then 110 report once.
                    if (orientation >= 45 && orientation < 135) {
                        //右横屏
                        if (orientationAble != null && mOrientation != Surface.ROTATION_270) {
                            orientationAble.onListener(false);
                        }

                        mOrientation = Surface.ROTATION_270;
                    } else if (orientation >= 135 && orientation < 225) {
                        //反方向的竖屏（devices竖拿着）
                        if (orientationAble != null && mOrientation != Surface.ROTATION_180) {
                            orientationAble.onListener(false);
                        }
                        mOrientation = Surface.ROTATION_180;
                    } else if (orientation >= 225 && orientation < 315) {
                        //左横屏
                        if (orientationAble != null && mOrientation != Surface.ROTATION_90) {
                            // ROTATION_90 is the only band that reports true to orientationAble.
                            orientationAble.onListener(true);
                        }
                        mOrientation = Surface.ROTATION_90;
                    } else {
                        if (orientationAble != null && mOrientation != Surface.ROTATION_0) {
                            orientationAble.onListener(false);
                        }
                        //正竖屏
                        mOrientation = Surface.ROTATION_0;
                    }
                    imageCapture.setTargetRotation(mOrientation);
                    LogUtil.e("TAG", "mOrientation=" + mOrientation);
                    LogUtil.e("TAG", "orientation=" + orientation);
                }
            };
        }
        mOrEventListener.enable();
    }


    /**
     * True for either sideways band, judged from the last value stored by the orientation listener
     * or by bindCameraUseCases.
     */
    public boolean isLandScape() {
        return mOrientation == Surface.ROTATION_90 || mOrientation == Surface.ROTATION_270;
    }

    int mOrientation;

    /**
     * The touch handler that bindCameraUseCases gives to the view finder. zoom and zoomOut step
     * the ratio currently reported by zoomState by 0.1, so 1.0 becomes 1.1. No request is sent
     * once that ratio has reached the limit read at bind time.
     */
    private CameraEventListener cameraEventListener = new CameraEventListener() {

        @Override
        public void zoom() {
            if (zoomState != null) {
                float zoomRatio = zoomState.getValue().getZoomRatio();
                if (zoomRatio < maxZoomRatio) {
                    mCameraControl.setZoomRatio((float) (zoomRatio + 0.1));
                }
                LogUtil.e(TAG, zoomRatio + "");
            }
        }

        @Override
        public void zoomOut() {
            if (zoomState != null) {
                float zoomRatio = zoomState.getValue().getZoomRatio();
                if (zoomRatio > minZoomRatio) {
                    mCameraControl.setZoomRatio((float) (zoomRatio - 0.1));
                }
                LogUtil.e(TAG, zoomRatio + "");
            }
        }

        // Turns view coordinates into a metering point, shows the focus indicator there and starts
        // autofocus only. The result arrives on cameraExecutor, so the focus view's success and
        // failure callbacks run on that background thread.
        @Override
        public void click(float x, float y) {


            MeteringPointFactory factory = viewFinder.getMeteringPointFactory();

            MeteringPoint point = factory.createPoint(x, y);
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                    // auto calling cancelFocusAndMetering in 3 seconds
                    .setAutoCancelDuration(3, TimeUnit.SECONDS)
                    .build();
            if (mFocusView != null) {
                mFocusView.startFocus(new Point((int) x, (int) y));
            }
            ListenableFuture future = mCameraControl.startFocusAndMetering(action);
            future.addListener(() -> {
                try {
                    // 获取对焦结果
                    FocusMeteringResult result = (FocusMeteringResult) future.get();
                    if (result.isFocusSuccessful()) {
                        LogUtil.e(TAG, "对焦成功");
                        if (mFocusView != null) {
                            mFocusView.onFocusSuccess();
                        }
                    } else {
                        LogUtil.e(TAG, "对焦失败");
                        if (mFocusView != null) {
                            mFocusView.onFocusFailed();
                        }
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }, cameraExecutor);


        }

        @Override
        public void doubleClick(float x, float y) {

        }

        @Override
        public void longClick(float x, float y) {

        }
    };
    /**
     * Registered in init for KEY_EVENT_ACTION through the local broadcast manager and unregistered
     * on destroy; it reads KEY_EVENT_EXTRA with a default of 0.
     */
    private BroadcastReceiver volumeDownRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            intent.getIntExtra(KEY_EVENT_EXTRA, 0);

        }
    };

    /**
     * Only onDisplayChanged acts. When the changed display is the one showing the view finder, the
     * capture rotation is set to that display's current rotation, replacing any value the
     * orientation listener set.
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
            if (mDisplayId == displayId) {
                imageCapture.setTargetRotation(activity.getWindowManager().getDefaultDisplay().getRotation());
            }

        }
    };

    /**
     * Decodes the file at 1/32 scale in each dimension to save memory, so a 4000 by 3000 photo
     * becomes roughly 125 by 94 pixels. It then averages the per-pixel luma, 0.299 R + 0.587 G +
     * 0.114 B, which gives a value from 0 to 255. It returns -1 when the file cannot be decoded.
     */
    private int getBright(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 32;
        //根据options参数，减少所需要的内存
        final long startTime = System.currentTimeMillis();

        Bitmap bitmap = BitmapFactory.decodeFile(url, options);
        if (bitmap == null) {
            return -1;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int brightnessSum = 0;
        int pixColor = 0;
        int pixR = 0;
        int pixG = 0;
        int pixB = 0;
        //得到平均R、G、B数值
        int numberCount = 0;
        for (int i = 0; i < width; i++) {
            for (int k = 0; k < height; k++) {
                numberCount++;
                pixColor = bitmap.getPixel(i, k);
                // OR-ing in ones around the wanted byte and masking after the shift isolates one
                // channel: 0xFF336699 gives R 0x33, G 0x66 and B 0x99.
                pixR = 0xff & (pixColor | 0xff00ffff) >> 16;
                pixG = 0xff & (pixColor | 0xffff00ff) >> 8;
                pixB = 0xff & (pixColor | 0xffffff00) >> 0;
                int brightness = (int) (0.299 * pixR + 0.587 * pixG + 0.114 * pixB);
                brightnessSum += brightness;

            }
        }
        // numberCount is reused to hold the integer average; a sum of 5100 over 20 pixels gives
        // 255.
        numberCount = brightnessSum / numberCount;

        LogUtil.e("Camera", "size:" + width + "," + height);
        LogUtil.e("Camera", "消耗时间:" + (System.currentTimeMillis() - startTime));
        LogUtil.e("Camera", "消耗时间:" + numberCount);
        return numberCount;
    }

    /**
     * Saves a JPEG named after the current time in milliseconds into picture_path. The callbacks
     * run on cameraExecutor, so listener.onSuccess is called on that background thread, and on
     * error the failure is only logged and the listener is not called.
     */
    public void takePicture(final ITakePictureListener listener) {
        File photoFile = new File(picture_path, System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        imageCapture.takePicture(outputFileOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                // Falls back to a file Uri when CameraX reports none, so onSuccess always receives
                // a non-null Uri.
                Uri savedUri = outputFileResults.getSavedUri() == null ? Uri.fromFile(photoFile) : outputFileResults.getSavedUri();
                listener.onSuccess(savedUri);
                Uri mImageUri = Uri.fromFile(new File(photoFile.getAbsolutePath()));
                // Below Android N the legacy new-picture broadcast is sent as well; on every
                // version the file is also handed to the media scanner as image/jpeg.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    context.sendBroadcast(new Intent(android.hardware.Camera.ACTION_NEW_PICTURE, mImageUri));
                }
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                String fileType = "jpg";
                String mimeType = myMime.getMimeTypeFromExtension(fileType);
                MediaScannerConnection.scanFile(context, new String[]{savedUri.getPath()}, new String[]{mimeType}, (path, uri) -> {
                    LogUtil.e("TAG", path);
                    LogUtil.e("TAG", uri.getPath());
                });

            }

            @Override
            public void onError(ImageCaptureException error) {
                LogUtil.e(TAG, error.getMessage());
            }
        });
    }

    /**
     * Any value other than FRONT, including the initial BACK, switches to FRONT; the rebind then
     * rebuilds every use case for the new lens.
     */
    public void switchCamera() {
        if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        } else {
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        }
        bindCameraUseCases();
    }

    /**
     * Steps from this helper's own zoomRatio field rather than from zoomState; the field starts at
     * 1.0 and changes only here, so two calls request 1.1 and then 1.2.
     */
    public void zoom() {
        float zoomRatio = this.zoomRatio;
        this.zoomRatio = (float) (zoomRatio + 0.1);
        mCameraControl.setZoomRatio(this.zoomRatio);

    }


    public interface ITakePictureListener {
        void onSuccess(Uri uri);
    }

    /**
     * Read whenever imageCapture is built, so the chosen flash mode carries over to the rebind
     * done by switchCamera.
     */
    int flashMode = ImageCapture.FLASH_MODE_OFF;
    float zoomRatio = 1.0f;


    /**
     * Toggles between OFF and ON, applies the new mode to the bound capture use case and swaps the
     * icon: turning flash on shows ic_flash_on and turning it off shows ic_flash_off. It uses
     * imageCapture directly, so it needs a completed bind.
     */
    public void setFlashMode(ImageView ivFlashToggle) {
        boolean isOpenFlash;
        if (flashMode == ImageCapture.FLASH_MODE_OFF) {
            isOpenFlash = false;
            flashMode = ImageCapture.FLASH_MODE_ON;
        } else {
            isOpenFlash = true;
            flashMode = ImageCapture.FLASH_MODE_OFF;
        }
        imageCapture.setFlashMode(flashMode);
        ivFlashToggle.setImageResource(isOpenFlash ? R.drawable.ic_flash_off : R.drawable.ic_flash_on);

    }
}
