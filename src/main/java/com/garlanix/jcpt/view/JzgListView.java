/*
 * ListView that draws a line at the bottom of each visible item after the items are drawn, when
 * its adapter, possibly wrapped for header views, is a DividerAdapter. The adapter decides per
 * position whether a line is shown and whether it runs full width or starts inset.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.adpter.DividerAdapter;

public class JzgListView extends ListView {

    private Paint mDividerPaint = new Paint();
    private int mDividerHeight;
    private int mDividerLeft;
    private int mDividerColor;

    public JzgListView(Context context) {
        this(context, null);
    }

    public JzgListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JzgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDividerPaint.setAntiAlias(true);
        // Ordinary lines start 16 dp from the left edge; every line is 1 px high.
        mDividerLeft = ScreenUtils.dpToPx(context, 16);

        mDividerHeight = 1;
        mDividerColor = getResources().getColor(R.color.line_bg1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter == null) return;
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
            adapter = headerAdapter.getWrappedAdapter();
            if (adapter == null) return;
        }
        if (adapter instanceof DividerAdapter) {
            DividerAdapter dividerAdapter = (DividerAdapter) adapter;
            int firstVisiblePosition = getFirstVisiblePosition();
            // Subtracting the header count turns child index into adapter position: with first
            // visible row 0 and two headers, start is -2, so the first two children are skipped as
            // headers.
            int startPosition = firstVisiblePosition - getHeaderViewsCount();//计算开始的position
            for (int i = 0; i < getChildCount(); i++) {
                int position = startPosition + i;
                if (position >= 0) {
                    View child = getChildAt(i);
                    boolean drawDivider = dividerAdapter.isDrawDivider(position);//是否绘制分割线
                    boolean firstItem = dividerAdapter.isFirstDivider(position);//是否第一个item
                    // The line covers the bottom mDividerHeight pixels of the child, e.g. a bottom
                    // of 200 gives the rect from 199 to 200.
                    int height = child.getBottom();//计算分割线的位置
                    if (drawDivider) {
                        mDividerPaint.setColor(mDividerColor);
                        if (firstItem) {
                            //划通栏分割线
                            canvas.drawRect(0, height - mDividerHeight, getWidth(), height, mDividerPaint);
                        } else {
                            //划分割线
                            canvas.drawRect(mDividerLeft, height - mDividerHeight, getWidth(), height, mDividerPaint);
                        }
                    } else {
                        //没有分割线，就绘制一条透明的线
                        mDividerPaint.setColor(Color.TRANSPARENT);
                        // With the paint's default blending a fully transparent colour leaves the
                        // pixels unchanged, so rows without a divider show nothing there.
                        canvas.drawRect(mDividerLeft, height - mDividerHeight, getWidth(), height, mDividerPaint);
                    }
                }
            }
        }
    }
}
