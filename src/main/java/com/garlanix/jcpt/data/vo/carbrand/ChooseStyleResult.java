/*
 * Result of a style lookup with style groups by year plus gearbox and displacement filter lists,
 * all three starting as empty ArrayLists.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取车款集合
 */
public class ChooseStyleResult extends BaseObject {

    private List<ChooseStyleGroupModel> yearGroupList = new ArrayList<>();
    /**
     * Gearbox and displacement options share the ChooseStyleFilterModel element type, so each list
     * keeps them apart.
     */
    private List<ChooseStyleFilterModel> gearBoxList = new ArrayList<>();
    private List<ChooseStyleFilterModel> displacementList = new ArrayList<>();

    public List<ChooseStyleGroupModel> getYearGroupList() {
        return yearGroupList;
    }

    public void setYearGroupList(List<ChooseStyleGroupModel> yearGroupList) {
        this.yearGroupList = yearGroupList;
    }

    public List<ChooseStyleFilterModel> getGearBoxList() {
        return gearBoxList;
    }

    /**
     * Parameter names differ from the fields, but each setter assigns only its own field; passing
     * null drops the empty default.
     */
    public void setGearBoxList(List<ChooseStyleFilterModel> fear) {
        this.gearBoxList = fear;
    }

    public List<ChooseStyleFilterModel> getDisplacementList() {
        return displacementList;
    }

    public void setDisplacementList(List<ChooseStyleFilterModel> displacement) {
        this.displacementList = displacement;
    }
}
