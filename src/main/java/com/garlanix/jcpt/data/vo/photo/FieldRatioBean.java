package com.garlanix.jcpt.data.vo.photo;

/**
 * Weight of one licence field in the completeness score (getSourceFiled). isCheck 1 marks a field
 * that must be filled.
 */
public class FieldRatioBean {

    private String name;
    private int accelerateRatio;
    private int isCheck;

    public FieldRatioBean() {
    }

    public FieldRatioBean(String name, int accelerateRatio) {
        this.name = name;
        this.accelerateRatio = accelerateRatio;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAccelerateRatio() {
        return accelerateRatio;
    }

    public int getIsCheck() {
        return isCheck;
    }
}
