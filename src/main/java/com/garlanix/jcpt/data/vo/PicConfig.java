package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

/**
 * Reply of getPicParameter: the picture settings of the user's account.
 */
public class PicConfig extends BaseObject {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * picParameter is the picture setting; surplusMsg, when not empty, is a warning shown on the order
     * form.
     */
    public static class DataBean {

        private int picParameter;
        private String surplusMsg;

        public int getPicParameter() {
            return picParameter;
        }

        public void setPicParameter(int picParameter) {
            this.picParameter = picParameter;
        }

        public String getSurplusMsg() {
            return surplusMsg;
        }

        public void setSurplusMsg(String surplusMsg) {
            this.surplusMsg = surplusMsg;
        }
    }
}
