package com.garlanix.jcpt.ui.Camera.camera2.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay of the camera preview. It draws the shooting frame (corner marks and a thirds grid)
 * and, while the camera opens or switches, a black cover that hides the empty or stale preview;
 * hideCover fades it out once frames arrive. shutter() blinks it when a picture is taken. It
 * takes no touches.
 */
public class CoverView extends View {

    private static final int GRID_COLOR = 0x66FFFFFF;
    private static final int FRAME_COLOR = 0xCCFFFFFF;
    private static final long FADE_MS = 300;
    private static final long SHUTTER_MS = 150;

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCoverPaint = new Paint();
    private final float mCornerLength;
    private final float mInset;
    private int mCoverAlpha = 0;
    private ValueAnimator mAnimator;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mGridPaint.setColor(GRID_COLOR);
        mGridPaint.setStrokeWidth(Math.max(1f, density));
        mFramePaint.setColor(FRAME_COLOR);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(3 * density);
        mCoverPaint.setColor(Color.BLACK);
        mCornerLength = 24 * density;
        mInset = 12 * density;
    }

    /**
     * Covers the preview at once.
     */
    public void showCover() {
        animateCover(255, 0);
    }

    /**
     * Fades the cover out.
     */
    public void hideCover() {
        animateCover(0, FADE_MS);
    }

    /**
     * A short dark blink, as a shutter.
     */
    public void shutter() {
        cancelAnimation();
        mAnimator = ValueAnimator.ofInt(0, 200, 0);
        mAnimator.setDuration(SHUTTER_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCoverAlpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public boolean isCovered() {
        return mCoverAlpha > 0;
    }

    private void animateCover(int target, long duration) {
        cancelAnimation();
        if (duration <= 0 || mCoverAlpha == target) {
            mCoverAlpha = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mCoverAlpha, target);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCoverAlpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Thirds grid.
        canvas.drawLine(w / 3f, 0, w / 3f, h, mGridPaint);
        canvas.drawLine(2 * w / 3f, 0, 2 * w / 3f, h, mGridPaint);
        canvas.drawLine(0, h / 3f, w, h / 3f, mGridPaint);
        canvas.drawLine(0, 2 * h / 3f, w, 2 * h / 3f, mGridPaint);
        // Corner marks of the frame.
        float l = mInset;
        float t = mInset;
        float r = w - mInset;
        float b = h - mInset;
        float c = Math.min(mCornerLength, Math.min(w, h) / 4f);
        canvas.drawLine(l, t, l + c, t, mFramePaint);
        canvas.drawLine(l, t, l, t + c, mFramePaint);
        canvas.drawLine(r, t, r - c, t, mFramePaint);
        canvas.drawLine(r, t, r, t + c, mFramePaint);
        canvas.drawLine(l, b, l + c, b, mFramePaint);
        canvas.drawLine(l, b, l, b - c, mFramePaint);
        canvas.drawLine(r, b, r - c, b, mFramePaint);
        canvas.drawLine(r, b, r, b - c, mFramePaint);
        if (mCoverAlpha > 0) {
            mCoverPaint.setAlpha(mCoverAlpha);
            canvas.drawRect(0, 0, w, h, mCoverPaint);
        }
    }
}
