/*
 * Groups series models under one name, exposed through accessors as manufacturerName and modelList
 * although the fields are groupName and list.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;
import java.util.List;

/**
 * 车型系列组
 */

public class ChooseStyleModeGroupModel implements Serializable {

    private String groupName;
    private List<ChooseStyleModeModel> list;

    /**
     * Manufacturer name is the accessor name for the groupName field.
     */
    public String getManufacturerName() {
        return groupName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.groupName = manufacturerName;
    }

    public List<ChooseStyleModeModel> getModelList() {
        return list;
    }

    public void setModelList(List<ChooseStyleModeModel> modelList) {
        this.list = modelList;
    }

    @Override
    public String toString() {
        // Labels follow the accessor names, ManufacturerName and ModelList, rather than the field
        // names.
        return "ChooseStyleModeGroupModel{" +
                "ManufacturerName='" + groupName + '\'' +
                ", ModelList=" + list +
                '}';
    }
}
