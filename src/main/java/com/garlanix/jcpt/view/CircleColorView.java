/*
 * Draws either a pie split into equal slices, one per colour given to setColors, or a bundled
 * image when the only colour given is 0. onDraw picks the mode from the colour list each pass, and
 * setColors replaces the list and requests a redraw.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.garlanix.jcpt.R;

import java.util.ArrayList;
import java.util.List;

public class CircleColorView extends View {

    Paint paint = null;
    List<Integer> colors = new ArrayList<>();
    int startX, startY;

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleColorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置要显示的颜色，单个 0 表示显示"其他颜色"图片
     */
    public void setColors(int... cs) {
        // Replaces the whole list. Calling with no arguments leaves it empty, so nothing is drawn.
        colors.clear();
        for (int c : cs) {
            colors.add(c);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        startX = getMeasuredWidth() / 2;
        startY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A lone 0 is taken as the marker for the image, so a single fully transparent colour
        // never appears as a slice.
        if (colors.size() == 1 && colors.get(0) == 0) {
            drawImg(canvas);

        } else {
            drawCircle(canvas);
        }


    }

    private void drawImg(Canvas canvas) {
        // The drawable is loaded on every draw and must be a BitmapDrawable for this cast to work.
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_other_color)).getBitmap();
        Matrix mMatrix = new Matrix();
        float scale = 0.75f;
        // Scaling about the bitmap's centre keeps the centre fixed, and the translate then moves
        // it to the canvas centre. For an 80x80 bitmap on a 100x100 canvas, the bitmap shifts by
        // (10,10) and is drawn 60x60 around (50,50).
        mMatrix.postScale(scale, scale, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        float moveX = (canvas.getWidth() - bitmap.getWidth()) / 2;
        float moveY = (canvas.getHeight() - bitmap.getHeight()) / 2;
        mMatrix.postTranslate(moveX, moveY);
        canvas.drawBitmap(bitmap, mMatrix, paint);

    }

    /**
     * 按颜色数量等分绘制圆形扇区
     */
    private void drawCircle(Canvas canvas) {
        // The oval is a circle half the view's height across, centred. For 200x100, offx = (200 -
        // 50) / 2 = 75 and offy = 25, giving (75,25,125,75).
        float offx = (getWidth() - getHeight() / 2) / 2;
        float offy = getHeight() / 4;
        RectF rect = new RectF(offx, offy, getWidth() - offx, getHeight() - offy);
        int count = colors.size();
        if (count == 0) {
            return;
        }
        int totalAngle = 360;
        // Integer division: 7 colours give 51 degrees each, so together they cover 357 degrees.
        int angle = totalAngle / count;
        for (int i = 0; i < count; i++) {
            paint.setColor(colors.get(i));
            // Angle 90 is the bottom of the circle and arcs run clockwise, so the first colour
            // starts at the bottom. useCenter true draws each slice as a wedge to the centre.
            canvas.drawArc(rect, 90 + angle * i, angle, true, paint);
        }

    }
}
