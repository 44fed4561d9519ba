/*
 * Groups a list of style entries under one group name, one such group per entry of the year group
 * list in ChooseStyleResult.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;
import java.util.List;

/**
 * 车款
 */
public class ChooseStyleGroupModel implements Serializable {

    private String groupName;
    private List<ChooseStyleModel> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The getter and setter expose the field list under the name styleList, so both accessor names
     * differ from the field name.
     */
    public List<ChooseStyleModel> getStyleList() {
        return list;
    }

    public void setStyleList(List<ChooseStyleModel> styleList) {
        this.list = styleList;
    }

    @Override
    public String toString() {
        // The group name is printed under the label Year, and a null list prints as null.
        return "ChooseStyleGroupModel{" +
                "Year='" + groupName + '\'' +
                ", StyleList=" + list +
                '}';
    }
}
