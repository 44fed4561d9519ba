/*
 * Describes one series model with id, name, image path, a group name and a flag marking whether it
 * is selected.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;

/**
 * 汽车型号
 */
public class ChooseStyleModeModel implements Serializable {

    private String id;
    private String name;
    private String modelImgPath;
    /**
     * The heat field is read and written only through the modelGroupName accessors and printed
     * under that label.
     */
    private String heat;
    // 是否被选择
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accessor names use lowercase modelimgpath while the field is modelImgPath.
     */
    public String getModelimgpath() {
        return modelImgPath;
    }

    public void setModelimgpath(String modelimgpath) {
        this.modelImgPath = modelimgpath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getModelGroupName() {
        return heat;
    }

    public void setModelGroupName(String modelGroupName) {
        this.heat = modelGroupName;
    }

    @Override
    public String toString() {
        // Prints all five fields; heat appears under modelGroupName and string fields that were
        // never set print as null.
        return "ChooseStyleModeModel{" +
                "Id='" + id + '\'' +
                ", Name='" + name + '\'' +
                ", modelimgpath='" + modelImgPath + '\'' +
                ", modelGroupName='" + heat + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
