package com.garlanix.jcpt.ui.Camera.camera2.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.OrientationEventListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads and sensors the camera modules share for the life of the camera screen: a background
 * thread for camera2 calls, a single worker that writes picture files, the main-thread handler,
 * and the device orientation (how the phone is held, in steps of 90 degrees) used to turn saved
 * pictures upright. destroy() ends them all.
 */
public class CameraToolKit {

    private final Context mContext;
    private final Handler mMainHandler;
    private HandlerThread mCameraThread;
    private Handler mCameraHandler;
    private ExecutorService mFileSaver;
    private OrientationEventListener mOrientationListener;
    private volatile int mDeviceOrientation = 0;

    public CameraToolKit(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mMainHandler = new Handler(Looper.getMainLooper());
        mOrientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounded to the nearest quarter turn: 44 -> 0, 46 -> 90, 350 -> 0.
                mDeviceOrientation = ((orientation + 45) / 90 * 90) % 360;
            }
        };
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    /**
     * Handler of the camera thread, started on first use.
     */
    public synchronized Handler getCameraHandler() {
        if (mCameraHandler == null) {
            mCameraThread = new HandlerThread("Camera2Thread");
            mCameraThread.start();
            mCameraHandler = new Handler(mCameraThread.getLooper());
        }
        return mCameraHandler;
    }

    /**
     * Single worker for writing pictures, so files are written in the order they were taken.
     */
    public synchronized ExecutorService getFileSaver() {
        if (mFileSaver == null) {
            mFileSaver = Executors.newSingleThreadExecutor();
        }
        return mFileSaver;
    }

    /**
     * 0, 90, 180 or 270: clockwise turn of the device from its natural position.
     */
    public int getDeviceOrientation() {
        return mDeviceOrientation;
    }

    public synchronized void destroy() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        if (mCameraThread != null) {
            mCameraThread.quitSafely();
            mCameraThread = null;
            mCameraHandler = null;
        }
        if (mFileSaver != null) {
            // Lets a picture being written finish.
            mFileSaver.shutdown();
            mFileSaver = null;
        }
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
