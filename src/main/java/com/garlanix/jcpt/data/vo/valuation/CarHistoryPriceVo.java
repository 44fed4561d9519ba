package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * A past deal of the same style: when it was traded and first registered, its mileage and price
 * (both in 10,000).
 */
public class CarHistoryPriceVo implements Serializable {

    private String publishDate;
    private String buyCarDate;
    private double mileage;
    private double price;

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getBuyCarDate() {
        return buyCarDate;
    }

    public void setBuyCarDate(String buyCarDate) {
        this.buyCarDate = buyCarDate;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
