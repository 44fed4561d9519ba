/*
 * Pairs one chosen make with one chosen series model in a single Serializable value.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;

/**
 * 带有车品牌与车系的组合VO
 */
public class ChooseCarModel implements Serializable {

    private ChooseStyleMakeModel make;
    /**
     * Both fields stay null until set, so a half-filled selection shows up as a null make or mode.
     */
    private ChooseStyleModeModel mode;

    public ChooseStyleMakeModel getMake() {
        return make;
    }

    public void setMake(ChooseStyleMakeModel make) {
        this.make = make;
    }

    public ChooseStyleModeModel getMode() {
        return mode;
    }

    public void setMode(ChooseStyleModeModel mode) {
        this.mode = mode;
    }
}
