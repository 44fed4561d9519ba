package com.garlanix.jcpt.data.vo;

/**
 * Form contents of an offline order, cached as JSON so the form can be restored. showProductTypeId
 * is the chosen product position, -1 for none.
 */
public class OfflineTaskData {

    private int userId;
    private String phoneName;
    private String phoneNumber;
    private String area;
    private String des;
    private String carCount;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private int showProductTypeId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getShowProductTypeId() {
        return showProductTypeId;
    }

    public void setShowProductTypeId(int showProductTypeId) {
        this.showProductTypeId = showProductTypeId;
    }
}
