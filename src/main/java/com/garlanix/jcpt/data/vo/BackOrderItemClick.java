package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.event.BaseEvent;

/**
 * Posted when an order row was opened from a list, so the search screens know to refresh when they
 * come back.
 */
public class BackOrderItemClick extends BaseEvent {

    private boolean clicked;

    public BackOrderItemClick(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }
}
