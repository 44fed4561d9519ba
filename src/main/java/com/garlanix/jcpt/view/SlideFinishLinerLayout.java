package com.garlanix.jcpt.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Floating banner that can be flicked away: dragged up, or sideways, by more than a third of its
 * size it slides out and asks its IsFinishListener to close the window; a shorter drag springs
 * back.
 */
public class SlideFinishLinerLayout extends LinearLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean horizontal;
    private IsFinishListener isFinishListener;

    public SlideFinishLinerLayout(Context context) {
        this(context, null);
    }

    public SlideFinishLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideFinishLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsFinishListener(IsFinishListener isFinishListener) {
        this.isFinishListener = isFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getRawX() - downX;
        float dy = ev.getRawY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            horizontal = true;
        } else if (dy < -touchSlop && Math.abs(dy) > Math.abs(dx)) {
            dragging = true;
            horizontal = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startsDrag(event)) {
                    return true;
                }
                if (horizontal) {
                    setTranslationX(event.getRawX() - downX);
                } else {
                    setTranslationY(Math.min(0f, event.getRawY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishOrRestore();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void finishOrRestore() {
        float moved = horizontal ? Math.abs(getTranslationX()) : Math.abs(getTranslationY());
        float size = horizontal ? getWidth() : getHeight();
        if (size > 0 && moved > size / 3f) {
            float target = horizontal ? Math.signum(getTranslationX()) * getWidth() : -getHeight();
            animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animate().setListener(null);
                    if (isFinishListener != null) {
                        isFinishListener.finishActivity();
                    }
                }
            });
            if (horizontal) {
                animate().translationX(target).setDuration(150).start();
            } else {
                animate().translationY(target).setDuration(150).start();
            }
        } else {
            animate().setListener(null);
            animate().translationX(0f).translationY(0f).setDuration(150).start();
        }
    }

    public interface IsFinishListener {
        void finishActivity();
    }
}
