package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded picture of an order: its slot (partCode) and the address the server gave it.
 */
public class UpLoadImageBean implements Parcelable {

    private int partCode;
    private String imageUrl;

    public UpLoadImageBean() {
    }

    public int getPartCode() {
        return partCode;
    }

    public void setPartCode(int partCode) {
        this.partCode = partCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.partCode);
        dest.writeString(this.imageUrl);
    }

    protected UpLoadImageBean(Parcel in) {
        this.partCode = in.readInt();
        this.imageUrl = in.readString();
    }

    public static final Creator<UpLoadImageBean> CREATOR = new Creator<UpLoadImageBean>() {
        @Override
        public UpLoadImageBean createFromParcel(Parcel source) {
            return new UpLoadImageBean(source);
        }

        @Override
        public UpLoadImageBean[] newArray(int size) {
            return new UpLoadImageBean[size];
        }
    };
}
