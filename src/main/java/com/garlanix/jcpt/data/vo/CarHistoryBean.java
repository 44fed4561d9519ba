package com.garlanix.jcpt.data.vo;

/**
 * Reply of createCarHistoryPriceOrder / createSimpleValuationOrder: the new order's number, its
 * report address and its creation time.
 */
public class CarHistoryBean {

    private String orderNo;
    private String reportUrl;
    private String time;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
