package com.garlanix.jcpt.view.scrolltag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tags out in a fixed number of rows that grow to the right: each tag goes at the end
 * of the currently shortest row, so the rows stay about equally long. Meant to sit in a
 * horizontal scroll view.
 */
public class RowTagLayout extends ViewGroup {

    private final int rowCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public RowTagLayout(Context context) {
        this(context, null);
    }

    public RowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 2);
    }

    RowTagLayout(Context context, AttributeSet attrs, int rowCount) {
        super(context, attrs);
        this.rowCount = Math.max(1, rowCount);
        float density = getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (8 * density);
        verticalSpacing = (int) (8 * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] rowWidths = new int[rowCount];
        int[] rowHeights = new int[rowCount];
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int row = shortestRow(rowWidths);
            if (rowWidths[row] > 0) {
                rowWidths[row] += horizontalSpacing;
            }
            rowWidths[row] += child.getMeasuredWidth();
            rowHeights[row] = Math.max(rowHeights[row], child.getMeasuredHeight());
        }
        int width = 0;
        int height = 0;
        int usedRows = 0;
        for (int r = 0; r < rowCount; r++) {
            width = Math.max(width, rowWidths[r]);
            if (rowHeights[r] > 0) {
                height += rowHeights[r];
                usedRows++;
            }
        }
        height += Math.max(0, usedRows - 1) * verticalSpacing;
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] rowWidths = new int[rowCount];
        int[] rowHeights = new int[rowCount];
        int[] rowOf = new int[getChildCount()];
        int[] leftOf = new int[getChildCount()];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int row = shortestRow(rowWidths);
            if (rowWidths[row] > 0) {
                rowWidths[row] += horizontalSpacing;
            }
            rowOf[i] = row;
            leftOf[i] = rowWidths[row];
            rowWidths[row] += child.getMeasuredWidth();
            rowHeights[row] = Math.max(rowHeights[row], child.getMeasuredHeight());
        }
        int[] rowTops = new int[rowCount];
        int top = getPaddingTop();
        for (int row = 0; row < rowCount; row++) {
            rowTops[row] = top;
            if (rowHeights[row] > 0) {
                top += rowHeights[row] + verticalSpacing;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int left = getPaddingLeft() + leftOf[i];
            int childTop = rowTops[rowOf[i]];
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    private static int shortestRow(int[] rowWidths) {
        int best = 0;
        for (int r = 1; r < rowWidths.length; r++) {
            if (rowWidths[r] < rowWidths[best]) {
                best = r;
            }
        }
        return best;
    }
}
