package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car brand of loadBrand. GroupName is its initial letter; IsMakeAll is set when the user picks
 * all series of the brand.
 */
public class Make implements Parcelable {

    private int MakeId;
    private String MakeName;
    private String MakeLogo;
    private String GroupName;
    private boolean IsMakeAll;

    public Make() {
    }

    public int getMakeId() {
        return MakeId;
    }

    public void setMakeId(int MakeId) {
        this.MakeId = MakeId;
    }

    public String getMakeName() {
        return MakeName;
    }

    public void setMakeName(String MakeName) {
        this.MakeName = MakeName;
    }

    public String getMakeLogo() {
        return MakeLogo;
    }

    public void setMakeLogo(String MakeLogo) {
        this.MakeLogo = MakeLogo;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public void setIsMakeAll(boolean IsMakeAll) {
        this.IsMakeAll = IsMakeAll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.MakeId);
        dest.writeString(this.MakeName);
        dest.writeString(this.MakeLogo);
        dest.writeString(this.GroupName);
        dest.writeByte(this.IsMakeAll ? (byte) 1 : (byte) 0);
    }

    protected Make(Parcel in) {
        this.MakeId = in.readInt();
        this.MakeName = in.readString();
        this.MakeLogo = in.readString();
        this.GroupName = in.readString();
        this.IsMakeAll = in.readByte() != 0;
    }

    public static final Creator<Make> CREATOR = new Creator<Make>() {
        @Override
        public Make createFromParcel(Parcel source) {
            return new Make(source);
        }

        @Override
        public Make[] newArray(int size) {
            return new Make[size];
        }
    };
}
