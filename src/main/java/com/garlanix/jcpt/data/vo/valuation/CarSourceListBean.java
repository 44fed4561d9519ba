package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable listing of a car source: colour, discount price, full style name and a list of
 * detail entries. The setter stores the caller's list reference, and the getter hands back that
 * same reference. The list stays null until set.
 */
public class CarSourceListBean implements Serializable {
    private String color;
    /**
     * The price is held as a String, so formatting and any numeric conversion are up to the
     * caller.
     */
    private String discountPrice;
    private String styleFullName;
    private List<CarSourceDetailListBean> carSourceDetailList;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public List<CarSourceDetailListBean> getCarSourceDetailList() {
        return carSourceDetailList;
    }

    public void setCarSourceDetailList(List<CarSourceDetailListBean> carSourceDetailList) {
        this.carSourceDetailList = carSourceDetailList;
    }

}
