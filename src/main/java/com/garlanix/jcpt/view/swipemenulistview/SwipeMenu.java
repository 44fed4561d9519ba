package com.garlanix.jcpt.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of a SwipeMenuListView is swiped to the left, in order from
 * left to right.
 */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private final int viewType;

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    /** The adapter view type of the row this menu belongs to. */
    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    /** Sum of the item widths in px. */
    int getTotalWidth() {
        int total = 0;
        for (SwipeMenuItem item : menuItems) {
            total += item.getWidth();
        }
        return total;
    }
}
