package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar standing upright: minimum at the bottom, maximum at the top (used for exposure next
 * to the camera focus ring). Touch down and up are also reported to an IseekBarTouchListener.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    private IseekBarTouchListener iseekBarTouchListener;
    private OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIseekBarTouchListener(IseekBarTouchListener iseekBarTouchListener) {
        this.iseekBarTouchListener = iseekBarTouchListener;
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        this.changeListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The drawing is rotated, so the thumb position must be recomputed for the new size.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (iseekBarTouchListener != null) {
                    iseekBarTouchListener.touchDown();
                }
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setPressed(true);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTouch(event);
                setPressed(false);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                if (iseekBarTouchListener != null) {
                    iseekBarTouchListener.touchup();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        int height = getHeight() - getPaddingLeft() - getPaddingRight();
        if (height <= 0) {
            return;
        }
        float y = event.getY() - getPaddingLeft();
        float fraction = 1f - y / height;
        if (fraction < 0f) {
            fraction = 0f;
        } else if (fraction > 1f) {
            fraction = 1f;
        }
        setProgress(Math.round(fraction * getMax()));
    }

    public interface IseekBarTouchListener {
        void touchDown();

        void touchup();
    }
}
