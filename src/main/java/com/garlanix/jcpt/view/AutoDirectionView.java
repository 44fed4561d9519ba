/*
 * Draws one text string centred in the view. In landscape mode it rotates the canvas 90 degrees
 * about the centre and lays the characters out one per slot along a column centred on the view.
 * Text, colour and size come from styled attributes. setTitle and setLand change the text or mode
 * and request a redraw, and onDraw recomputes all spacing from the current text on every pass.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;

/**
 * 横屏时逐字竖排绘制文字
 */
public class AutoDirectionView extends View {
    private Rect mTextBoundRect;
    private String mInfoStr = "";
    /**
     * fontSize holds the measured width of the whole string, and fontWidth holds the per-character
     * slot height used in landscape. Both are recomputed in every onDraw.
     */
    float fontSize = 0;
    float fontWidth = 10;
    Paint textPaint = new Paint();
    /**
     * Chooses between the single-line layout and the per-character column.
     */
    boolean isLand = false;
    int mTextColor;
    int mTextSize;

    public AutoDirectionView(Context context) {
        this(context, null);
    }

    public AutoDirectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoDirectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AutoDirectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Without attrs, mTextColor and mTextSize keep 0, and init configures the paint with those
        // values.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.orientationTextView, 0, 0);
            mTextColor = a.getColor(R.styleable.orientationTextView_otv_textColor, Color.WHITE);
            // The fallback 18 is in raw pixels, not dp.
            mTextSize = a.getDimensionPixelOffset(R.styleable.orientationTextView_otv_textSize, 18);
            mInfoStr = a.getString(R.styleable.orientationTextView_otv_text);
            a.recycle();
        }
        init();
    }

    public void setTitle(String title, boolean isLand) {
        this.mInfoStr = title;
        this.isLand = isLand;
        invalidate();
    }

    private void init() {
        mTextBoundRect = new Rect();
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL); // 设置画笔模式为填充
        textPaint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 3f)); // 设置画笔粗细
        textPaint.setTextSize(mTextSize);// 设置字体大小
        textPaint.setColor(mTextColor);//设置字体颜色
        // Centre alignment makes the x passed to drawText the horizontal middle of each glyph, so
        // every character lines up on centerX.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLand(boolean isLand) {
        this.isLand = isLand;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        fontSize = textPaint.measureText(mInfoStr);
        // The slot is the average character width times 1.3. For example, a measured width of 60
        // for 4 characters gives 15 * 1.3 = 19.5. This is float division, so an empty string
        // yields NaN rather than an exception.
        fontWidth = fontSize / mInfoStr.length() * 1.3f;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Moves the baseline so the glyph box from top to bottom is centred on the view. With top
        // -20 and bottom 5, wy = 25/2 - 5 = 7.5, so the box spans centerY - 12.5 to centerY +
        // 12.5.
        float wy = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;// 基线中间点的y轴计算公式
        float baseline = rect.centerY() + wy;
        if (isLand) {
            // The canvas turns but the unrotated rect coordinates are still used. Positions
            // stepped along the canvas y axis therefore appear along the screen's horizontal axis,
            // with each glyph turned as well.
            canvas.rotate(90, getWidth() / 2, getHeight() / 2);
            char[] ch = mInfoStr.toCharArray();
            // With an odd count the middle character sits on the baseline and the rest step
            // outward one slot each. For 5 characters, ch[2] is at baseline, ch[1] and ch[0] at -1
            // and -2 slots, and ch[3] and ch[4] at +1 and +2 slots.
            if (ch.length % 2 == 1) {
                int start = ch.length / 2;
                canvas.drawText(ch[start] + "", rect.centerX(), baseline, textPaint);
                int step = 1;
                for (int i = start - 1; i >= 0; i--, step++) {

                    canvas.drawText(ch[i] + "", rect.centerX(), baseline - fontWidth * step, textPaint);

                }

                step = 1;
                for (int i = start + 1; i < ch.length; i++, step++) {
                    canvas.drawText(ch[i] + "", rect.centerX(), baseline + fontWidth * step, textPaint);

                }
            } else {
                // With an even count the two middle characters sit half a slot either side of the
                // baseline. For 4 characters, ch[1] and ch[0] are at -0.5 and -1.5 slots, and
                // ch[2] and ch[3] at +0.5 and +1.5 slots.
                int start = ch.length / 2;
                float start_y = baseline - (fontWidth / 2);
                float end_y = baseline + (fontWidth / 2);
                int step = 0;
                for (int i = start - 1; i >= 0; i--, step++) {

                    canvas.drawText(ch[i] + "", rect.centerX(), start_y - fontWidth * step, textPaint);

                }

                step = 0;
                for (int i = start; i < ch.length; i++, step++) {
                    canvas.drawText(ch[i] + "", rect.centerX(), end_y + fontWidth * step, textPaint);

                }

            }
        } else {
            // Portrait draws the whole string once, centred at the view's middle.
            canvas.drawText("" + mInfoStr, rect.centerX(), baseline, textPaint);// 文字居中


        }


    }
}
