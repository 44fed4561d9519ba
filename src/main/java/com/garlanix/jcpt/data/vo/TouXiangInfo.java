/*
 * Holds a single picture path and moves it across Android Parcels. writeToParcel writes picPath as
 * one string, the Parcel constructor reads it back, and CREATOR lets the framework rebuild single
 * instances and arrays.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

public class TouXiangInfo extends BaseObject implements Parcelable {

    /**
     * 图片路径
     */
    private String picPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only picPath, so the Parcel constructor must read exactly one string back.
        dest.writeString(this.picPath);
    }

    public TouXiangInfo() {
    }

    protected TouXiangInfo(Parcel in) {
        this.picPath = in.readString();
    }

    public static final Parcelable.Creator<TouXiangInfo> CREATOR = new Parcelable.Creator<TouXiangInfo>() {
        @Override
        public TouXiangInfo createFromParcel(Parcel source) {
            return new TouXiangInfo(source);
        }

        @Override
        public TouXiangInfo[] newArray(int size) {
            return new TouXiangInfo[size];
        }
    };
}
