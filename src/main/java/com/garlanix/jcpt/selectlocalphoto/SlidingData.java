package com.garlanix.jcpt.selectlocalphoto;

/**
 * One row of the sliding drawer on the photo preview: the field's name, its input type
 * (0 typed text, 1 picked from a list or a date), the value it starts with, its weight in the
 * completion ratio and whether it must be filled (isCheck 1).
 */
public class SlidingData {

    private String name;
    private int type;
    private String value;
    private int proportion;
    private int isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
