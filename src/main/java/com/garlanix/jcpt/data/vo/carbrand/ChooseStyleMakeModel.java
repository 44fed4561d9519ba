package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;

/**
 * A car brand of getMakeList; groupName is its initial letter, isSelect its chosen state.
 */
public class ChooseStyleMakeModel implements Serializable {

    private String makeId;
    private String makeName;
    private String makeLogo;
    private String groupName;
    private boolean isSelect = false;

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getMakeLogo() {
        return makeLogo;
    }

    public void setMakeLogo(String makeLogo) {
        this.makeLogo = makeLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
