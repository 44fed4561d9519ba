/*
 * Extends the support drawer layout so that, while the end-side drawer is open, a touch that
 * starts on the content view is not intercepted by the layout. Hit testing walks the children from
 * the topmost down. A child counts as content when its layout gravity is unset, and as a drawer
 * when its resolved gravity is left or right.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context) {
        this(context, null);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event is checked here; later events in the gesture go to the parent's
        // intercept logic as usual.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View child = findTopChildUnder((int) ev.getX(), (int) ev.getY());
            Log.e("www","=="+isContentView(child)+"==="+isDrawerOpen(GravityCompat.END));
            // Returning false passes the down event on to the children instead of letting the
            // parent's logic claim it.
            if (child != null && isContentView(child) && isDrawerOpen(GravityCompat.END)) {
                //右侧抽屉打开时，不拦截落在内容视图上的触摸
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public View findTopChildUnder(final int x, final int y) {
        final int childCount = getChildCount();
        // Walks from the last child to the first because later children are drawn on top. The
        // bounds test is half-open, so an x equal to getRight() misses. Returns null when no child
        // covers the point.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() &&
                    y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /**
     * 视图是不是内容视图
     * @param child
     * @return
     */
    boolean isContentView(View child) {
        // Content views carry no layout gravity, while drawers set one. The cast relies on
        // children using this layout's LayoutParams.
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /**
     * 视图是不是抽屉视图
     * @param drawerView
     * @return
     */
    boolean isDrawerView(View drawerView) {

        // Relative START/END gravity is resolved against the view's layout direction first, so an
        // END drawer counts as RIGHT in a left-to-right layout.
        final int absGrav = GravityCompat.getAbsoluteGravity(
                ((LayoutParams) drawerView.getLayoutParams()).gravity,
                ViewCompat.getLayoutDirection(drawerView));

        if ((absGrav & Gravity.LEFT) != 0) {
            //有一个在左侧的抽屉视图
            return true;
        }else if((absGrav & Gravity.RIGHT) != 0){
            //有一个在右侧的抽屉视图
            return true;
        }else{
            //既没有左右也没有标为左右的抽屉视图
            return false;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

}
