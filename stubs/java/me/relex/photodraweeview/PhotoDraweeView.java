// Stand-in for PhotoDraweeView (me.relex.photodraweeview: zoomable Fresco image view): a Fresco SimpleDraweeView with pinch, double-tap and drag zoom.
package me.relex.photodraweeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * setPhotoUri loads the image through Fresco and resets the zoom. Two fingers scale between 1x
 * and 3x, a double tap toggles 1x and 2x around the tap, and one finger drags a zoomed image
 * within its edges. Touches still reach the view's own click and long-click handling.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix zoomMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = clamp(currentScale() * detector.getScaleFactor(), MIN_SCALE, MAX_SCALE);
                float factor = target / currentScale();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixEdges();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = currentScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / currentScale();
                zoomMatrix.postScale(factor, factor, e.getX(), e.getY());
                fixEdges();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (currentScale() <= MIN_SCALE) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                fixEdges();
                return true;
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        zoomMatrix.reset();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setAutoPlayAnimations(true)
                .build();
        setController(controller);
        invalidate();
    }

    private float currentScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the zoomed image covering the view, so no empty edge is dragged into sight. */
    private void fixEdges() {
        float[] v = new float[9];
        zoomMatrix.getValues(v);
        float s = v[Matrix.MSCALE_X];
        float minX = getWidth() - getWidth() * s;
        float minY = getHeight() - getHeight() * s;
        v[Matrix.MTRANS_X] = clamp(v[Matrix.MTRANS_X], Math.min(minX, 0), 0);
        v[Matrix.MTRANS_Y] = clamp(v[Matrix.MTRANS_Y], Math.min(minY, 0), 0);
        zoomMatrix.setValues(v);
        invalidate();
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        // While zoomed, a pager around the view must not take the drag.
        if (currentScale() > MIN_SCALE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
