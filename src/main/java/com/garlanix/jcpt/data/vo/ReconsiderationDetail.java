package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

/**
 * Reply of getReconsiderationDetail: the reconsideration request filed for an order.
 */
public class ReconsiderationDetail extends BaseObject {

    private Obj Data;

    public Obj getData() {
        return Data;
    }

    public void setData(Obj Data) {
        this.Data = Data;
    }

    /**
     * The request's text, the two prices asked for and its media.
     */
    public static class Obj {

        private String txt;
        private String assessmentPrice;
        private String salePrice;
        private List<ListBean> list;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getAssessmentPrice() {
            return assessmentPrice;
        }

        public void setAssessmentPrice(String assessmentPrice) {
            this.assessmentPrice = assessmentPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * A picture (types 1) or video (types 2, timelenth seconds long) of the request.
     */
    public static class ListBean {

        private int itemId;
        private int types;
        private String url;
        private int timelenth;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getTypes() {
            return types;
        }

        public void setTypes(int types) {
            this.types = types;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTimelenth() {
            return timelenth;
        }

        public void setTimelenth(int timelenth) {
            this.timelenth = timelenth;
        }
    }
}
