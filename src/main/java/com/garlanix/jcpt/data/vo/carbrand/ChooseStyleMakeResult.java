/*
 * Result holder for make selection with a hot make list and a grouped make list, both starting as
 * empty ArrayLists so a new instance can be iterated without null checks.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import java.util.ArrayList;
import java.util.List;

public class ChooseStyleMakeResult {

    private List<ChooseStyleMakeModel> hotMakeList = new ArrayList<>();
    private List<ChooseStyleMakeGroupModel> makeGroupList = new ArrayList<>();

    public List<ChooseStyleMakeModel> getHotMakeList() {
        return hotMakeList;
    }

    /**
     * Setters replace the list reference outright, so passing null drops the empty-list default.
     */
    public void setHotMakeList(List<ChooseStyleMakeModel> hotMakeList) {
        this.hotMakeList = hotMakeList;
    }

    public List<ChooseStyleMakeGroupModel> getMakeGroupList() {
        return makeGroupList;
    }

    public void setMakeGroupList(List<ChooseStyleMakeGroupModel> makeGroupList) {
        this.makeGroupList = makeGroupList;
    }
}
