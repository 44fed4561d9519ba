package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One car colour of getColorEnum: code is the colour id sent back to the server, color a #RRGGBB
 * swatch. checkedposition is the list position of the colour picked last; selected marks the row
 * chosen in the picker.
 */
public class CarColorBean implements Parcelable {

    private int code;
    private String name;
    private String color;
    private int checkedposition;
    private boolean selected;

    public CarColorBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCheckedposition() {
        return checkedposition;
    }

    public void setCheckedposition(int checkedposition) {
        this.checkedposition = checkedposition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeInt(this.checkedposition);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected CarColorBean(Parcel in) {
        this.code = in.readInt();
        this.name = in.readString();
        this.color = in.readString();
        this.checkedposition = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<CarColorBean> CREATOR = new Creator<CarColorBean>() {
        @Override
        public CarColorBean createFromParcel(Parcel source) {
            return new CarColorBean(source);
        }

        @Override
        public CarColorBean[] newArray(int size) {
            return new CarColorBean[size];
        }
    };
}
