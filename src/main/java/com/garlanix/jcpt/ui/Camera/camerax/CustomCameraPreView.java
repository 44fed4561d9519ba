package com.garlanix.jcpt.ui.Camera.camerax;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * CameraX preview on a TextureView. createSurfaceProvider() gives the Preview use case a surface
 * on the view's texture; the picture is turned upright for the screen and scaled to fill the view
 * (what overflows is cropped). getMeteringPointFactory() turns a point of this view into a
 * metering point of the camera (for tap to focus). Touches become CameraEventListener calls:
 * tap, double tap, long press and pinch (zoom / zoomOut).
 */
public class CustomCameraPreView extends FrameLayout {

    private static final float PINCH_STEP = 1.1f;

    private TextureView mTextureView;
    private Executor mMainExecutor;
    private final Matrix mTransform = new Matrix();

    /** The newest request of the Preview use case. */
    private SurfaceRequest mRequest;
    /** The request that got a surface and still uses it. */
    private SurfaceRequest mProvidedRequest;
    private Surface mActiveSurface;
    /** A texture whose view went away while the camera still drew into it; released after. */
    private SurfaceTexture mDetachedTexture;
    private SurfaceRequest.TransformationInfo mTransformationInfo;
    private Size mResolution;

    private CameraEventListener mCameraEventListener;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private float mPinchScale = 1f;

    public CustomCameraPreView(Context context) {
        this(context, null);
    }

    public CustomCameraPreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mMainExecutor = ContextCompat.getMainExecutor(context);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
        addView(mTextureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mCameraEventListener != null) {
                    mCameraEventListener.click(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mCameraEventListener != null) {
                    mCameraEventListener.doubleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mCameraEventListener != null) {
                    mCameraEventListener.longClick(e.getX(), e.getY());
                }
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mPinchScale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // One zoom step per 10% of pinch.
                mPinchScale *= detector.getScaleFactor();
                if (mCameraEventListener != null) {
                    if (mPinchScale >= PINCH_STEP) {
                        mCameraEventListener.zoom();
                        mPinchScale = 1f;
                    } else if (mPinchScale <= 1f / PINCH_STEP) {
                        mCameraEventListener.zoomOut();
                        mPinchScale = 1f;
                    }
                }
                return true;
            }
        });
    }

    public void setCameraToucherListener(CameraEventListener listener) {
        mCameraEventListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The surface provider for Preview.setSurfaceProvider; it serves the view's texture.
     */
    public Preview.SurfaceProvider createSurfaceProvider() {
        return new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(final SurfaceRequest request) {
                mMainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        onNewRequest(request);
                    }
                });
            }
        };
    }

    /**
     * Metering points for this view as it shows the preview now: createPoint(x, y) takes a
     * point in this view's pixels.
     */
    public MeteringPointFactory getMeteringPointFactory() {
        return new PreviewPointFactory();
    }

    private void onNewRequest(final SurfaceRequest request) {
        if (mRequest != null && mRequest != mProvidedRequest) {
            // Replaced before it got a surface.
            mRequest.willNotProvideSurface();
        }
        mRequest = request;
        request.addRequestCancellationListener(mMainExecutor, new Runnable() {
            @Override
            public void run() {
                if (mRequest == request && mProvidedRequest != request) {
                    mRequest = null;
                }
            }
        });
        request.setTransformationInfoListener(mMainExecutor, new SurfaceRequest.TransformationInfoListener() {
            @Override
            public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo info) {
                if (mRequest == request) {
                    mTransformationInfo = info;
                    updateTransform();
                }
            }
        });
        tryProvideSurface();
    }

    private void tryProvideSurface() {
        final SurfaceRequest request = mRequest;
        final SurfaceTexture texture = mTextureView.getSurfaceTexture();
        // One producer at a time on a texture: a new request waits until the old surface is let go.
        if (request == null || texture == null || mActiveSurface != null || request == mProvidedRequest) {
            return;
        }
        Size resolution = request.getResolution();
        texture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
        mResolution = resolution;
        final Surface surface = new Surface(texture);
        mActiveSurface = surface;
        mProvidedRequest = request;
        request.provideSurface(surface, mMainExecutor, new androidx.core.util.Consumer<SurfaceRequest.Result>() {
            @Override
            public void accept(SurfaceRequest.Result result) {
                surface.release();
                if (mActiveSurface == surface) {
                    mActiveSurface = null;
                }
                if (mProvidedRequest == request) {
                    mProvidedRequest = null;
                }
                if (mRequest == request) {
                    mRequest = null;
                }
                if (mDetachedTexture == texture) {
                    texture.release();
                    mDetachedTexture = null;
                }
                tryProvideSurface();
            }
        });
        updateTransform();
    }

    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            tryProvideSurface();
            updateTransform();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            updateTransform();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (mActiveSurface != null) {
                // The camera still draws into it; released once CameraX lets the surface go.
                mDetachedTexture = surface;
                if (mProvidedRequest != null) {
                    mProvidedRequest.invalidate();
                }
                return false;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    private int displayRotationDegrees() {
        Display display = getDisplay();
        int rotation = display != null ? display.getRotation() : Surface.ROTATION_0;
        return rotation * 90;
    }

    /**
     * Clockwise angle of the sensor from the device's natural orientation, from the transformation
     * CameraX reported (relative to its target rotation).
     */
    private int sensorDegrees(SurfaceRequest.TransformationInfo info) {
        int target = info.getTargetRotation() * 90;
        int relative = info.getRotationDegrees();
        return info.isMirroring() ? (relative - target + 360) % 360 : (relative + target) % 360;
    }

    private void updateTransform() {
        SurfaceRequest.TransformationInfo info = mTransformationInfo;
        Size resolution = mResolution;
        float viewWidth = mTextureView.getWidth();
        float viewHeight = mTextureView.getHeight();
        if (info == null || resolution == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float contentWidth;
        float contentHeight;
        float rotation;
        boolean mirror;
        if (info.hasCameraTransform()) {
            // The camera already turned the frames upright for the device's natural orientation.
            boolean swap = sensorDegrees(info) % 180 == 90;
            contentWidth = swap ? resolution.getHeight() : resolution.getWidth();
            contentHeight = swap ? resolution.getWidth() : resolution.getHeight();
            rotation = -displayRotationDegrees();
            mirror = false;
        } else {
            contentWidth = resolution.getWidth();
            contentHeight = resolution.getHeight();
            rotation = info.getRotationDegrees();
            mirror = info.isMirroring();
        }
        Matrix matrix = new Matrix();
        matrix.setScale(contentWidth / viewWidth, contentHeight / viewHeight);
        matrix.postTranslate(-contentWidth / 2f, -contentHeight / 2f);
        matrix.postRotate(rotation);
        if (mirror) {
            matrix.postScale(-1f, 1f);
        }
        boolean turned = ((int) Math.abs(rotation)) % 180 == 90;
        float shownWidth = turned ? contentHeight : contentWidth;
        float shownHeight = turned ? contentWidth : contentHeight;
        float scale = Math.max(viewWidth / shownWidth, viewHeight / shownHeight);
        matrix.postScale(scale, scale);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        mTransform.set(matrix);
        mTextureView.setTransform(matrix);
    }

    /**
     * Maps a point of this view back through the preview transform onto the camera frame, as
     * 0..1 coordinates of the sensor image.
     */
    private class PreviewPointFactory extends MeteringPointFactory {
        private final Matrix mInverse = new Matrix();
        private final float mWidth;
        private final float mHeight;
        private final SurfaceRequest.TransformationInfo mInfo;

        PreviewPointFactory() {
            mTransform.invert(mInverse);
            mWidth = mTextureView.getWidth() > 0 ? mTextureView.getWidth() : getWidth();
            mHeight = mTextureView.getHeight() > 0 ? mTextureView.getHeight() : getHeight();
            mInfo = mTransformationInfo;
        }

        @Override
        protected PointF convertPoint(float x, float y) {
            if (mWidth <= 0 || mHeight <= 0) {
                return new PointF(0.5f, 0.5f);
            }
            float[] point = new float[]{x, y};
            mInverse.mapPoints(point);
            float u = clamp(point[0] / mWidth);
            float v = clamp(point[1] / mHeight);
            if (mInfo == null || !mInfo.hasCameraTransform()) {
                // The texture shows the sensor frame itself.
                return new PointF(u, v);
            }
            if (mInfo.isMirroring()) {
                u = 1f - u;
            }
            switch (sensorDegrees(mInfo)) {
                case 90:
                    return new PointF(v, 1f - u);
                case 180:
                    return new PointF(1f - u, 1f - v);
                case 270:
                    return new PointF(1f - v, u);
                default:
                    return new PointF(u, v);
            }
        }

        private float clamp(float value) {
            return Math.max(0f, Math.min(1f, value));
        }
    }
}
