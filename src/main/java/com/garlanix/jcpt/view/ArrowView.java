/*
 * Draws a small corner mark of two filled bars meeting at a right angle, with round caps on their
 * free ends, and turns it with fixed view rotations so it points different ways. Size and colour
 * come from styled attributes, or from dp defaults when a size is missing or zero. onMeasure
 * centres the geometry on the view and builds the two bars, and onDraw paints them with one shared
 * Paint, so a size change must go through a new measure pass.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garlanix.jcpt.R;

/**
 * 向上的箭头标示
 */
public class ArrowView extends View {

    /**
     * Centre of the measured view, set in onMeasure and read by onDraw to place the bars and caps.
     */
    int startX, startY;
    RectF bottomBar;
    RectF leftBar;
    Paint paint;
    /**
     * arrowLen is the side of the square holding the corner and rectHeight is the bar thickness,
     * both in pixels.
     */
    int arrowLen;
    int rectHeight;
    int arrowColor;

    public ArrowView(Context context) {
        this(context, null, 0);
    }

    public ArrowView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ArrowView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Screen density converts the dp defaults: at density 2, arrowLen becomes (int)(24 + 0.5)
        // = 24 and rectHeight becomes (int)(4 + 0.5) = 4.
        float f = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ArrowView);
        if (typedArray != null) {
            // A missing or zero dimension falls through to the dp defaults below.
            this.arrowLen = (int) typedArray.getDimension(R.styleable.ArrowView_av_arrowLength, 0.0f);
            this.rectHeight = (int) typedArray.getDimension(R.styleable.ArrowView_av_rectHeight, 0.0f);
            // The colour falls back to the app's arrow_bg colour resource when the attribute is
            // absent.
            this.arrowColor = typedArray.getColor(R.styleable.ArrowView_av_arrowColor, context.getResources().getColor(R.color.arrow_bg));
            typedArray.recycle();
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        if (this.arrowLen <= 0) {
            this.arrowLen = (int) (12 * f + 0.5f);
        }
        if (this.rectHeight <= 0) {
            this.rectHeight = (int) (f * 2 + 0.5f);
        }
        // Runs after arrowColor is resolved, because the Paint takes the colour once here and
        // nothing later changes it.
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setColor(arrowColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        startX = getMeasuredWidth() / 2;
        startY = getMeasuredHeight() / 2;
        // Two bars form an L inside an arrowLen square centred on the view: bottomBar along its bottom
        // edge, leftBar along its left edge. For a 100x100 view with arrowLen 24 and rectHeight 4,
        // bottomBar is (38,58,62,62) and leftBar is (38,38,42,62).
        bottomBar = new RectF(startX - arrowLen / 2, startY + arrowLen / 2 - rectHeight,
                startX + arrowLen / 2, startY + arrowLen / 2);
        leftBar = new RectF(startX - arrowLen / 2, startY - arrowLen / 2,
                startX - arrowLen / 2 + rectHeight, startY + arrowLen / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cap is a circle whose diameter is the bar thickness, centred on a free end. With
        // the 100x100 example it covers (62,60) for bottomBar's right end and (40,38) for
        // leftBar's top end, both with radius 2.
        canvas.drawCircle(startX + arrowLen / 2,
                startY + arrowLen / 2 - rectHeight / 2, rectHeight / 2, paint);
        canvas.drawRect(bottomBar, paint);
        canvas.drawRect(leftBar, paint);
        canvas.drawCircle(startX - arrowLen / 2 + rectHeight / 2,
                startY - arrowLen / 2, rectHeight / 2, paint);

    }

    public void setArrowSize(int arrowLen, int strockWidth) {
        this.arrowLen = arrowLen;
        this.rectHeight = strockWidth;
        // The bars are built in onMeasure, so a new size needs a new measure pass.
        requestLayout();
        invalidate();
    }

    /**
     * setRotation sets an absolute angle around the view's pivot, which defaults to the centre
     * where the shape is drawn. Each change* call therefore replaces the previous rotation rather
     * than adding to it.
     */
    public void changeArrowUp() {
        setRotation(135);
    }

    public void changeArrowRight() {
        setRotation(225);
    }

    public void changeArrowDown() {
        setRotation(-45);
    }

    public void changeArrowLeft() {
        setRotation(45);
    }


}
