package com.garlanix.jcpt.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for use inside a ScrollView: it measures to the full height of all its rows, so
 * the outer scroll view scrolls the whole list and no row is cut off.
 */
public class MyRecyleView extends RecyclerView {

    public MyRecyleView(Context context) {
        super(context);
    }

    public MyRecyleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
