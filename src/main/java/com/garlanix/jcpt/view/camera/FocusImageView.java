package com.garlanix.jcpt.view.camera;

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

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Focus marker of the camera screens. startFocus centres a white square on the tapped point
 * (with a short shrink animation); onFocusSuccess turns it green, onFocusFailed red. About three
 * seconds after the result the marker, and the exposure bar given with setSeekBar, hide again,
 * unless the screen said otherwise through isGone (false while the exposure bar is being used:
 * the screen hides both itself then). Focus results may arrive on any thread.
 */
public class FocusImageView extends AppCompatImageView {

    /**
     * True after a tap on the preview: the marker hides itself after the focus result. Set to
     * false while the exposure bar is touched, so the marker stays until the screen hides it.
     */
    public static boolean isGone;

    private static final int STATE_IDLE = 0;
    private static final int STATE_FOCUSING = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAILED = 3;
    private static final long HIDE_DELAY_MS = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (seekBar == null || isGone) {
                setVisibility(View.GONE);
                if (seekBar != null) {
                    seekBar.setVisibility(View.GONE);
                }
            }
        }
    };
    private int state = STATE_IDLE;
    private SeekBar seekBar;

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, 1.5f * getResources().getDisplayMetrics().density));
    }

    /**
     * Shows the marker centred on point (in the parent's coordinates) and starts the focusing
     * look.
     */
    public void startFocus(Point point) {
        handler.removeCallbacks(hideRunnable);
        int size = markerSize();
        setX(point.x - size / 2f);
        setY(point.y - size / 2f);
        state = STATE_FOCUSING;
        setVisibility(View.VISIBLE);
        invalidate();
        animate().cancel();
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        syncSeekBar();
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
     * The exposure bar that is shown next to the marker and hidden with it.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        syncSeekBar();
    }

    /**
     * Stops pending hides and animations (call when the screen goes away).
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        animate().cancel();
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

    /**
     * Puts the exposure bar just right of the marker (left of it near the right edge).
     */
    private void syncSeekBar() {
        if (seekBar == null || getVisibility() != View.VISIBLE) {
            return;
        }
        int size = markerSize();
        float gap = 10 * getResources().getDisplayMetrics().density;
        View parent = (View) getParent();
        float x = getX() + size + gap;
        if (parent != null && x + seekBar.getWidth() > parent.getWidth()) {
            x = getX() - gap - seekBar.getWidth();
        }
        seekBar.setX(x);
        seekBar.setY(getY() + size / 2f - seekBar.getHeight() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null || state == STATE_IDLE) {
            return;
        }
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
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(inset, inset, w - inset, h - inset, paint);
        float tick = Math.min(w, h) / 8f;
        canvas.drawLine(w / 2f, inset, w / 2f, tick, paint);
        canvas.drawLine(w / 2f, h - tick, w / 2f, h - inset, paint);
        canvas.drawLine(inset, h / 2f, tick, h / 2f, paint);
        canvas.drawLine(w - tick, h / 2f, w - inset, h / 2f, paint);
    }
}
