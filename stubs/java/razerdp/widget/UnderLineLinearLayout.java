// Stand-in for UnderLineLinearLayout (razerdp.widget: vertical timeline layout for order status steps): a vertical LinearLayout that draws a timeline beside its rows.
package razerdp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Rows stack vertically, indented on the left; a line runs down the left margin through one dot
 * per row, the first dot drawn in the highlight colour.
 */
public class UnderLineLinearLayout extends LinearLayout {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineMarginLeft;
    private final float dotRadius;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        lineMarginLeft = 20 * density;
        dotRadius = 5 * density;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2 * density);
        if (getPaddingLeft() < lineMarginLeft * 2) {
            setPadding((int) (lineMarginLeft * 2), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) return;
        View first = getChildAt(0);
        View last = getChildAt(count - 1);
        float firstY = first.getTop() + dotRadius * 3;
        float lastY = last.getTop() + dotRadius * 3;
        canvas.drawLine(lineMarginLeft, firstY, lineMarginLeft, lastY, linePaint);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            dotPaint.setColor(i == 0 ? Color.parseColor("#3A8CFF") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(lineMarginLeft, child.getTop() + dotRadius * 3, dotRadius, dotPaint);
        }
    }
}
