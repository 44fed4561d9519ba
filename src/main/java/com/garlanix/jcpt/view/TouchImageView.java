package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import me.relex.photodraweeview.OnViewTapListener;

/**
 * Fresco image view for the big-picture pager: the picture is fitted into the view, can be
 * pinch-zoomed up to 3x and dragged while zoomed; a double tap zooms in or back out, a single
 * tap is reported to the OnViewTapListener with the tap position.
 */
public class TouchImageView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix transform = new Matrix();
    private float scale = 1f;
    private int imageWidth;
    private int imageHeight;
    private OnViewTapListener onViewTapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (hasHierarchy()) {
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                transform.postTranslate(-distanceX, -distanceY);
                keepInside();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    resetTransform();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(TouchImageView.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /**
     * Tells the view the loaded picture's size; zoom starts again from the fitted picture.
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        this.imageWidth = imageInfoWidth;
        this.imageHeight = imageInfoHeight;
        resetTransform();
    }

    private void resetTransform() {
        scale = 1f;
        transform.reset();
        invalidate();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = scale * factor;
        if (target < 1f) {
            factor = 1f / scale;
        } else if (target > MAX_SCALE) {
            factor = MAX_SCALE / scale;
        }
        scale *= factor;
        transform.postScale(factor, factor, focusX, focusY);
        keepInside();
        invalidate();
    }

    /**
     * The fitted picture's rectangle inside the view (the whole view when the size is unknown).
     */
    private RectF fittedImageRect() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return new RectF(0, 0, viewWidth, viewHeight);
        }
        float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        float w = imageWidth * fit;
        float h = imageHeight * fit;
        float left = (viewWidth - w) / 2f;
        float top = (viewHeight - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    private void keepInside() {
        RectF rect = fittedImageRect();
        transform.mapRect(rect);
        float width = getWidth();
        float height = getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        transform.postTranslate(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed the drag moves the picture, not the pager.
            boolean keep = scale > 1f && event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL;
            getParent().requestDisallowInterceptTouchEvent(keep || event.getPointerCount() > 1);
        }
        return true;
    }
}
