package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * The dealer buying price (10,000 yuan) in one year.
 */
public class Year2Price implements Serializable {

    private String year;
    private double c2bPrice;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public double getC2bPrice() {
        return c2bPrice;
    }

    public void setC2bPrice(double c2bPrice) {
        this.c2bPrice = c2bPrice;
    }
}
