/*
 * Result of a series lookup that holds the series groups in one list, starting as an empty
 * ArrayList.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取车系返回车组
 */
public class ChooseStyleModeResult extends BaseObject {

    private List<ChooseStyleModeGroupModel> manufacturerList = new ArrayList<>();

    public List<ChooseStyleModeGroupModel> getManufacturerList() {
        return manufacturerList;
    }

    /**
     * Replaces the list reference, so passing null removes the empty default.
     */
    public void setManufacturerList(List<ChooseStyleModeGroupModel> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }
}
