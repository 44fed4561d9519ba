package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The colour chosen in the colour pop-up: textname is the text shown for it, from names the screen
 * that opened the pop-up.
 */
public class ChooseColor extends CarColorBean implements Parcelable {

    private String from;
    private String textname;

    public ChooseColor() {
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTextname() {
        return textname;
    }

    public void setTextname(String textname) {
        this.textname = textname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.from);
        dest.writeString(this.textname);
    }

    protected ChooseColor(Parcel in) {
        super(in);
        this.from = in.readString();
        this.textname = in.readString();
    }

    public static final Creator<ChooseColor> CREATOR = new Creator<ChooseColor>() {
        @Override
        public ChooseColor createFromParcel(Parcel source) {
            return new ChooseColor(source);
        }

        @Override
        public ChooseColor[] newArray(int size) {
            return new ChooseColor[size];
        }
    };
}
