package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * A traded car of the same style: its registration and trade dates, mileage and price.
 */
public class TradeHistoryBean implements Serializable {

    private String fullName;
    private String purchaseDate;
    private Double mileage;
    private double listingPrice;
    private String publishDate;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public double getListingPrice() {
        return listingPrice;
    }

    public void setListingPrice(double listingPrice) {
        this.listingPrice = listingPrice;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
