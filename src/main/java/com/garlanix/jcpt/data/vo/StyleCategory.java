/*
 * Groups Style entries under a Year string and can travel either as Serializable or as Parcelable;
 * the parcel form holds the year, then the typed style list.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StyleCategory extends BaseBean implements Serializable, Parcelable {

    private String Year;
    /**
     * Starts as an empty list, so a new category never has a null list; the Parcel constructor and
     * setStyleList replace it, and setStyleList also accepts null.
     */
    private List<Style> StyleList = new ArrayList<>();

    public StyleCategory() {

    }

    protected StyleCategory(Parcel in) {
        Year = in.readString();
        // Pairs with writeTypedList, which stores no class names per element, so Style.CREATOR
        // must be named here.
        StyleList = in.createTypedArrayList(Style.CREATOR);
    }

    public List<Style> getStyleList() {
        return StyleList;
    }

    public void setStyleList(List<Style> styleList) {
        StyleList = styleList;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    @Override
    public String toString() {
        // The list's own toString calls toString on each Style, so this output depends on Style's
        // format.
        return "StyleCategory{" +
                "StyleList=" + StyleList +
                ", Year='" + Year + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Year);
        dest.writeTypedList(StyleList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StyleCategory> CREATOR = new Creator<StyleCategory>() {
        @Override
        public StyleCategory createFromParcel(Parcel in) {
            return new StyleCategory(in);
        }

        @Override
        public StyleCategory[] newArray(int size) {
            return new StyleCategory[size];
        }
    };
}
