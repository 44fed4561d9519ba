/*
 * Carries one boolean flag between Android components as a Parcelable, encoded as a single byte;
 * CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class YGphotoData implements Parcelable {
    private boolean isPicConfig;

    public boolean isPicConfig() {
        return isPicConfig;
    }

    public void setPicConfig(boolean picConfig) {
        isPicConfig = picConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 for true and 0 for false, and it is the only byte in the parcel.
        dest.writeByte(this.isPicConfig ? (byte) 1 : (byte) 0);
    }

    protected YGphotoData(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 written above.
        this.isPicConfig = in.readByte() != 0;
    }

    public static final Parcelable.Creator<YGphotoData> CREATOR = new Parcelable.Creator<YGphotoData>() {
        @Override
        public YGphotoData createFromParcel(Parcel source) {
            return new YGphotoData(source);
        }

        @Override
        public YGphotoData[] newArray(int size) {
            return new YGphotoData[size];
        }
    };
}
