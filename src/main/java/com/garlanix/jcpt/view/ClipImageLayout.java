package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Avatar cropper: shows a picture that can be moved and pinch-zoomed under a square frame, and
 * clip() returns the part of the picture inside the frame. The frame spans the width less a
 * 20dp margin on each side and is centred vertically; the picture can never leave a gap inside
 * the frame.
 */
public class ClipImageLayout extends RelativeLayout {

    private final ClipZoomImageView zoomImageView;
    private final ClipBorderView borderView;
    private final int horizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipBorderView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(zoomImageView, lp);
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setBitmap(bitmap);
    }

    /**
     * Returns a new bitmap holding what is inside the frame (at screen resolution).
     */
    public Bitmap clip() {
        return zoomImageView.clip();
    }

    private RectF frameRect(int width, int height) {
        float size = width - 2f * horizontalPadding;
        if (size > height) {
            size = height;
        }
        float left = (width - size) / 2f;
        float top = (height - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    /**
     * The movable, zoomable picture.
     */
    private class ClipZoomImageView extends ImageView {
        private final Matrix matrix = new Matrix();
        private final ScaleGestureDetector scaleDetector;
        private Bitmap bitmap;
        private boolean initialised;
        private float lastX;
        private float lastY;
        private int lastPointerCount;

        ClipZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (bitmap == null) {
                        return true;
                    }
                    float factor = detector.getScaleFactor();
                    float current = currentScale();
                    float max = minScale() * 4f;
                    if (current * factor > max) {
                        factor = max / current;
                    }
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    setImageMatrix(matrix);
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            setImageBitmap(bitmap);
            initialised = false;
            fitToFrame();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            initialised = false;
            fitToFrame();
        }

        private float minScale() {
            RectF frame = frameRect(getWidth(), getHeight());
            return Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        }

        private float currentScale() {
            float[] values = new float[9];
            matrix.getValues(values);
            return values[Matrix.MSCALE_X];
        }

        private void fitToFrame() {
            if (initialised || bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            float scale = minScale();
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
            setImageMatrix(matrix);
            initialised = true;
        }

        private RectF imageRect() {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(rect);
            return rect;
        }

        private void keepFrameCovered() {
            float scale = currentScale();
            float min = minScale();
            if (scale < min) {
                float factor = min / scale;
                RectF frame = frameRect(getWidth(), getHeight());
                matrix.postScale(factor, factor, frame.centerX(), frame.centerY());
            }
            RectF image = imageRect();
            RectF frame = frameRect(getWidth(), getHeight());
            float dx = 0;
            float dy = 0;
            if (image.left > frame.left) {
                dx = frame.left - image.left;
            } else if (image.right < frame.right) {
                dx = frame.right - image.right;
            }
            if (image.top > frame.top) {
                dy = frame.top - image.top;
            } else if (image.bottom < frame.bottom) {
                dy = frame.bottom - image.bottom;
            }
            matrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            scaleDetector.onTouchEvent(event);
            int pointerCount = event.getPointerCount();
            float x = 0;
            float y = 0;
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= pointerCount;
            y /= pointerCount;
            if (pointerCount != lastPointerCount) {
                lastX = x;
                lastY = y;
            }
            lastPointerCount = pointerCount;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepFrameCovered();
                    setImageMatrix(matrix);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastPointerCount = 0;
                    break;
                default:
                    break;
            }
            return true;
        }

        Bitmap clip() {
            RectF frame = frameRect(getWidth(), getHeight());
            int size = Math.max(1, Math.round(frame.width()));
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                return result;
            }
            Canvas canvas = new Canvas(result);
            Matrix drawMatrix = new Matrix(matrix);
            drawMatrix.postTranslate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, drawMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return result;
        }
    }

    /**
     * Darkens everything outside the frame and draws the frame's white border.
     */
    private class ClipBorderView extends View {
        private final Paint shadePaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipBorderView(Context context) {
            super(context);
            shadePaint.setColor(0xAA000000);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            RectF frame = frameRect(width, height);
            canvas.drawRect(0, 0, width, frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, width, height, shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, width, frame.bottom, shadePaint);
            canvas.drawRect(frame, borderPaint);
        }
    }
}
