/*
 * Parcelable set of three integer flags, NotHaveCar, OneVOne and OneVmany, sent through a Parcel
 * as three ints in that order.
 */
package com.garlanix.jcpt.data.vo.config;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectItem implements Parcelable {

    /**
     * All three flags default to 0, so a new item has every option set to zero.
     */
    int NotHaveCar;
    int OneVOne;
    int OneVmany;

    public int getNotHaveCar() {
        return NotHaveCar;
    }

    public void setNotHaveCar(int NotHaveCar) {
        this.NotHaveCar = NotHaveCar;
    }

    public int getOneVOne() {
        return OneVOne;
    }

    public void setOneVOne(int OneVOne) {
        this.OneVOne = OneVOne;
    }

    public int getOneVmany() {
        return OneVmany;
    }

    public void setOneVmany(int OneVmany) {
        this.OneVmany = OneVmany;
    }


    @Override
    public int describeContents() {
        // Returns 0 because only plain ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as one int; reads must follow the same order, so written values 1,
        // 0, 2 come back as NotHaveCar 1, OneVOne 0, OneVmany 2.
        dest.writeInt(this.NotHaveCar);
        dest.writeInt(this.OneVOne);
        dest.writeInt(this.OneVmany);
    }

    /**
     * Overwrites this instance from the parcel in the same order as writeToParcel and the
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.NotHaveCar = source.readInt();
        this.OneVOne = source.readInt();
        this.OneVmany = source.readInt();
    }

    public SelectItem() {
    }

    /**
     * Used by CREATOR; reads the three ints in the order writeToParcel wrote them.
     */
    protected SelectItem(Parcel in) {
        this.NotHaveCar = in.readInt();
        this.OneVOne = in.readInt();
        this.OneVmany = in.readInt();
    }

    /**
     * Android rebuilds instances through this static CREATOR, including when SelectItem is read
     * nested inside BrandSelectConfig.
     */
    public static final Creator<SelectItem> CREATOR = new Creator<SelectItem>() {
        @Override
        public SelectItem createFromParcel(Parcel source) {
            return new SelectItem(source);
        }

        @Override
        public SelectItem[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new SelectItem[size];
        }
    };
}
