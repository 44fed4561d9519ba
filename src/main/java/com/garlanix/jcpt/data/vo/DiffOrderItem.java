/*
 * Holds one order-state entry (an int code, display text and a colour stored as a string) and
 * passes all three through unchanged.
 */
package com.garlanix.jcpt.data.vo;

public class DiffOrderItem {

    public int getOrderEnum() {
        return OrderEnum;
    }

    public void setOrderEnum(int orderEnum) {
        OrderEnum = orderEnum;
    }

    public String getOrderText() {
        return OrderText;
    }

    public void setOrderText(String orderText) {
        OrderText = orderText;
    }

    public String getOrderColor() {
        return OrderColor;
    }

    public void setOrderColor(String orderColor) {
        OrderColor = orderColor;
    }

    /**
     * Declared after the accessors. Until set, the code reads 0 and the text and colour read null.
     */
    private int OrderEnum;
    private String OrderText;
    private String OrderColor;
}
