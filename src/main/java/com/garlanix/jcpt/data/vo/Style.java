package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A style entry of StyleCategory; it carries no fields of its own.
 */
public class Style implements Parcelable {

    public Style() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Style(Parcel in) {
    }

    public static final Creator<Style> CREATOR = new Creator<Style>() {
        @Override
        public Style createFromParcel(Parcel source) {
            return new Style(source);
        }

        @Override
        public Style[] newArray(int size) {
            return new Style[size];
        }
    };
}
