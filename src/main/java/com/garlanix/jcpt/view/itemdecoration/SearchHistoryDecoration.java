package com.garlanix.jcpt.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Decoration of the search-history grid: every cell has a divider line of bottomHeight px in
 * the given colour under it, and every cell but the last of a row keeps rightWidth px free on
 * its right.
 */
public class SearchHistoryDecoration extends RecyclerView.ItemDecoration {

    private final int bottomHeight;
    private final int rightWidth;
    private final Paint paint = new Paint();

    public SearchHistoryDecoration(int bottomHeight, int rightWidth, int color) {
        this.bottomHeight = bottomHeight;
        this.rightWidth = rightWidth;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        outRect.left = column * rightWidth / spanCount;
        outRect.right = rightWidth - (column + 1) * rightWidth / spanCount;
        outRect.top = 0;
        outRect.bottom = bottomHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(child.getLeft(), top, child.getRight(), top + bottomHeight, paint);
        }
    }
}
