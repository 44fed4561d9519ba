package com.garlanix.jcpt.data.vo.carbrand;

import java.io.Serializable;

/**
 * A car style of getStyleList. year is the model year, nextYear the last year it was sold, nowMsrp
 * the guide price in 10,000 yuan.
 */
public class ChooseStyleModel implements Serializable {

    private String id;
    private String name;
    private String fullName;
    private String year;
    private String nextYear;
    private String nowMsrp;
    private String styleGroupName;
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getNextYear() {
        return nextYear;
    }

    public void setNextYear(String nextYear) {
        this.nextYear = nextYear;
    }

    public String getNowMsrp() {
        return nowMsrp;
    }

    public void setNowMsrp(String nowMsrp) {
        this.nowMsrp = nowMsrp;
    }

    public String getStyleGroupName() {
        return styleGroupName;
    }

    public void setStyleGroupName(String styleGroupName) {
        this.styleGroupName = styleGroupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
