package com.garlanix.jcpt.ui.Camera.camera2.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Focus ring over the camera preview. It covers the preview area (initFocusArea) and draws a
 * ring around the tapped point: white and shrinking while focusing, then green when the camera
 * got sharp or red when it did not, and hides itself a moment later. It takes no touches, so
 * taps reach the preview below.
 */
public class FocusView extends View {

    private static final int STATE_IDLE = 0;
    private static final int STATE_FOCUSING = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAILED = 3;
    private static final long HIDE_DELAY_MS = 800;
    private static final int COLOR_SUCCESS = 0xFF4CD964;
    private static final int COLOR_FAILED = 0xFFFF3B30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            mState = STATE_IDLE;
            setVisibility(View.GONE);
        }
    };
    private int mAreaWidth;
    private int mAreaHeight;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float mBaseRadius;
    private int mState = STATE_IDLE;
    private ValueAnimator mAnimator;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Math.max(2f, 1.5f * density));
        mBaseRadius = 36 * density;
    }

    /**
     * Makes the view cover a preview of width x height pixels; the ring scales with it.
     */
    public void initFocusArea(int width, int height) {
        mAreaWidth = width;
        mAreaHeight = height;
        if (width > 0 && height > 0) {
            mBaseRadius = Math.max(mBaseRadius / 2f, Math.min(width, height) / 10f);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    /**
     * Shows the ring around (x, y), in this view's pixels, in its focusing look.
     */
    public void startFocus(float x, float y) {
        removeCallbacks(mHide);
        mCenterX = clamp(x, mAreaWidth > 0 ? mAreaWidth : getWidth());
        mCenterY = clamp(y, mAreaHeight > 0 ? mAreaHeight : getHeight());
        mState = STATE_FOCUSING;
        setVisibility(View.VISIBLE);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mBaseRadius * 1.4f, mBaseRadius);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mRadius = mBaseRadius * 1.4f;
        mAnimator.start();
    }

    public void focusSuccess() {
        finish(STATE_SUCCESS);
    }

    public void focusFailed() {
        finish(STATE_FAILED);
    }

    /**
     * Hides the ring at once (the camera closed, say).
     */
    public void reset() {
        removeCallbacks(mHide);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mHide.run();
    }

    private void finish(int state) {
        if (mState == STATE_IDLE) {
            return;
        }
        mState = state;
        if (mAnimator != null) {
            mAnimator.end();
        }
        mRadius = mBaseRadius;
        invalidate();
        removeCallbacks(mHide);
        postDelayed(mHide, HIDE_DELAY_MS);
    }

    private float clamp(float value, int max) {
        if (max <= 0) {
            return value;
        }
        return Math.max(0f, Math.min(max, value));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mHide);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState == STATE_IDLE) {
            return;
        }
        switch (mState) {
            case STATE_SUCCESS:
                mPaint.setColor(COLOR_SUCCESS);
                break;
            case STATE_FAILED:
                mPaint.setColor(COLOR_FAILED);
                break;
            default:
                mPaint.setColor(Color.WHITE);
                break;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mCenterX, mCenterY, mPaint.getStrokeWidth() * 1.5f, mPaint);
    }
}
