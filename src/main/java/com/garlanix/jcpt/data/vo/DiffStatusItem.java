/*
 * Holds one status entry keyed by a field name, with a status text, an int FieldEnum code and an
 * int ShowReport flag, each a plain field with a getter and setter; constructors set the name and
 * optionally ShowReport, and everything else stays null or 0.
 */
package com.garlanix.jcpt.data.vo;

public class DiffStatusItem {

    int FieldEnum;
    String StatusText,FieldName;
    int ShowReport;

    public DiffStatusItem(String fieldName, int showReport) {
        FieldName = fieldName;
        ShowReport = showReport;
    }

    /**
     * Leaves ShowReport at 0, which cannot be told apart from an explicit 0 passed to the
     * two-argument constructor.
     */
    public DiffStatusItem(String fieldName) {
        FieldName = fieldName;
    }

    public int getFieldEnum() {
        return FieldEnum;
    }

    public void setFieldEnum(int FieldEnum) {
        this.FieldEnum = FieldEnum;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public int getShowReport() {
        return ShowReport;
    }

    public void setShowReport(int showReport) {
        ShowReport = showReport;
    }
}
