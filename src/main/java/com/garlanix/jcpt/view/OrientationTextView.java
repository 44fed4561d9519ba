/*
 * Draws one string on a canvas rotated by an orientation code: 1 turns it 90 degrees, 2 turns it
 * -90, 3 turns it 180, and any other value draws it upright. Color, size, margins and gravity come
 * from the orientationTextView attributes when an AttributeSet is given.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.garlanix.jcpt.R;

/**
 * 功能：按指定方向旋转显示文本内容
 */

public class OrientationTextView extends View {
    private Paint mPaint;//画文本的画笔
    private Rect mTextBoundRect;//文本外边界

    private int mOrientation;//文本朝向
    private String mInfoStr = "";//文本内容
    private int mTextColor = Color.WHITE;//文本颜色
    private int mTextSize = 12;//文本大小
    private int mMarginVer = 10;//上下方向的边距
    private int mMarginHor = 10;//左右方向的边距
    /**
     * With no AttributeSet this stays 0, which matches no gravity case, so onDraw keeps the
     * default left position with no horizontal shift.
     */
    private int mGravity;//文本位置

    public OrientationTextView(Context context) {
        this(context, null);
    }

    public OrientationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrientationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // With attrs the text size defaults to 18px; without attrs it stays 12.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.orientationTextView, 0, 0);
            mTextColor = array.getColor(R.styleable.orientationTextView_otv_textColor,
                    Color.WHITE);
            mTextSize = array.getDimensionPixelOffset(R.styleable.orientationTextView_otv_textSize, 18);
            mMarginVer = array.getDimensionPixelOffset(R.styleable.orientationTextView_otv_marginVertical, 10);
            mMarginHor = array.getDimensionPixelOffset(R.styleable.orientationTextView_otv_marginHorizontal, 10);
            mGravity = array.getInt(R.styleable.orientationTextView_otv_gravity, Gravity.CENTER);
            array.recycle();
        }
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        mPaint.setStrokeWidth(2);
        mTextBoundRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height;
        int width;
        int px;
        int py;
        int off;
        int offX = 0;

        mPaint.getTextBounds(mInfoStr, 0, mInfoStr.length(), mTextBoundRect);
        width = canvas.getWidth();
        height = canvas.getHeight();
        px = width / 2;
        py = height / 2;
        // After a 90 or -90 degree turn about the centre, the view's box spans local x from -off
        // to width+off and local y from off to height-off. For a view 40 wide and 200 tall, off is
        // 80, so the turned box spans x -80 to 120 and y 80 to 120.
        off = (height - width) / 2;

        int left = mMarginHor;
        // drawText takes a baseline, so placing it at the text bound height plus mMarginVer puts
        // the glyphs about mMarginVer below the top edge.
        int bottom = mTextBoundRect.height() + mMarginVer;

        switch (mGravity) {
            case Gravity.LEFT:
                left = mMarginHor;
                bottom = mTextBoundRect.height() + mMarginVer;
                // offX moves the anchor to the turned box's left edge (-off) or right edge (+off),
                // or leaves it centred.
                offX = -off;
                break;
            case Gravity.RIGHT:
                left = width - mTextBoundRect.width() - mMarginHor;
                bottom = mTextBoundRect.height() + mMarginVer;
                offX = off;
                break;
            case Gravity.CENTER:
                int start = (width - mTextBoundRect.width()) / 2;
                left = start + mMarginHor;
                bottom = mTextBoundRect.height() + mMarginVer;
                offX = 0;
                break;
            default:
                break;
        }
        canvas.save();
        switch (mOrientation) {
            case 1:
                canvas.rotate(90, px, py);
                // Shifting by off moves the text to the top of the turned box. The 180 degree case
                // keeps the box shape and needs no shift.
                canvas.translate(offX, off);
                break;
            case 2:
                canvas.rotate(-90, px, py);
                canvas.translate(offX, off);
                break;
            case 3:
                canvas.rotate(180, px, py);
                break;
            default:
                break;
        }
        mPaint.setColor(mTextColor);
        mPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(mInfoStr, left, bottom, mPaint);
        // Restores the canvas so the rotation and translation apply only to this text.
        canvas.restore();
    }

    /**
     * 功能：以指定方向显示文本内容
     *
     * @param text        文本内容
     * @param orientation 文本朝向
     */
    public void showTextByOrientation(String text, int orientation) {
        Log.i("otv", "temp=" + text + " mOrientation=" + orientation);
        setVisibility(VISIBLE);
        // Text must not be null, because onDraw calls mInfoStr.length().
        mInfoStr = text;
        mOrientation = orientation;
        invalidate();
    }

    /**
     * Only stores the color. onDraw applies it, and this method does not call invalidate, so the
     * change shows on the next redraw.
     */
    public void setTextColor(int color) {
        mTextColor = color;
    }
}
