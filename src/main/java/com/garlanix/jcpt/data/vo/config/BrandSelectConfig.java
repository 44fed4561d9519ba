/*
 * Parcelable holder for two SelectItem settings, JY and CS, written to and read from a Parcel in
 * that fixed order.
 */
package com.garlanix.jcpt.data.vo.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandSelectConfig implements Parcelable {

    SelectItem JY;
    SelectItem CS;

    public SelectItem getJY() {
        return JY;
    }

    public void setJY(SelectItem JY) {
        this.JY = JY;
    }

    public SelectItem getCS() {
        return CS;
    }

    public void setCS(SelectItem CS) {
        this.CS = CS;
    }


    @Override
    public int describeContents() {
        // Returns 0 because neither field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // JY is written before CS, and readFromParcel and the Parcel constructor read in the same
        // order; swapping one side would put each item in the other's field.
        dest.writeParcelable(this.JY, flags);
        dest.writeParcelable(this.CS, flags);
    }

    public void readFromParcel(Parcel source) {

        // Refills this existing instance in place, using SelectItem's class loader so the nested
        // Parcelable can be rebuilt; a null that was written reads back as null.
        this.JY = source.readParcelable(SelectItem.class.getClassLoader());
        this.CS = source.readParcelable(SelectItem.class.getClassLoader());
    }

    public BrandSelectConfig() {
    }

    /**
     * Used only by CREATOR, so callers rebuild instances through CREATOR rather than calling this
     * directly.
     */
    protected BrandSelectConfig(Parcel in) {

        this.JY = in.readParcelable(SelectItem.class.getClassLoader());
        this.CS = in.readParcelable(SelectItem.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this static CREATOR field, which hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<BrandSelectConfig> CREATOR = new Creator<BrandSelectConfig>() {
        @Override
        public BrandSelectConfig createFromParcel(Parcel source) {
            return new BrandSelectConfig(source);
        }

        @Override
        public BrandSelectConfig[] newArray(int size) {
            return new BrandSelectConfig[size];
        }
    };
}
