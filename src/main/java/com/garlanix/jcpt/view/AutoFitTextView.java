package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView that shrinks its text size (down to a floor of 8sp) until the whole text
 * fits its width. The size set in XML or code is the largest size used.
 */
public class AutoFitTextView extends AppCompatTextView {

    private float maxTextSize;
    private float minTextSize;
    private final Paint testPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                getResources().getDisplayMetrics());
        setMaxLines(1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        refitText(getText().toString(), getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    private void refitText(String text, int viewWidth) {
        // Also called from TextView's constructor, before this class's fields are set.
        if (testPaint == null || viewWidth <= 0 || text == null || maxTextSize <= 0) {
            return;
        }
        int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        if (availableWidth <= 0) {
            return;
        }
        testPaint.set(getPaint());
        float trySize = maxTextSize;
        testPaint.setTextSize(trySize);
        while (trySize > minTextSize && testPaint.measureText(text) > availableWidth) {
            trySize -= 1;
            testPaint.setTextSize(trySize);
        }
        if (trySize < minTextSize) {
            trySize = minTextSize;
        }
        if (trySize != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }
}
