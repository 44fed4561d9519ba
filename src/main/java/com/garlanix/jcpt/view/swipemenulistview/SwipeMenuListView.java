package com.garlanix.jcpt.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * ListView whose rows reveal a menu of buttons when swiped to the left. The buttons come from
 * the SwipeMenuCreator; a tap on one reports (row position, menu, button index) to the
 * OnMenuItemClickListener, and the row closes again unless the listener returns true. Only one
 * row is open at a time; touching elsewhere closes it. setIsCanSwipe(false) turns swiping off.
 */
public class SwipeMenuListView extends ListView {

    private static final int ANIMATION_MS = 200;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private boolean isCanSwipe = true;

    private final int touchSlop;
    private float downX;
    private float downY;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;
    private int startOffset;
    private boolean swiping;
    private boolean swallowGesture;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setIsCanSwipe(boolean isCanSwipe) {
        this.isCanSwipe = isCanSwipe;
        if (!isCanSwipe) {
            closeOpenRow(false);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private void closeOpenRow(boolean animate) {
        if (openRow != null) {
            openRow.smoothTo(0, animate);
            openRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                swallowGesture = false;
                touchedRow = rowAt(ev.getX(), ev.getY());
                if (openRow != null) {
                    boolean onOpenMenu = touchedRow == openRow && openRow.isOnMenu(ev.getX());
                    if (!onOpenMenu) {
                        // A touch anywhere but on the open menu just closes it.
                        closeOpenRow(true);
                        swallowGesture = true;
                        return true;
                    }
                }
                startOffset = touchedRow == null ? 0 : touchedRow.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startsSwipe(MotionEvent ev) {
        if (!isCanSwipe || touchedRow == null || !touchedRow.hasMenu()) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // The list forgets the press it began, so no row click or long press follows.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (swallowGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowGesture = false;
            }
            return true;
        }
        if (!swiping && action == MotionEvent.ACTION_MOVE) {
            startsSwipe(ev);
        }
        if (swiping) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    touchedRow.setOffset(startOffset - (int) (ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    if (touchedRow.getOffset() > touchedRow.getMenuWidth() / 2) {
                        touchedRow.smoothTo(touchedRow.getMenuWidth(), true);
                        openRow = touchedRow;
                    } else {
                        touchedRow.smoothTo(0, true);
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void onMenuButtonClicked(SwipeMenuLayout row, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
        }
        if (!keepOpen && openRow == row) {
            closeOpenRow(true);
        } else if (!keepOpen) {
            row.smoothTo(0, true);
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Wraps the caller's adapter and puts every row into a SwipeMenuLayout with its menu.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            View content;
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
                content = adapter.getView(position, row.getContentView(), parent);
            } else {
                row = new SwipeMenuLayout(getContext());
                content = adapter.getView(position, null, parent);
            }
            if (row == openRow) {
                openRow = null;
            }
            SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            row.bind(content, menu, position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * One row: the caller's content view with the menu buttons to its right. offset is how far
     * the row is slid to the left (0 = closed, menu width = open).
     */
    private class SwipeMenuLayout extends ViewGroup {
        private View contentView;
        private final LinearLayout menuView;
        private SwipeMenu menu;
        private int position;
        private int offset;

        SwipeMenuLayout(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView);
            setLayoutParams(new AbsListViewParams());
        }

        void bind(View content, SwipeMenu swipeMenu, int rowPosition) {
            if (content != contentView) {
                if (contentView != null) {
                    removeView(contentView);
                }
                contentView = content;
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                addView(content, 0);
            }
            this.menu = swipeMenu;
            this.position = rowPosition;
            buildMenu();
            // A recycled row always starts closed.
            menuView.animate().cancel();
            contentView.animate().cancel();
            setOffset(0);
            requestLayout();
        }

        private void buildMenu() {
            menuView.removeAllViews();
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                if (item.getBackground() != null) {
                    button.setBackground(item.getBackground());
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuButtonClicked(SwipeMenuLayout.this, index);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        View getContentView() {
            return contentView;
        }

        SwipeMenu getMenu() {
            return menu;
        }

        int getPosition() {
            return position;
        }

        boolean hasMenu() {
            return menu != null && !menu.getMenuItems().isEmpty();
        }

        int getMenuWidth() {
            return menu == null ? 0 : menu.getTotalWidth();
        }

        int getOffset() {
            return offset;
        }

        boolean isOnMenu(float x) {
            return offset > 0 && x >= getWidth() - offset;
        }

        void setOffset(int newOffset) {
            offset = Math.max(0, Math.min(getMenuWidth(), newOffset));
            if (contentView != null) {
                contentView.setTranslationX(-offset);
            }
            menuView.setTranslationX(-offset);
        }

        void smoothTo(int target, boolean animate) {
            final int clamped = Math.max(0, Math.min(getMenuWidth(), target));
            offset = clamped;
            if (animate) {
                if (contentView != null) {
                    contentView.animate().translationX(-clamped).setDuration(ANIMATION_MS).start();
                }
                menuView.animate().translationX(-clamped).setDuration(ANIMATION_MS).start();
            } else {
                setOffset(clamped);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (contentView != null) {
                LayoutParams lp = contentView.getLayoutParams();
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
                height = contentView.getMeasuredHeight();
            }
            menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (contentView != null) {
                contentView.layout(0, 0, width, height);
                contentView.setTranslationX(-offset);
            }
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
            menuView.setTranslationX(-offset);
        }
    }

    private static class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams() {
            super(MATCH_PARENT, WRAP_CONTENT);
        }
    }
}
