/*
 * Holds a dealer's name and code as strings that start empty rather than null, so reads return ""
 * until a setter stores something else.
 */
package com.garlanix.jcpt.data.vo;

public class DealersBean {
    /**
     * 经销商名称
     */
    String  dealerUserName="";
    /**  经销商  */
    String dealerUserCode="";

    public String getDealerUserName() {
        return dealerUserName;
    }

    public void setDealerUserName(String dealerUserName) {
        this.dealerUserName = dealerUserName;
    }

    public String getDealerUserCode() {
        return dealerUserCode;
    }

    public void setDealerUserCode(String dealerUserCode) {
        this.dealerUserCode = dealerUserCode;
    }
}
