/*
 * Holds one notice line for an order: its text content plus an integer order number, read and
 * written through plain accessors on top of BaseObject.
 */
package com.garlanix.jcpt.data.vo.notice;

import com.garlanix.jcpt.base.BaseObject;

public class OrderNoticeBean extends BaseObject {

    private String contentItem;
    private int orderNum;

    public String getContentItem() {
        return contentItem;
    }

    public void setContentItem(String contentItem) {
        this.contentItem = contentItem;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
