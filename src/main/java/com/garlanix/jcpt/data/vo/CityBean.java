package com.garlanix.jcpt.data.vo;

import java.util.List;

/**
 * One letter group of GetAreaCityProvince: the provinces (or cities) whose names start with
 * groupName.
 */
public class CityBean {

    private String groupName;
    private List<CityVo> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<CityVo> getList() {
        return list;
    }

    public void setList(List<CityVo> list) {
        this.list = list;
    }
}
