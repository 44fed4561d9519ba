package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * How age, mileage and colour affect the valued price, as texts.
 */
public class PriceAnalysis implements Serializable {

    private String carAge;
    private String mileage;
    private String color;

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
