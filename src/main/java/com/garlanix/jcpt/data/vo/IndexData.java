package com.garlanix.jcpt.data.vo;

/**
 * One entry of the home screen's order grid: its title (string), icon resource, the screen it
 * opens, and the count and red dot shown on it.
 */
public class IndexData {

    private String string;
    private int image;
    private Class<?> aClass;
    private DiffStatusItem diffStatusItem;
    private String number;
    private boolean showRedTip;
    private String url;

    public IndexData(String string, int image, Class<?> aClass) {
        this.string = string;
        this.image = image;
        this.aClass = aClass;
    }

    public IndexData(String string, Class<?> aClass, DiffStatusItem diffStatusItem) {
        this.string = string;
        this.aClass = aClass;
        this.diffStatusItem = diffStatusItem;
    }

    public String getString() {
        return string;
    }

    public int getImage() {
        return image;
    }

    public Class<?> getaClass() {
        return aClass;
    }

    public DiffStatusItem getDiffStatusItem() {
        return diffStatusItem;
    }

    public void setDiffStatusItem(DiffStatusItem diffStatusItem) {
        this.diffStatusItem = diffStatusItem;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isShowRedTip() {
        return showRedTip;
    }

    public void setShowRedTip(boolean showRedTip) {
        this.showRedTip = showRedTip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
