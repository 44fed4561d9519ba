package com.garlanix.jcpt.view.swipemenulistview;

/**
 * Fills the swipe menu of a row (called for each row when it is shown).
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
