package com.garlanix.pricechange.phone;

import java.io.Serializable;

/**
 * The car picked in the brand/series/style chooser: brand, series (mode) and style, the style's
 * year and guide price (nowMsrp, 10,000 yuan), and the registration months allowed for it (minYEAR
 * to maxYEAR, "yyyy-MM"). A brand-only or series-only pick leaves the later parts unset.
 */
public class JzgCarChooseStyle implements Serializable {

    private int brandId;
    private String brandName;
    private String brandLogo;
    private String brandGroupName;
    private int modeId;
    private String modeName;
    private String modelGroupName;
    private int id;
    private String name;
    private String fullName;
    private String styleGroupName;
    private int year;
    private String nowMsrp;
    private String minYEAR;
    private String maxYEAR;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandGroupName() {
        return brandGroupName;
    }

    public void setBrandGroupName(String brandGroupName) {
        this.brandGroupName = brandGroupName;
    }

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public void setModelGroupName(String modelGroupName) {
        this.modelGroupName = modelGroupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setStyleGroupName(String styleGroupName) {
        this.styleGroupName = styleGroupName;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getNowMsrp() {
        return nowMsrp;
    }

    public void setNowMsrp(String nowMsrp) {
        this.nowMsrp = nowMsrp;
    }

    public void setMinYEAR(String minYEAR) {
        this.minYEAR = minYEAR;
    }

    public void setMaxYEAR(String maxYEAR) {
        this.maxYEAR = maxYEAR;
    }
}
