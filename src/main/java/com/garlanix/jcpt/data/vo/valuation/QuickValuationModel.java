package com.garlanix.jcpt.data.vo.valuation;

import java.io.Serializable;
import java.util.List;

/**
 * Result of getFastAppraiseResult. Prices are in 10,000 yuan; appraisePrice holds each trade
 * type's price for the three conditions (a excellent, b good, c poor), and each condition list
 * describes that level in three entries.
 */
public class QuickValuationModel implements Serializable {

    private String styleName;
    private String imgUrl;
    private String buyCarDate;
    private Double mileage;
    private String cityName;
    private String discharge;
    private double newPrice;
    private AppraisePrice appraisePrice;
    private List<ConditionBean> excellentCondition;
    private List<ConditionBean> goodCondition;
    private List<ConditionBean> poorCondition;
    private List<FeturePriceBean> estimateFastResidualVos;
    private List<CarHistoryPriceVo> carHistoryPriceVoList;
    private PriceAnalysis priceAnalysis;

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

    public String getBuyCarDate() {
        return buyCarDate;
    }

    public void setBuyCarDate(String buyCarDate) {
        this.buyCarDate = buyCarDate;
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

    public String getDischarge() {
        return discharge;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public AppraisePrice getAppraisePrice() {
        return appraisePrice;
    }

    public void setAppraisePrice(AppraisePrice appraisePrice) {
        this.appraisePrice = appraisePrice;
    }

    public List<ConditionBean> getExcellentCondition() {
        return excellentCondition;
    }

    public void setExcellentCondition(List<ConditionBean> excellentCondition) {
        this.excellentCondition = excellentCondition;
    }

    public List<ConditionBean> getGoodCondition() {
        return goodCondition;
    }

    public void setGoodCondition(List<ConditionBean> goodCondition) {
        this.goodCondition = goodCondition;
    }

    public List<ConditionBean> getPoorCondition() {
        return poorCondition;
    }

    public void setPoorCondition(List<ConditionBean> poorCondition) {
        this.poorCondition = poorCondition;
    }

    public List<FeturePriceBean> getEstimateFastResidualVos() {
        return estimateFastResidualVos;
    }

    public void setEstimateFastResidualVos(List<FeturePriceBean> estimateFastResidualVos) {
        this.estimateFastResidualVos = estimateFastResidualVos;
    }

    public List<CarHistoryPriceVo> getCarHistoryPriceVoList() {
        return carHistoryPriceVoList;
    }

    public void setCarHistoryPriceVoList(List<CarHistoryPriceVo> carHistoryPriceVoList) {
        this.carHistoryPriceVoList = carHistoryPriceVoList;
    }

    public PriceAnalysis getPriceAnalysis() {
        return priceAnalysis;
    }

    public void setPriceAnalysis(PriceAnalysis priceAnalysis) {
        this.priceAnalysis = priceAnalysis;
    }

    /**
     * What a condition level means for one aspect (appearance, trim, mechanics).
     */
    public static class ConditionBean implements Serializable {

        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
