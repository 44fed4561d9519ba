/*
 * Public-field record for one paid valuation order, carrying city, vehicle, price, status and
 * timestamp data. It has no behaviour of its own beyond what BaseBean supplies.
 */
package com.garlanix.jcpt.data.vo.valuation;

import com.garlanix.jcpt.base.BaseBean;

public class AccurateValuationRecordBean extends BaseBean {

    public int cityId;
    public String cityName;
    public double orderPrice;
    public String createTime;
    public double payPrice;
    public int orderStatus;
    public int goodsId;
    public String updateTime;
    public String goodsName;
    public String orderId;
    /**
     * Mileage, dates, the plate number and the VIN stay as raw strings, so no parsing or
     * validation happens here.
     */
    public String mileage;
    public int confirmStatus;
    public int payStatus;
    public String plateNumber;
    public String styleFullName;
    public int flag;
    public String regDate;
    public String vin;
}
