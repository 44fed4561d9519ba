/*
 * Runs upload progress callbacks on the main thread. Each message's what code picks the start,
 * progress or finish phase, and the ProgressModel in obj is unpacked into current bytes, total
 * length and the done flag. The listener is only weakly held, so a queued message does not keep it
 * alive. Once the listener has been collected, its messages are dropped. Subclasses decide what
 * each phase does with the listener they are given.
 */
package com.garlanix.jcpt.listener.uploadwithprogress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ProgressHandler extends Handler{
    /**
     * 开始
     */
    public static final int START = 2;
    /**
     * 改变
     */
    public static final int UPDATE = 1;
    /**
     * 结束
     */
    public static final int FINISH = 3;

    // 弱引用
    private final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

    public ProgressHandler(UIProgressListener progressListener) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        mUIProgressListenerWeakReference = new WeakReference<>(progressListener);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case START: {
                UIProgressListener progressListener = mUIProgressListenerWeakReference.get();
                if (progressListener != null) {
                    // obj must be a ProgressModel; any other object here throws
                    // ClassCastException.
                    start(progressListener, ((ProgressModel) msg.obj).getCurrentBytes(),
                            ((ProgressModel) msg.obj).getContentLength(), ((ProgressModel) msg.obj).isDone());
                }
                break;
            }
            case UPDATE: {
                UIProgressListener progressListener = mUIProgressListenerWeakReference.get();
                if (progressListener != null) {
                    progress(progressListener, ((ProgressModel) msg.obj).getCurrentBytes(),
                            ((ProgressModel) msg.obj).getContentLength(), ((ProgressModel) msg.obj).isDone());
                }
                break;
            }
            case FINISH: {
                UIProgressListener progressListener = mUIProgressListenerWeakReference.get();
                if (progressListener != null) {
                    finish(progressListener, ((ProgressModel) msg.obj).getCurrentBytes(),
                            ((ProgressModel) msg.obj).getContentLength(), ((ProgressModel) msg.obj).isDone());
                }
                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }

    public abstract void start(UIProgressListener progressListener, long currentBytes, long contentLength, boolean done);
    public abstract void progress(UIProgressListener progressListener, long currentBytes, long contentLength, boolean done);
    public abstract void finish(UIProgressListener progressListener, long currentBytes, long contentLength, boolean done);
}
