package com.garlanix.jcpt.event;

/**
 * Posted when the search input is cleared; subscribers reset their result views when clear is
 * true.
 */
public class ClearSearchBean extends BaseEvent {

    private boolean clear;

    public ClearSearchBean(boolean clear) {
        this.clear = clear;
    }

    public boolean isClear() {
        return clear;
    }
}
