package com.garlanix.jcpt.data.vo;

import java.util.List;

/**
 * One page of jygzList (simple valuation orders).
 */
public class JygzBean {

    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One valuation order; createTime is in milliseconds. status 2 done, 3 failed.
     */
    public static class ListBean {

        private String orderNo;
        private String styleName;
        private String vin;
        private long createTime;
        private int status;
        private int refinedStatus;
        private int c2bPrice;
        private int b2cPrice;
        private int isFineComment;
        private String reportUrl;
        private String checkReportUrl;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRefinedStatus() {
            return refinedStatus;
        }

        public void setRefinedStatus(int refinedStatus) {
            this.refinedStatus = refinedStatus;
        }

        public int getC2bPrice() {
            return c2bPrice;
        }

        public void setC2bPrice(int c2bPrice) {
            this.c2bPrice = c2bPrice;
        }

        public int getB2cPrice() {
            return b2cPrice;
        }

        public void setB2cPrice(int b2cPrice) {
            this.b2cPrice = b2cPrice;
        }

        public int getIsFineComment() {
            return isFineComment;
        }

        public void setIsFineComment(int isFineComment) {
            this.isFineComment = isFineComment;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public String getCheckReportUrl() {
            return checkReportUrl;
        }

        public void setCheckReportUrl(String checkReportUrl) {
            this.checkReportUrl = checkReportUrl;
        }
    }
}
