package com.garlanix.jcpt.event;

/**
 * Order operation event. status 0: an order was submitted, changed or closed, lists are stale; 1:
 * reload the list now; 2: a draft can no longer be submitted, msg holds its row position.
 */
public class OpEvent extends BaseEvent {

    private int status;
    private String msg;

    public OpEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
