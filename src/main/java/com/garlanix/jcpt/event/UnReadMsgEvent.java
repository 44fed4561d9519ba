/*
 * A BaseEvent carrying a noReadNum count, which stays 0 until set.
 */
package com.garlanix.jcpt.event;

public class UnReadMsgEvent extends BaseEvent {
    int noReadNum;

    public int getNoReadNum() {
        return noReadNum;
    }

    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }
}
