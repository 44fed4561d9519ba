package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;

/**
 * A valuation from the history list: the car and its guide and discounted new-car prices (10,000
 * yuan).
 */
public class HistoryValuationModel implements Serializable {

    private String styleName;
    private String imgUrl;
    private String regDate;
    private Double mileage;
    private String cityName;
    private String environmentalStandard;
    private String guidePrice;
    private double newCarDiscountLowPrice;
    private double newCarDiscountUpPrice;

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEnvironmentalStandard() {
        return environmentalStandard;
    }

    public void setEnvironmentalStandard(String environmentalStandard) {
        this.environmentalStandard = environmentalStandard;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public double getNewCarDiscountLowPrice() {
        return newCarDiscountLowPrice;
    }

    public void setNewCarDiscountLowPrice(double newCarDiscountLowPrice) {
        this.newCarDiscountLowPrice = newCarDiscountLowPrice;
    }

    public double getNewCarDiscountUpPrice() {
        return newCarDiscountUpPrice;
    }

    public void setNewCarDiscountUpPrice(double newCarDiscountUpPrice) {
        this.newCarDiscountUpPrice = newCarDiscountUpPrice;
    }
}
