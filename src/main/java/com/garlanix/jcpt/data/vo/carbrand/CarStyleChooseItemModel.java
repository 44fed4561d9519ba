package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;

/**
 * A search hit of the brand/series search: the brand (makeId, makeName, logoUrl, groupName) and
 * the series (modelId, name).
 */
public class CarStyleChooseItemModel implements Serializable {

    private int makeId;
    private String makeName;
    private String logoUrl;
    private String groupName;
    private int modelId;
    private String name;

    public int getMakeId() {
        return makeId;
    }

    public void setMakeId(int makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
