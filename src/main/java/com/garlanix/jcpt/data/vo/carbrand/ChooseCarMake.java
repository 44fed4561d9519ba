/*
 * Holds a make-selection payload as two lists: a flat list of highlighted makes and a list of make
 * groups, each group holding makes under one group name.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

public class ChooseCarMake extends BaseObject {

    /**
     * Both lists start null, unlike the empty defaults in ChooseStyleMakeResult, so callers must
     * check before iterating.
     */
    private List<ChooseStyleMakeModel> hotMakeList;

    private List<ChooseStyleMakeGroupModel> makeGroupList;

    public List<ChooseStyleMakeModel> getHotMakeList() {
        return hotMakeList;
    }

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
