package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

/**
 * Reply of loadCity / loadAllCity: the cities of one province (or all cities).
 */
public class CityList extends BaseObject {

    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }
}
