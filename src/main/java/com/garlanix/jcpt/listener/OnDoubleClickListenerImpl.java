/*
 * Gesture listener that forwards confirmed single taps to a SingleTapConfirmedListener and
 * consumes double taps without acting on them.
 */
package com.garlanix.jcpt.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnDoubleClickListenerImpl extends GestureDetector.SimpleOnGestureListener {

    private SingleTapConfirmedListener listener;

    public OnDoubleClickListenerImpl(SingleTapConfirmedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The callback's own return value is ignored, and the tap is always reported as handled.
        listener.onSingleTapConfirmed(e);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Returning true consumes the double tap, so nothing runs for it.
        return true;
    }


    public static interface SingleTapConfirmedListener {
        boolean onSingleTapConfirmed(MotionEvent e);
    }
}
