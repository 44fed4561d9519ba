/*
 * GridView that measures itself to the full height of its rows, so every row shows when it sits
 * inside a scrolling parent instead of scrolling on its own.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class BuyCarGridViewInScroll extends GridView {

    public BuyCarGridViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyCarGridViewInScroll(Context context) {
        super(context);
    }


    public BuyCarGridViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size clear of the two mode bits of a MeasureSpec, and
        // AT_MOST lets the grid take as much height as its rows need.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
