/*
 * Carries one task record for display: order, vehicle, location, contact, scheduling, appraisal
 * and price details. Each value is held exactly as set through paired getters and setters, with no
 * checks or conversion. Prices, dates, times, mileage and the show-price flag are all text, so any
 * parsing or formatting is left to whoever reads them. Integer IDs start at 0 and string fields at
 * null until set. toString builds a one-line dump of most fields for logging.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseBean;

import java.io.Serializable;

/**
 * Implements Serializable so a whole instance, with the fields below, can go through Java object
 * serialization; it adds no custom read or write logic.
 */
public class TaskViewData extends BaseBean implements Serializable {
    /**
     * Plain text status; nothing here restricts which values it may hold.
     */
    private String status;
    /**
     * Capitalized field names are kept as declared; the setters take lowercase parameters, so a
     * bare assignment such as Id = id reaches the field without this.
     */
    private int Id;
    private String OrderNo;
    private int SourceId;
    private String SourceName;
    private String Vin;
    /**
     * Numeric IDs default to 0 when never set, which a reader cannot tell apart from an explicit
     * 0; the matching name fields are set separately and are not kept in step here.
     */
    private int ProvID;
    private int CityID;
    private String ProvName;
    private String CityName;
    private String CarLicense;
    private String LikeMan;
    private String LikeTel;
    private String ConfirmCertificates;
    private int SetGroupID;
    private String GroupName;
    /**
     * Start and end times are raw strings; no format is enforced, and no check keeps EndTime after
     * Starttime.
     */
    private String Starttime;
    private String EndTime;
    private String Des;
    private String ApprasieDes;
    /**
     * The appraisal price is text, not a number, so values such as an empty string pass through
     * unchanged and any arithmetic needs parsing by the caller.
     */
    private String ApprasiePrice;
    private String Buttonstr;
    //是否展示C2B评估价
    private String IsShowPrice;
    private String FullName;


    /**
     * Reads the appraise field declared further down; field order in the class does not affect
     * access.
     */
    public String getAppraise() {
        return appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    /**
     * Separate from ApprasiePrice and ApprasieDes; each has its own setter, and none of them
     * updates another.
     */
    private String appraise;
    public String getSalePriceB2C() {

        return SalePriceB2C;
    }

    public void setSalePriceB2C(String salePriceB2C) {
        SalePriceB2C = salePriceB2C;
    }

    public String getSalePriceC2B() {
        return SalePriceC2B;
    }

    public void setSalePriceC2B(String salePriceC2B) {
        SalePriceC2B = salePriceC2B;
    }


    private String SalePriceB2C;        //B2C建议售价
    private String SalePriceC2B;        //C2B建议购价


    private String LikeAddr;        //地址


    private String BusinessPrice;   //商家价格


    /**
     * Registration year and month are two separate strings; combining them into a date is left to
     * the caller.
     */
    private String regDateYear;
    private String regDateMonth;
    private String styleYear;
    /**
     * Mileage is text, so its unit and decimal form are whatever the setter received.
     */
    private String Mileage;


    public String getLikeAddr() {
        return LikeAddr;
    }

    public void setLikeAddr(String likeAddr) {
        LikeAddr = likeAddr;
    }


    public String getBusinessPrice() {
        return BusinessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        BusinessPrice = businessPrice;
    }


    public String getIsShowPrice() {
        return IsShowPrice;
    }

    public void setIsShowPrice(String isShowPrice) {
        IsShowPrice = isShowPrice;
    }


    public String getButtonstr() {
        return Buttonstr;
    }

    public void setButtonstr(String buttonstr) {
        Buttonstr = buttonstr;
    }

    /**
     * Setters overwrite without validation; passing null clears a string field.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setSourceId(int sourceId) {
        SourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setVin(String vin) {
        Vin = vin;
    }

    public void setProvID(int provID) {
        ProvID = provID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public void setProvName(String provName) {
        ProvName = provName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCarLicense(String carLicense) {
        CarLicense = carLicense;
    }

    public void setLikeMan(String likeMan) {
        LikeMan = likeMan;
    }

    public void setLikeTel(String likeTel) {
        LikeTel = likeTel;
    }

    public void setConfirmCertificates(String confirmCertificates) {
        ConfirmCertificates = confirmCertificates;
    }

    public void setSetGroupID(int setGroupID) {
        SetGroupID = setGroupID;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setStarttime(String starttime) {
        Starttime = starttime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setDes(String des) {
        Des = des;
    }

    public void setApprasieDes(String apprasieDes) {
        ApprasieDes = apprasieDes;
    }

    public void setApprasiePrice(String apprasiePrice) {
        ApprasiePrice = apprasiePrice;
    }

    /**
     * Getters return the stored value or reference directly, so a field never set reads as null or
     * 0.
     */
    public String getStatus() {
        return status;
    }

    public int getId() {
        return Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getSourceId() {
        return SourceId;
    }

    public String getSourceName() {
        return SourceName;
    }

    public String getVin() {
        return Vin;
    }

    public int getProvID() {
        return ProvID;
    }

    public int getCityID() {
        return CityID;
    }

    public String getProvName() {
        return ProvName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCarLicense() {
        return CarLicense;
    }

    public String getLikeMan() {
        return LikeMan;
    }

    public String getLikeTel() {
        return LikeTel;
    }

    public String getConfirmCertificates() {
        return ConfirmCertificates;
    }

    public int getSetGroupID() {
        return SetGroupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getStarttime() {
        return Starttime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getDes() {
        return Des;
    }

    public String getApprasieDes() {
        return ApprasieDes;
    }

    public String getApprasiePrice() {
        return ApprasiePrice;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }


    public String getRegDateYear() {
        return regDateYear;
    }

    public void setRegDateYear(String regDateYear) {
        this.regDateYear = regDateYear;
    }

    public String getRegDateMonth() {
        return regDateMonth;
    }

    public void setRegDateMonth(String regDateMonth) {
        this.regDateMonth = regDateMonth;
    }

    public String getStyleYear() {
        return styleYear;
    }

    public void setStyleYear(String styleYear) {
        this.styleYear = styleYear;
    }

    public String getMileage() {
        return Mileage;
    }

    public void setMileage(String mileage) {
        Mileage = mileage;
    }


    @Override
    public String toString() {
        // Builds the log line field by field: strings are wrapped in single quotes and show as
        // 'null' when unset, while ints print bare, so an unset instance starts status='null',
        // Id=0. The appraise, SalePriceB2C, SalePriceC2B, LikeAddr and BusinessPrice fields are
        // not part of this chain, so a new field shows up here only if it is appended by hand.
        return "TaskViewData{" +
                "status='" + status + '\'' +
                ", Id=" + Id +
                ", OrderNo='" + OrderNo + '\'' +
                ", SourceId=" + SourceId +
                ", SourceName='" + SourceName + '\'' +
                ", Vin='" + Vin + '\'' +
                ", ProvID=" + ProvID +
                ", CityID=" + CityID +
                ", ProvName='" + ProvName + '\'' +
                ", CityName='" + CityName + '\'' +
                ", CarLicense='" + CarLicense + '\'' +
                ", LikeMan='" + LikeMan + '\'' +
                ", LikeTel='" + LikeTel + '\'' +
                ", ConfirmCertificates='" + ConfirmCertificates + '\'' +
                ", SetGroupID=" + SetGroupID +
                ", GroupName='" + GroupName + '\'' +
                ", Starttime='" + Starttime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", Des='" + Des + '\'' +
                ", ApprasieDes='" + ApprasieDes + '\'' +
                ", ApprasiePrice='" + ApprasiePrice + '\'' +
                ", Buttonstr='" + Buttonstr + '\'' +
                ", IsShowPrice='" + IsShowPrice + '\'' +
                ", FullName='" + FullName + '\'' +
                ", regDateYear='" + regDateYear + '\'' +
                ", regDateMonth='" + regDateMonth + '\'' +
                ", styleYear='" + styleYear + '\'' +
                ", Mileage='" + Mileage + '\'' +
                '}';
    }
}
