package com.valnofen.landscapevideocapture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

/**
 * Focus marker of the video capture screen: a square centred on the tapped point, white while
 * focusing, green or red with the result. Three seconds after the result the marker and its
 * exposure bar hide again (later while the bar is being dragged).
 */
public class FocusImageView extends View {

    private static final int STATE_FOCUSING = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILED = 2;
    private static final long HIDE_DELAY_MS = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_FOCUSING;
    private SeekBar seekBar;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null && seekBar.isPressed()) {
                handler.postDelayed(this, HIDE_DELAY_MS);
                return;
            }
            setVisibility(GONE);
            if (seekBar != null) {
                seekBar.setVisibility(GONE);
            }
        }
    };

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, 1.5f * getResources().getDisplayMetrics().density));
    }

    /**
     * Shows the marker centred on point (in the parent's coordinates).
     */
    public void startFocus(Point point) {
        handler.removeCallbacks(hideRunnable);
        int size = markerSize();
        setX(point.x - size / 2f);
        setY(point.y - size / 2f);
        state = STATE_FOCUSING;
        setVisibility(VISIBLE);
        invalidate();
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        // Without a result (e.g. no focus areas on this camera) the marker still goes away.
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public void onFocusSuccess() {
        showResult(STATE_SUCCESS);
    }

    public void onFocusFailed() {
        showResult(STATE_FAILED);
    }

    private void showResult(final int result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                state = result;
                invalidate();
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
            }
        });
    }

    /**
     * The exposure bar shown with the marker and hidden with it.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    private int markerSize() {
        if (getWidth() > 0) {
            return getWidth();
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width > 0) {
            return lp.width;
        }
        return (int) (70 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (state) {
            case STATE_SUCCESS:
                paint.setColor(0xFF4CD964);
                break;
            case STATE_FAILED:
                paint.setColor(0xFFFF3B30);
                break;
            default:
                paint.setColor(Color.WHITE);
                break;
        }
        float inset = paint.getStrokeWidth() / 2f;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
