package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;
import java.util.List;

/**
 * A precise valuation: the car, its guide price (ncmsrp when a car score is present) and its price
 * by year, past and future.
 */
public class PreciseValuationModel implements Serializable {

    private String styleFullName;
    private String imgUrl;
    private String regDate;
    private Double mileage;
    private String cityName;
    private String environmentalStandard;
    private double guidePrice;
    private double ncmsrp;
    private String accurateCarScore;
    private List<Year2Price> futurePrice;
    private List<Year2Price> historyPrice;

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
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

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public double getNcmsrp() {
        return ncmsrp;
    }

    public void setNcmsrp(double ncmsrp) {
        this.ncmsrp = ncmsrp;
    }

    public String getAccurateCarScore() {
        return accurateCarScore;
    }

    public void setAccurateCarScore(String accurateCarScore) {
        this.accurateCarScore = accurateCarScore;
    }

    public List<Year2Price> getFuturePrice() {
        return futurePrice;
    }

    public void setFuturePrice(List<Year2Price> futurePrice) {
        this.futurePrice = futurePrice;
    }

    public List<Year2Price> getHistoryPrice() {
        return historyPrice;
    }

    public void setHistoryPrice(List<Year2Price> historyPrice) {
        this.historyPrice = historyPrice;
    }
}
