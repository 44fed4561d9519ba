/*
 * Groups make entries under one group name, the element type of the grouped make lists in
 * ChooseCarMake and ChooseStyleMakeResult.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;
import java.util.List;

/**
 * 汽车品牌组组合
 */
public class ChooseStyleMakeGroupModel implements Serializable {
    private String groupName;
    private List<ChooseStyleMakeModel> list;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChooseStyleMakeModel> getList() {
        return list;
    }

    /**
     * Stores the given reference as is, so a later change to that list shows through this group.
     */
    public void setList(List<ChooseStyleMakeModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the group name and then the list's own toString under the label MakeList.
        return "ChooseStyleMakeGroupModel{" +
                "GroupName='" + groupName + '\'' +
                ", MakeList=" + list +
                '}';
    }
}
