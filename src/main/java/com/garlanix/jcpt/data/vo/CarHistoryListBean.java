package com.garlanix.jcpt.data.vo;

import java.util.List;

/**
 * One page of carHistoryList (vehicle history reports).
 */
public class CarHistoryListBean {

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
     * One report order. handlestatus 1 in progress, 2 done, 3 failed.
     */
    public static class ListBean {

        private String orderno;
        private String stylename;
        private String vin;
        private String createtime;
        private int status;
        private int handlestatus;
        private int c2bprice;
        private int b2cprice;
        private int isFineComment;
        private String reportUrl;
        private String checkReportUrl;

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getStylename() {
            return stylename;
        }

        public void setStylename(String stylename) {
            this.stylename = stylename;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getHandlestatus() {
            return handlestatus;
        }

        public void setHandlestatus(int handlestatus) {
            this.handlestatus = handlestatus;
        }

        public int getC2bprice() {
            return c2bprice;
        }

        public void setC2bprice(int c2bprice) {
            this.c2bprice = c2bprice;
        }

        public int getB2cprice() {
            return b2cprice;
        }

        public void setB2cprice(int b2cprice) {
            this.b2cprice = b2cprice;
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
