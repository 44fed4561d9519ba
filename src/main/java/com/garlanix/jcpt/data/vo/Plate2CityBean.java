package com.garlanix.jcpt.data.vo;

/**
 * Reply of loadPlate2City: the city a licence plate prefix belongs to.
 */
public class Plate2CityBean {

    private int cityId;
    private String cityName;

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
