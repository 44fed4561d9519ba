package com.garlanix.jcpt.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the options scroll vertically, the middle one is the choice (drawn larger and
 * darker, the others fade towards the edges). When a drag ends the wheel settles on the nearest
 * option and reports it to the onSelectListener with its index.
 */
public class PickerScrollView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final List<String> data = new ArrayList<>();
    private int selectedIndex;
    /** Finger offset from the selected row, in pixels; positive moves the rows down. */
    private float moveOffset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private onSelectListener selectListener;
    private ValueAnimator settleAnimator;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the options; the option equal to selected (if any) becomes the current one, otherwise
     * the middle option.
     */
    public void setData(List<String> list, String selected) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        int index = selected == null ? -1 : data.indexOf(selected);
        selectedIndex = index >= 0 ? index : data.size() / 2;
        moveOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    private float rowHeight() {
        float h = getHeight() / (float) VISIBLE_ROWS;
        return h > 0 ? h : maxTextSize * 2.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (maxTextSize * 2.4f * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int range = VISIBLE_ROWS / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * rowHeight + moveOffset;
            float distance = Math.abs(y - centerY) / (rowHeight * (VISIBLE_ROWS / 2f));
            float fraction = Math.max(0f, 1f - distance);
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * fraction);
            int alpha = (int) (80 + 175 * fraction);
            paint.setColor((alpha << 24) | 0x333333);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                shiftWhileDragging();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the selected index along with the finger, a row at a time.
     */
    private void shiftWhileDragging() {
        float rowHeight = rowHeight();
        while (moveOffset > rowHeight / 2f && selectedIndex > 0) {
            selectedIndex--;
            moveOffset -= rowHeight;
        }
        while (moveOffset < -rowHeight / 2f && selectedIndex < data.size() - 1) {
            selectedIndex++;
            moveOffset += rowHeight;
        }
        float limit = rowHeight / 2f;
        if (selectedIndex == 0 && moveOffset > limit) {
            moveOffset = limit;
        }
        if (selectedIndex == data.size() - 1 && moveOffset < -limit) {
            moveOffset = -limit;
        }
    }

    private void settle() {
        settleAnimator = ValueAnimator.ofFloat(moveOffset, 0f);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
        moveOffset = 0f;
        if (selectListener != null && selectedIndex >= 0 && selectedIndex < data.size()) {
            selectListener.onSelect(data.get(selectedIndex), selectedIndex);
        }
    }

    public interface onSelectListener {
        void onSelect(String option, int position);
    }
}
