/*
 * Turns onProgress calls from any thread into UI-thread callbacks. Each call posts messages to
 * this object's own main-looper handler, which then calls onUIStart, onUIProgress and onUIFinish
 * on this same object. Only onUIProgress must be implemented; the start and finish hooks do
 * nothing unless overridden.
 */
package com.garlanix.jcpt.listener.uploadwithprogress;

import android.os.Handler;
import android.os.Message;

public abstract class UIProgressListener implements ProgressListener {

    private final Handler mHandler;
    /**
     * Set on the first onProgress call and never cleared, so one instance reports start only once;
     * reusing it for a second transfer gives no second start.
     */
    private boolean isFirst = false;

    public UIProgressListener() {
        mHandler = new UIHandler(this);
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean done) {
        // Messages are handled in the order they are sent. So a first call yields START then
        // UPDATE, plus FINISH if done is already true; for example, onProgress(100, 100, true) as
        // the first call gives all three.
        if (!isFirst) {
            isFirst = true;
            // 开始
            Message m = Message.obtain();
            m.obj = new ProgressModel(currentBytes, contentLength, done);
            m.what = ProgressHandler.START;
            mHandler.sendMessage(m);
        }

        // 改变
        Message m = Message.obtain();
        // Each message gets its own ProgressModel, so the handler reads the values as they were at
        // this call, not as of a later one.
        m.obj = new ProgressModel(currentBytes, contentLength, done);
        m.what = ProgressHandler.UPDATE;
        mHandler.sendMessage(m);

        if (done) {
            // 结束
            Message message = Message.obtain();
            message.obj = new ProgressModel(currentBytes, contentLength, done);
            message.what = ProgressHandler.FINISH;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Static, so it holds no implicit reference to the outer listener; it reaches the listener
     * only through the weak reference kept in ProgressHandler.
     */
    private static class UIHandler extends ProgressHandler {
        public UIHandler(UIProgressListener progressListener) {
            super(progressListener);
        }

        @Override
        public void start(UIProgressListener progressListener, long currentBytes, long contentLength, boolean done) {
            if (progressListener != null) {
                progressListener.onUIStart(currentBytes, contentLength, done);
            }
        }

        @Override
        public void progress(UIProgressListener progressListener, long currentBytes, long contentLength, boolean done) {
            if (progressListener != null) {
                progressListener.onUIProgress(currentBytes, contentLength, done);
            }
        }

        @Override
        public void finish(UIProgressListener progressListener, long currentBytes, long contentLength, boolean done) {
            if (progressListener != null) {
                progressListener.onUIFinish(currentBytes, contentLength, done);
            }
        }
    }

    // =================================================================================================================

    /**
     * 开始
     * @param currentBytes
     * @param contentLength
     * @param done
     */
    public void onUIStart(long currentBytes, long contentLength, boolean done) {
        //可做开始的初始化
    }

    /**
     * 更新
     * @param currentBytes
     * @param contentLength
     * @param done
     */
    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    /**
     * 完成
     * @param currentBytes
     * @param contentLength
     * @param done
     */
    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
        //可做结束的初始化
    }
}
