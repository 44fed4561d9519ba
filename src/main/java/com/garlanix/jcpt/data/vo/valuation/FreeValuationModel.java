/*
 * Valuation result model for a free valuation of a vehicle. It holds identity fields for make,
 * model and style, city and purchase data, new-car discount bounds, nested appraisal prices by
 * trade type, and history, future and trade-record lists. It extends ResponseJson, so any
 * response-wrapper state comes from that parent rather than from these fields. Every list and
 * object accessor stores or returns the caller's reference directly, so changes to a returned list
 * show up in the model. Reference-typed fields stay null until set.
 */
package com.garlanix.jcpt.data.vo.valuation;

import com.garlanix.jcpt.base.ResponseJson;

import java.io.Serializable;
import java.util.List;

public class FreeValuationModel extends ResponseJson implements Serializable {
    private List<String> addConfig;
    private List<CarStyleConfigModel> carStyleConfig;

    /**
     * cityId and cityName are set separately, and nothing keeps them consistent with each other.
     */
    private int cityId;

    /**
     * id, reportId, styleId, modelId and makeId are independent ints with no link enforced between
     * them here.
     */
    private int id;
    private String buyCarDate;
    private String cityName;
    private String discharge;
    /**
     * A boxed Double, unlike the other numeric fields, so it can be null when no mileage was
     * supplied.
     */
    private Double mileage;
    /**
     * The low and up discount prices are stored independently, and nothing checks that low is at
     * most up.
     */
    private double newCarDiscountLowPrice;
    private double newCarDiscountUpPrice;
    private int reportId;

    private int modelId;
    private String modelName;
    private int modelLevel;
    private String modelLevelName;
    private int makeId;
    private String makeName;
    private String styleFullName;
    private int styleId;
    private double guidePrice;
    private int hedgeRatioRank;
    private String imgUrl;
    /**
     * Holds the four per-trade-type prices. It is null when no appraisal was set, so callers must
     * check before reading B2B, B2C, C2B or C2C prices.
     */
    private AppraisePrice allAppraisePrice;
    private String shareUrl;
    /**
     * futurePrice and historyPrice share the Year2Price element type and differ only in which
     * setter filled them.
     */
    private List<Year2Price> futurePrice;
    private List<Year2Price> historyPrice;
    private List<TradeHistoryBean> tradeHistory;

    public List<String> getAddConfig() {
        return addConfig;
    }

    public void setAddConfig(List<String> addConfig) {
        this.addConfig = addConfig;
    }

    public List<CarStyleConfigModel> getCarStyleConfig() {
        return carStyleConfig;
    }

    public void setCarStyleConfig(List<CarStyleConfigModel> carStyleConfig) {
        this.carStyleConfig = carStyleConfig;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Year2Price> getHistoryPrice() {
        return historyPrice;
    }

    public void setHistoryPrice(List<Year2Price> historyPrice) {
        this.historyPrice = historyPrice;
    }

    public AppraisePrice getAllAppraisePrice() {

        return allAppraisePrice;
    }

    public void setAllAppraisePrice(AppraisePrice allAppraisePrice) {
        this.allAppraisePrice = allAppraisePrice;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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

    public double getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
    }

    public int getHedgeRatioRank() {
        return hedgeRatioRank;
    }

    public void setHedgeRatioRank(int hedgeRatioRank) {
        this.hedgeRatioRank = hedgeRatioRank;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    /**
     * The mileage accessors use the spelling mielage. This getter returns the boxed value, so
     * assigning it to a double throws NullPointerException when mileage is null.
     */
    public Double getMielage() {
        return mileage;
    }

    /**
     * Stores the boxed value as given, including null.
     */
    public void setMielage(Double mielage) {
        this.mileage = mielage;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getModelLevel() {
        return modelLevel;
    }

    public void setModelLevel(int modelLevel) {
        this.modelLevel = modelLevel;
    }

    public String getModelLevelName() {
        return modelLevelName;
    }

    public void setModelLevelName(String modelLevelName) {
        this.modelLevelName = modelLevelName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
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

    public String getBuyCarDate() {
        return buyCarDate;
    }

    public void setBuyCarDate(String buyCarDate) {
        this.buyCarDate = buyCarDate;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public String getStyleFullName() {
        return styleFullName;
    }

    public void setStyleFullName(String styleFullName) {
        this.styleFullName = styleFullName;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<Year2Price> getFuturePrice() {
        return futurePrice;
    }

    public void setFuturePrice(List<Year2Price> futurePrice) {
        this.futurePrice = futurePrice;
    }

    public List<TradeHistoryBean> getTradeHistory() {
        return tradeHistory;
    }

    public void setTradeHistory(List<TradeHistoryBean> tradeHistory) {
        this.tradeHistory = tradeHistory;
    }

}
