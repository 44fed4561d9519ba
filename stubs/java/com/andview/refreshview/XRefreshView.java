// Stand-in for XRefreshView (com.andview.refreshview: pull-down refresh container): drag the content down past the header to refresh.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Frame with a header (kept just above the top) and the content child from the layout.
 * Pulling down while the content is at its top reveals the header; releasing after the header
 * is fully out starts a refresh and calls the listener; stopRefresh() hides the header again.
 */
public class XRefreshView extends FrameLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    private static final float DRAG_RATE = 0.5f;

    private View headerView;
    private IHeaderCallBack headerCallBack;
    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean moveForHorizontal;
    private boolean refreshing;
    private int offsetY;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Lets horizontal drags inside the content (pagers) go through without starting a pull. */
    public void setMoveForHorizontal(boolean isForHorizontalMove) {
        moveForHorizontal = isForHorizontalMove;
    }

    /** The header; it must implement IHeaderCallBack to follow the pull states. */
    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        headerCallBack = header instanceof IHeaderCallBack ? (IHeaderCallBack) header : null;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        placeChildren();
        if (headerCallBack != null) {
            headerCallBack.onStateNormal();
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh: the header shows the finished state and slides back. */
    public void stopRefresh() {
        if (!refreshing) {
            moveTo(0);
            return;
        }
        refreshing = false;
        if (headerCallBack != null) {
            headerCallBack.onStateFinish(true);
            headerCallBack.setRefreshTime(System.currentTimeMillis());
        }
        moveTo(0);
        if (headerCallBack != null) {
            headerCallBack.onStateNormal();
        }
    }

    private int headerHeight() {
        if (headerCallBack != null && headerCallBack.getHeaderHeight() > 0) {
            return headerCallBack.getHeaderHeight();
        }
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        placeChildren();
    }

    /** The header sits its own height above the content; both move down by the pulled distance. */
    private void placeChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child == headerView ? offsetY - child.getMeasuredHeight() : offsetY);
        }
    }

    private void moveTo(int y) {
        offsetY = Math.max(0, y);
        placeChildren();
        int h = headerHeight();
        double percent = h == 0 ? 0 : offsetY * 1.0 / h;
        if (headerCallBack != null) {
            headerCallBack.onHeaderMove(percent, offsetY, 0);
        }
        if (listener != null) {
            listener.onHeaderMove(percent, offsetY);
        }
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerView == null || refreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                if (dy > touchSlop && contentAtTop()) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                dragging = true;
                int before = offsetY;
                moveTo(offsetY + (int) ((ev.getY() - lastY) * DRAG_RATE));
                lastY = ev.getY();
                int h = headerHeight();
                if (headerCallBack != null && h > 0) {
                    if (before < h && offsetY >= h) {
                        headerCallBack.onStateReady();
                    } else if (before >= h && offsetY < h) {
                        headerCallBack.onStateNormal();
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onRelease(offsetY);
                    }
                    int h = headerHeight();
                    if (offsetY >= h && h > 0) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(headerHeight());
        if (headerCallBack != null) {
            headerCallBack.onStateRefreshing();
        }
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }
}
