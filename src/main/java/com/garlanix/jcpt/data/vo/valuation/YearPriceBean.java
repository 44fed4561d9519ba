package com.garlanix.jcpt.data.vo.valuation;

/**
 * One point of a price chart: its label and the price as text.
 */
public class YearPriceBean {

    private String date;
    private String business;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }
}
