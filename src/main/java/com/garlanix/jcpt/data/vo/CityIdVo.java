package com.garlanix.jcpt.data.vo;

/**
 * Reply of loadCityInfo: the province and city a located city name belongs to.
 */
public class CityIdVo {

    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
