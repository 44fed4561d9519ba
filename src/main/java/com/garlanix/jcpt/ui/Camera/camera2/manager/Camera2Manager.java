package com.garlanix.jcpt.ui.Camera.camera2.manager;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.garlanix.jcpt.ui.Camera.camera2.Camera2Listener;
import com.garlanix.jcpt.ui.Camera.camera2.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.RejectedExecutionException;

/**
 * One camera2 camera for the camera2 screen: opens the lens the settings name, runs a preview on
 * the given SurfaceTexture, focuses on a tapped point, and takes JPEG pictures to files. All
 * camera2 calls run on the tool kit's camera thread; Camera2Listener calls and the picture and
 * focus callbacks arrive on the main thread. onPreview of Camera2Listener is not called: no frame
 * stream is opened.
 */
public class Camera2Manager {

    private static final String TAG = Config.getTag(Camera2Manager.class);
    private static final double RATIO_4_3 = 4.0 / 3.0;
    private static final double RATIO_TOLERANCE = 0.01;
    private static final int MAX_PREVIEW_LONG = 1920;
    private static final int MAX_PREVIEW_SHORT = 1080;
    private static final long FOCUS_TIMEOUT_MS = 3000;
    private static final long FOCUS_HOLD_MS = 3000;

    /**
     * Result of takePicture.
     */
    public interface PictureCallback {
        void onPictureSaved(String filePath);

        void onPictureFailed(Exception e);
    }

    /**
     * Result of focusAt.
     */
    public interface FocusCallback {
        void onFocusResult(boolean success);
    }

    private static class PendingPicture {
        final File file;
        final PictureCallback callback;

        PendingPicture(File file, PictureCallback callback) {
            this.file = file;
            this.callback = callback;
        }
    }

    private final CameraManager mCameraManager;
    private final CameraToolKit mToolKit;
    private final CameraSettings mSettings;
    private final Camera2Listener mListener;
    private final Handler mCameraHandler;
    private final Handler mMainHandler;

    // Touched on the camera thread only.
    private SurfaceTexture mTexture;
    private Surface mPreviewSurface;
    private ImageReader mImageReader;
    private CameraDevice mDevice;
    private CameraCaptureSession mSession;
    private CaptureRequest.Builder mPreviewBuilder;
    private CameraCharacteristics mCharacteristics;
    private String mCameraId;
    private boolean mWantOpen;
    /** openCamera asked, onOpened/onError not come yet. */
    private boolean mOpening;
    /** A lens switch asked while the camera was still opening. */
    private boolean mSwitchPending;
    private boolean mContinuousAf;
    private boolean mAutoAf;
    private boolean mFlashSupported;
    private int mMaxAeRegions;
    private int mDisplayRotation;
    private PendingPicture mPending;
    private FocusCallback mFocusCallback;

    private volatile Size mPreviewSize;
    private volatile int mSensorOrientation;
    private volatile boolean mFrontCamera;

    public Camera2Manager(Context context, CameraToolKit toolKit, CameraSettings settings, Camera2Listener listener) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        mToolKit = toolKit;
        mSettings = settings;
        mListener = listener;
        mCameraHandler = toolKit.getCameraHandler();
        mMainHandler = toolKit.getMainHandler();
    }

    /**
     * Opens the camera of the settings' lens and shows its preview on texture.
     *
     * @param displayRotation Surface.ROTATION_* of the screen showing the preview
     */
    public void openCamera(final SurfaceTexture texture, final int displayRotation) {
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                mTexture = texture;
                mDisplayRotation = displayRotation;
                mWantOpen = true;
                doOpen();
            }
        });
    }

    public void closeCamera() {
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                mWantOpen = false;
                doClose();
            }
        });
    }

    /**
     * Changes to the other lens (back/front), remembered in the settings, and reopens.
     */
    public void switchCamera() {
        int facing = mSettings.getLensFacing() == CameraCharacteristics.LENS_FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        mSettings.setLensFacing(facing);
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mWantOpen) {
                    return;
                }
                if (mOpening) {
                    mSwitchPending = true;
                    return;
                }
                doClose();
                doOpen();
            }
        });
    }

    /**
     * Turns the flash for pictures on or off (remembered in the settings).
     *
     * @return true when the flash is now on
     */
    public boolean toggleFlash() {
        final boolean on = !mSettings.isFlashOn();
        mSettings.setFlashOn(on);
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSession != null && mPreviewBuilder != null) {
                    applyAeMode(mPreviewBuilder);
                    setRepeating();
                }
            }
        });
        return on;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    /**
     * Clockwise angle of the sensor from the device's natural orientation.
     */
    public int getSensorOrientation() {
        return mSensorOrientation;
    }

    /**
     * Preview buffer size in sensor orientation (long side first), null before the camera opened.
     */
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    /**
     * Takes one picture and writes it to file (replacing an older one there). Fails at once when
     * no preview runs or another picture is still being taken.
     */
    public void takePicture(final File file, final PictureCallback callback) {
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSession == null || mDevice == null || mImageReader == null) {
                    deliverFailure(callback, new IllegalStateException("camera not ready"));
                    return;
                }
                if (mPending != null) {
                    deliverFailure(callback, new IllegalStateException("a picture is being taken"));
                    return;
                }
                mPending = new PendingPicture(file, callback);
                try {
                    CaptureRequest.Builder builder = mDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                    builder.addTarget(mImageReader.getSurface());
                    builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                    if (mContinuousAf && mFocusCallback == null && (mPreviewBuilder == null
                            || Integer.valueOf(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                            .equals(mPreviewBuilder.get(CaptureRequest.CONTROL_AF_MODE)))) {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    } else if (mPreviewBuilder != null) {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, mPreviewBuilder.get(CaptureRequest.CONTROL_AF_MODE));
                        builder.set(CaptureRequest.CONTROL_AF_REGIONS, mPreviewBuilder.get(CaptureRequest.CONTROL_AF_REGIONS));
                    }
                    applyAeMode(builder);
                    builder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation(mToolKit.getDeviceOrientation()));
                    builder.set(CaptureRequest.JPEG_QUALITY, (byte) CameraSettings.JPEG_QUALITY);
                    mSession.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                        @Override
                        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                            PendingPicture pending = mPending;
                            mPending = null;
                            if (pending != null) {
                                deliverFailure(pending.callback, new IOException("capture failed, reason " + failure.getReason()));
                            }
                        }
                    }, mCameraHandler);
                } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
                    mPending = null;
                    deliverFailure(callback, e);
                }
            }
        });
    }

    /**
     * Focuses (and meters) on a point of the preview and reports whether it got sharp. After a
     * few seconds the camera goes back to continuous focus.
     *
     * @param x 0..1 from left to right of the preview as shown upright in the device's natural
     *          orientation (mirrored for the front lens, as its preview is)
     * @param y 0..1 from top to bottom, likewise
     */
    public void focusAt(final float x, final float y, final FocusCallback callback) {
        mCameraHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSession == null || mPreviewBuilder == null || mCharacteristics == null) {
                    deliverFocus(callback, false);
                    return;
                }
                if (!mAutoAf) {
                    // Fixed-focus lens: everything is as sharp as it gets.
                    deliverFocus(callback, true);
                    return;
                }
                Rect active = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                if (active == null) {
                    deliverFocus(callback, false);
                    return;
                }
                float[] sensor = toSensorPoint(x, y);
                MeteringRectangle[] regions = new MeteringRectangle[]{meteringRect(active, sensor[0], sensor[1])};
                // A focus run still waiting is answered as failed and replaced.
                if (mFocusCallback != null) {
                    deliverFocus(mFocusCallback, false);
                }
                mFocusCallback = callback;
                mCameraHandler.removeCallbacks(mFocusTimeout);
                mCameraHandler.removeCallbacks(mResumeContinuousFocus);
                try {
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                    mSession.capture(mPreviewBuilder.build(), null, mCameraHandler);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
                    if (mMaxAeRegions > 0) {
                        mPreviewBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
                    }
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                    setRepeating();
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                    mSession.capture(mPreviewBuilder.build(), null, mCameraHandler);
                    mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                    mCameraHandler.postDelayed(mFocusTimeout, FOCUS_TIMEOUT_MS);
                } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
                    Log.e(TAG, "focus failed", e);
                    mFocusCallback = null;
                    deliverFocus(callback, false);
                }
            }
        });
    }

    private final Runnable mFocusTimeout = new Runnable() {
        @Override
        public void run() {
            if (mFocusCallback != null) {
                FocusCallback callback = mFocusCallback;
                mFocusCallback = null;
                deliverFocus(callback, false);
                mCameraHandler.postDelayed(mResumeContinuousFocus, FOCUS_HOLD_MS);
            }
        }
    };

    private final Runnable mResumeContinuousFocus = new Runnable() {
        @Override
        public void run() {
            if (mSession == null || mPreviewBuilder == null || mFocusCallback != null) {
                return;
            }
            try {
                mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                mSession.capture(mPreviewBuilder.build(), null, mCameraHandler);
                mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                applyDefaultFocus(mPreviewBuilder);
                setRepeating();
            } catch (CameraAccessException | IllegalStateException e) {
                Log.e(TAG, "resume focus failed", e);
            }
        }
    };

    /**
     * Watches the preview results for the end of a focus run started by focusAt.
     */
    private final CameraCaptureSession.CaptureCallback mPreviewCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            if (mFocusCallback == null) {
                return;
            }
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            if (afState == null) {
                return;
            }
            if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                FocusCallback callback = mFocusCallback;
                mFocusCallback = null;
                mCameraHandler.removeCallbacks(mFocusTimeout);
                deliverFocus(callback, afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
                mCameraHandler.postDelayed(mResumeContinuousFocus, FOCUS_HOLD_MS);
            }
        }
    };

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            mOpening = false;
            if (!mWantOpen || mDevice != null) {
                // Closed while this open was on its way.
                camera.close();
                if (mDevice == null) {
                    releaseOutputs();
                }
                return;
            }
            if (mSwitchPending || mPreviewSurface == null || mImageReader == null) {
                // A lens switch, or a close and reopen, came while opening: open afresh.
                mSwitchPending = false;
                camera.close();
                releaseOutputs();
                doOpen();
                return;
            }
            mDevice = camera;
            createSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            boolean wasOpening = mOpening;
            mOpening = false;
            mSwitchPending = false;
            camera.close();
            if (camera == mDevice || wasOpening) {
                doClose();
            }
            if (wasOpening) {
                reportError(new IllegalStateException("camera " + camera.getId() + " disconnected"));
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            boolean wasOpening = mOpening;
            mOpening = false;
            mSwitchPending = false;
            camera.close();
            if (camera == mDevice || wasOpening) {
                doClose();
                reportError(new IllegalStateException("camera " + camera.getId() + " error " + error));
            }
        }
    };

    private void doOpen() {
        if (mDevice != null || mOpening || mTexture == null) {
            return;
        }
        try {
            mCameraId = chooseCamera(mSettings.getLensFacing());
            if (mCameraId == null) {
                reportError(new IllegalStateException("no camera"));
                return;
            }
            mCharacteristics = mCameraManager.getCameraCharacteristics(mCameraId);
            Integer orientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            mSensorOrientation = orientation == null ? 0 : orientation;
            Integer facing = mCharacteristics.get(CameraCharacteristics.LENS_FACING);
            mFrontCamera = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            Boolean flash = mCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            mFlashSupported = flash != null && flash;
            int[] afModes = mCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            mContinuousAf = contains(afModes, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mAutoAf = contains(afModes, CameraCharacteristics.CONTROL_AF_MODE_AUTO);
            Integer aeRegions = mCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
            mMaxAeRegions = aeRegions == null ? 0 : aeRegions;
            StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                reportError(new IllegalStateException("camera " + mCameraId + " lists no output sizes"));
                return;
            }
            Size pictureSize = choosePictureSize(map.getOutputSizes(ImageFormat.JPEG));
            Size previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), pictureSize);
            if (pictureSize == null || previewSize == null) {
                reportError(new IllegalStateException("camera " + mCameraId + " lists no usable sizes"));
                return;
            }
            mPreviewSize = previewSize;
            mImageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
            mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    onPictureImage(reader);
                }
            }, mCameraHandler);
            mTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            mPreviewSurface = new Surface(mTexture);
            mOpening = true;
            mCameraManager.openCamera(mCameraId, mStateCallback, mCameraHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException | IllegalStateException e) {
            mOpening = false;
            releaseOutputs();
            reportError(e);
        }
    }

    private void createSession() {
        try {
            mDevice.createCaptureSession(Arrays.asList(mPreviewSurface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            if (mDevice == null) {
                                session.close();
                                return;
                            }
                            mSession = session;
                            startPreview();
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            session.close();
                            doClose();
                            reportError(new IllegalStateException("camera session could not be configured"));
                        }
                    }, mCameraHandler);
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
            doClose();
            reportError(e);
        }
    }

    private void startPreview() {
        try {
            mPreviewBuilder = mDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewBuilder.addTarget(mPreviewSurface);
            mPreviewBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            applyDefaultFocus(mPreviewBuilder);
            applyAeMode(mPreviewBuilder);
            setRepeating();
        } catch (CameraAccessException | IllegalStateException e) {
            doClose();
            reportError(e);
            return;
        }
        final CameraDevice device = mDevice;
        final String cameraId = mCameraId;
        final Size previewSize = mPreviewSize;
        final int displayOrientation = displayOrientation();
        final boolean mirror = mFrontCamera;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCameraOpened(device, cameraId, previewSize, displayOrientation, mirror);
                }
            }
        });
    }

    private void setRepeating() {
        if (mSession == null || mPreviewBuilder == null) {
            return;
        }
        try {
            mSession.setRepeatingRequest(mPreviewBuilder.build(), mPreviewCallback, mCameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "preview request failed", e);
        }
    }

    private void applyDefaultFocus(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AF_MODE, mContinuousAf
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                : (mAutoAf ? CaptureRequest.CONTROL_AF_MODE_AUTO : CaptureRequest.CONTROL_AF_MODE_OFF));
        builder.set(CaptureRequest.CONTROL_AF_REGIONS, null);
        builder.set(CaptureRequest.CONTROL_AE_REGIONS, null);
    }

    private void applyAeMode(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, mFlashSupported && mSettings.isFlashOn()
                ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
    }

    private void onPictureImage(ImageReader reader) {
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        final PendingPicture pending = mPending;
        mPending = null;
        if (pending == null) {
            image.close();
            return;
        }
        final byte[] bytes;
        try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        } finally {
            image.close();
        }
        try {
            mToolKit.getFileSaver().execute(new Runnable() {
                @Override
                public void run() {
                    File parent = pending.file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream out = new FileOutputStream(pending.file)) {
                        out.write(bytes);
                        out.flush();
                    } catch (IOException e) {
                        deliverFailure(pending.callback, e);
                        return;
                    }
                    final String path = pending.file.getAbsolutePath();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            pending.callback.onPictureSaved(path);
                        }
                    });
                }
            });
        } catch (RejectedExecutionException e) {
            deliverFailure(pending.callback, e);
        }
    }

    private void doClose() {
        mCameraHandler.removeCallbacks(mFocusTimeout);
        mCameraHandler.removeCallbacks(mResumeContinuousFocus);
        boolean wasOpen = mDevice != null;
        if (mFocusCallback != null) {
            deliverFocus(mFocusCallback, false);
            mFocusCallback = null;
        }
        if (mPending != null) {
            deliverFailure(mPending.callback, new IllegalStateException("camera closed"));
            mPending = null;
        }
        if (mSession != null) {
            try {
                mSession.close();
            } catch (IllegalStateException e) {
                Log.e(TAG, "session close", e);
            }
            mSession = null;
        }
        if (mDevice != null) {
            mDevice.close();
            mDevice = null;
        }
        mPreviewBuilder = null;
        releaseOutputs();
        if (wasOpen) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onCameraClosed();
                    }
                }
            });
        }
    }

    private void releaseOutputs() {
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mPreviewSurface != null) {
            mPreviewSurface.release();
            mPreviewSurface = null;
        }
    }

    private String chooseCamera(int lensFacing) throws CameraAccessException {
        String[] ids = mCameraManager.getCameraIdList();
        for (String id : ids) {
            Integer facing = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == lensFacing) {
                return id;
            }
        }
        return ids.length > 0 ? ids[0] : null;
    }

    /**
     * The largest 4:3 size, else the largest one.
     */
    static Size choosePictureSize(Size[] sizes) {
        Size best43 = null;
        Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Size size : sizes) {
            if (best == null || area(size) > area(best)) {
                best = size;
            }
            if (sameRatio(size, RATIO_4_3) && (best43 == null || area(size) > area(best43))) {
                best43 = size;
            }
        }
        return best43 != null ? best43 : best;
    }

    /**
     * The largest size of the picture's ratio within 1920x1080, else the largest within
     * 1920x1080, else the smallest one.
     */
    static Size choosePreviewSize(Size[] sizes, Size pictureSize) {
        if (sizes == null || sizes.length == 0) {
            return null;
        }
        double ratio = pictureSize == null ? RATIO_4_3
                : (double) Math.max(pictureSize.getWidth(), pictureSize.getHeight())
                / Math.min(pictureSize.getWidth(), pictureSize.getHeight());
        Size sameRatio = null;
        Size fitting = null;
        Size smallest = null;
        for (Size size : sizes) {
            int longSide = Math.max(size.getWidth(), size.getHeight());
            int shortSide = Math.min(size.getWidth(), size.getHeight());
            if (smallest == null || area(size) < area(smallest)) {
                smallest = size;
            }
            if (longSide > MAX_PREVIEW_LONG || shortSide > MAX_PREVIEW_SHORT) {
                continue;
            }
            if (fitting == null || area(size) > area(fitting)) {
                fitting = size;
            }
            if (sameRatio(size, ratio) && (sameRatio == null || area(size) > area(sameRatio))) {
                sameRatio = size;
            }
        }
        return sameRatio != null ? sameRatio : (fitting != null ? fitting : smallest);
    }

    private static boolean sameRatio(Size size, double ratio) {
        double r = (double) Math.max(size.getWidth(), size.getHeight()) / Math.min(size.getWidth(), size.getHeight());
        return Math.abs(r - ratio) < RATIO_TOLERANCE;
    }

    private static long area(Size size) {
        return (long) size.getWidth() * size.getHeight();
    }

    private static boolean contains(int[] values, int value) {
        if (values == null) {
            return false;
        }
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Degrees the sensor image turns clockwise to show upright on the screen.
     */
    private int displayOrientation() {
        int degrees = mDisplayRotation * 90;
        if (mFrontCamera) {
            int result = (mSensorOrientation + degrees) % 360;
            return (360 - result) % 360;
        }
        return (mSensorOrientation - degrees + 360) % 360;
    }

    /**
     * Rotation to write into the JPEG so it shows upright for how the device is held.
     */
    private int jpegOrientation(int deviceOrientation) {
        if (mFrontCamera) {
            return (mSensorOrientation - deviceOrientation + 360) % 360;
        }
        return (mSensorOrientation + deviceOrientation) % 360;
    }

    /**
     * From 0..1 coordinates of the natural-upright preview to 0..1 coordinates of the sensor.
     */
    private float[] toSensorPoint(float x, float y) {
        float u = clamp(x);
        float v = clamp(y);
        if (mFrontCamera) {
            u = 1f - u;
        }
        switch (mSensorOrientation) {
            case 90:
                return new float[]{v, 1f - u};
            case 180:
                return new float[]{1f - u, 1f - v};
            case 270:
                return new float[]{1f - v, u};
            default:
                return new float[]{u, v};
        }
    }

    /**
     * A square of an eighth of the sensor's long side around the point, kept inside the sensor.
     */
    private static MeteringRectangle meteringRect(Rect active, float sx, float sy) {
        int half = Math.max(active.width(), active.height()) / 16;
        int cx = active.left + Math.round(sx * active.width());
        int cy = active.top + Math.round(sy * active.height());
        int left = Math.max(active.left, Math.min(cx - half, active.right - 2 * half));
        int top = Math.max(active.top, Math.min(cy - half, active.bottom - 2 * half));
        int width = Math.min(2 * half, active.right - left);
        int height = Math.min(2 * half, active.bottom - top);
        return new MeteringRectangle(left, top, width, height, MeteringRectangle.METERING_WEIGHT_MAX - 1);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    private void deliverFailure(final PictureCallback callback, final Exception e) {
        Log.e(TAG, "picture failed", e);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPictureFailed(e);
            }
        });
    }

    private void deliverFocus(final FocusCallback callback, final boolean success) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFocusResult(success);
            }
        });
    }

    private void reportError(final Exception e) {
        Log.e(TAG, "camera error", e);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onCameraError(e);
                }
            }
        });
    }
}
