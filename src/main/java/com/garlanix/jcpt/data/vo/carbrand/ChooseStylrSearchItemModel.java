/*
 * One search hit in car selection, holding group name, make id, name and logo, series id and a
 * display name, all as strings.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;

public class ChooseStylrSearchItemModel implements Serializable {

    /**
     * Fields keep capitalised names matching the labels toString prints, while accessors use
     * standard bean casing such as getMakeId.
     */
    private String GroupName;
    private String MakeId;
    private String MakeName;
    private String MakeLogo;
    private String ModelId;
    private String Name;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getMakeId() {
        return MakeId;
    }

    public void setMakeId(String makeId) {
        MakeId = makeId;
    }

    /**
     * ModelId is the series id, kept apart from MakeId so a hit can point at both the make and the
     * series.
     */
    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMakeLogo() {
        return MakeLogo;
    }

    public void setMakeLogo(String makeLogo) {
        MakeLogo = makeLogo;
    }

    public String getMakeName() {
        return MakeName;
    }

    public void setMakeName(String makeName) {
        MakeName = makeName;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order; unset fields print as null.
        return "ChooseStylrSearchItemModel{" +
                "GroupName='" + GroupName + '\'' +
                ", MakeId='" + MakeId + '\'' +
                ", MakeName='" + MakeName + '\'' +
                ", MakeLogo='" + MakeLogo + '\'' +
                ", ModelId='" + ModelId + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
