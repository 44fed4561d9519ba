package com.garlanix.video.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame over the video that turns touches into player gestures: a horizontal drag reports each
 * step's distance in pixels through onSlide (positive to the right) and onUp when the finger
 * lifts; a touch without a drag is a click.
 */
public class VideoTouchView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;
    private OnTouchSlideListener onTouchSlideListener;

    public VideoTouchView(Context context) {
        this(context, null);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchSlideListener(OnTouchSlideListener onTouchSlideListener) {
        this.onTouchSlideListener = onTouchSlideListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The video surface below has no touch handling of its own; all touches come here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                sliding = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!sliding && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    lastX = event.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (sliding) {
                    float step = event.getX() - lastX;
                    lastX = event.getX();
                    if (onTouchSlideListener != null && step != 0) {
                        onTouchSlideListener.onSlide(step);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (onTouchSlideListener != null) {
                    if (sliding) {
                        onTouchSlideListener.onUp();
                    } else {
                        onTouchSlideListener.onClick();
                    }
                }
                sliding = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (sliding && onTouchSlideListener != null) {
                    onTouchSlideListener.onUp();
                }
                sliding = false;
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchSlideListener {
        void onSlide(float px);

        void onUp();

        void onClick();
    }
}
