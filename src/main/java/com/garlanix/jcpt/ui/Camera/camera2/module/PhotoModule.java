package com.garlanix.jcpt.ui.Camera.camera2.module;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.os.Environment;
import android.util.Size;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.Camera.camera2.Camera2Listener;
import com.garlanix.jcpt.ui.Camera.camera2.Config;
import com.garlanix.jcpt.ui.Camera.camera2.callback.CameraUiEvent;
import com.garlanix.jcpt.ui.Camera.camera2.manager.Camera2Manager;
import com.garlanix.jcpt.ui.Camera.camera2.view.CoverView;
import com.garlanix.jcpt.ui.Camera.camera2.view.FocusView;

import java.io.File;

/**
 * Photo taking on the camera2 screen. It puts a TextureView with the camera preview at the bottom
 * of the controller's root view, focuses where the preview is tapped (drawn by the FocusView),
 * and answers the screen's buttons: capture saves a JPEG named after the current item
 * (root/cacheId/imageId.jpg) and hands its path to Controller.setThumbnail; the flash button
 * turns the flash for pictures on or off; the switch button changes lens; close ends the screen.
 */
public class PhotoModule extends CameraModule implements Camera2Listener {

    private static final String TAG = Config.getTag(PhotoModule.class);

    private Camera2Manager mManager;
    private TextureView mTextureView;
    private Size mPreviewSize;
    private boolean mStarted;
    private boolean mTaking;
    private boolean mWaitFirstFrame;

    @Override
    public void startModule() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mManager = new Camera2Manager(appContext, controller.getToolKit(),
                controller.getCameraSettings(appContext), this);
        RelativeLayout root = controller.getRootView();
        mTextureView = new TextureView(root.getContext());
        mTextureView.setSurfaceTextureListener(mSurfaceListener);
        final GestureDetector detector = new GestureDetector(root.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                focusAt(e.getX(), e.getY());
                return true;
            }
        });
        mTextureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        // Index 0: below the focus ring and the outline the screen put into the root.
        root.addView(mTextureView, 0, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CoverView cover = controller.getCoverView();
        if (cover != null) {
            cover.showCover();
        }
        controller.setCameraUiEvent(mUiEvent);
        controller.setUIClickable(true);
    }

    @Override
    public void stopModule() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        controller.setCameraUiEvent(null);
        mManager.closeCamera();
        FocusView focusView = controller.getFocusView();
        if (focusView != null) {
            focusView.reset();
        }
        if (mTextureView != null) {
            controller.getRootView().removeView(mTextureView);
            mTextureView = null;
        }
    }

    private final CameraUiEvent mUiEvent = new CameraUiEvent() {
        @Override
        public void onAction(String action, View view) {
            if (!mStarted || !CameraUiEvent.ACTION_CLICK.equals(action) || view == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.ivCapture) {
                takePicture();
            } else if (id == R.id.ivFlashToggle) {
                boolean on = mManager.toggleFlash();
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(on ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                }
            } else if (id == R.id.ivSwitchCamera) {
                CoverView cover = controller.getCoverView();
                if (cover != null) {
                    cover.showCover();
                }
                mManager.switchCamera();
            } else if (id == R.id.ivClosed) {
                controller.closeCameraActivity();
            }
        }
    };

    private final TextureView.SurfaceTextureListener mSurfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (mStarted) {
                mManager.openCamera(surface, displayRotation());
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            updateTransform();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
            mManager.closeCamera();
            // Released on the camera thread after the close, so the camera never draws into a
            // released texture.
            controller.getToolKit().getCameraHandler().post(new Runnable() {
                @Override
                public void run() {
                    surface.release();
                }
            });
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            if (mWaitFirstFrame) {
                mWaitFirstFrame = false;
                CoverView cover = controller.getCoverView();
                if (cover != null) {
                    cover.hideCover();
                }
            }
        }
    };

    private void takePicture() {
        if (mTaking) {
            return;
        }
        mTaking = true;
        controller.setUIClickable(false);
        CoverView cover = controller.getCoverView();
        if (cover != null && !cover.isCovered()) {
            cover.shutter();
        }
        mManager.takePicture(pictureFile(), new Camera2Manager.PictureCallback() {
            @Override
            public void onPictureSaved(String filePath) {
                mTaking = false;
                controller.setUIClickable(true);
                LogUtil.e(TAG, "picture saved " + filePath);
                controller.setThumbnail(filePath);
            }

            @Override
            public void onPictureFailed(Exception e) {
                mTaking = false;
                controller.setUIClickable(true);
                if (mStarted) {
                    MyToast.showCenterShort("拍照失败，请重试");
                }
            }
        });
    }

    /**
     * root/cacheId/imageId.jpg, root being the app's photo root (the app's DCIM folder when that
     * is not set up).
     */
    private File pictureFile() {
        File root;
        if (AppContext.NEW_ROOT_PATH != null) {
            root = new File(AppContext.NEW_ROOT_PATH);
        } else {
            File dcim = appContext.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            root = dcim != null ? dcim : appContext.getFilesDir();
        }
        return new File(new File(root, controller.getCacheId()), controller.getImageId() + ".jpg");
    }

    private void focusAt(float x, float y) {
        if (mTextureView == null || mPreviewSize == null) {
            return;
        }
        int width = mTextureView.getWidth();
        int height = mTextureView.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Back through the preview transform to the stretched, natural-upright preview.
        Matrix inverse = new Matrix();
        mTextureView.getTransform(null).invert(inverse);
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        final FocusView focusView = controller.getFocusView();
        if (focusView != null) {
            focusView.startFocus(x, y);
        }
        mManager.focusAt(point[0] / width, point[1] / height, new Camera2Manager.FocusCallback() {
            @Override
            public void onFocusResult(boolean success) {
                if (focusView == null) {
                    return;
                }
                if (success) {
                    focusView.focusSuccess();
                } else {
                    focusView.focusFailed();
                }
            }
        });
    }

    /**
     * Turns the preview upright for the screen's rotation and scales it to fill the view without
     * distortion (cropping what overflows).
     */
    private void updateTransform() {
        if (mTextureView == null || mPreviewSize == null) {
            return;
        }
        float viewWidth = mTextureView.getWidth();
        float viewHeight = mTextureView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // The camera turns the preview upright for the device's natural orientation.
        boolean swap = mManager.getSensorOrientation() % 180 == 90;
        float contentWidth = swap ? mPreviewSize.getHeight() : mPreviewSize.getWidth();
        float contentHeight = swap ? mPreviewSize.getWidth() : mPreviewSize.getHeight();
        int rotationDegrees = displayRotation() * 90;
        Matrix matrix = new Matrix();
        matrix.setScale(contentWidth / viewWidth, contentHeight / viewHeight);
        matrix.postTranslate(-contentWidth / 2f, -contentHeight / 2f);
        matrix.postRotate(-rotationDegrees);
        float rotatedWidth = rotationDegrees % 180 == 90 ? contentHeight : contentWidth;
        float rotatedHeight = rotationDegrees % 180 == 90 ? contentWidth : contentHeight;
        float scale = Math.max(viewWidth / rotatedWidth, viewHeight / rotatedHeight);
        matrix.postScale(scale, scale);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        mTextureView.setTransform(matrix);
    }

    private int displayRotation() {
        Display display = mTextureView != null ? mTextureView.getDisplay() : null;
        if (display == null) {
            WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        }
        return display != null ? display.getRotation() : Surface.ROTATION_0;
    }

    @Override
    public void onCameraOpened(CameraDevice camera, String cameraId, Size previewSize, int displayOrientation, boolean isMirror) {
        if (!mStarted || mTextureView == null) {
            return;
        }
        LogUtil.e(TAG, "camera " + cameraId + " preview " + previewSize + " rotate " + displayOrientation);
        mPreviewSize = previewSize;
        updateTransform();
        controller.updateUiSize(mTextureView.getWidth(), mTextureView.getHeight());
        mWaitFirstFrame = true;
    }

    @Override
    public void onPreview(byte[] y, byte[] u, byte[] v, Size size, int stride) {
        // No frame stream is opened for taking photos.
    }

    @Override
    public void onCameraClosed() {
        mWaitFirstFrame = false;
    }

    @Override
    public void onCameraError(Exception e) {
        LogUtil.e(TAG, "camera error " + e.getMessage());
        mTaking = false;
        controller.setUIClickable(true);
        if (mStarted) {
            MyToast.showCenterShort("相机打开失败");
        }
    }
}
