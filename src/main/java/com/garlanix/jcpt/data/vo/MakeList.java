/*
 * Wraps a list of Make items so it can travel in an Android Parcel. It writes the BaseObject state
 * first and the typed list after it, then reads them back in that same order.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;

public class MakeList extends BaseObject implements Parcelable {

    /**
     * Shares its name with the class, and this.MakeList always means this field. It is null until
     * set, and writeTypedList with createTypedArrayList carries a null list through as null.
     */
    private ArrayList<Make> MakeList;

    public ArrayList<Make> getMakeList() {
        return MakeList;
    }

    public void setMakeList(ArrayList<Make> MakeList) {
        this.MakeList = MakeList;
    }

    @Override
    public String toString() {
        return "MakeList{" +
                "MakeList=" + MakeList +
                '}';
    }

    public MakeList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.MakeList);
    }

    /**
     * Must read in the order writeToParcel wrote: base state first, then the list; swapping them
     * misaligns every read.
     */
    protected MakeList(Parcel in) {
        super(in);
        this.MakeList = in.createTypedArrayList(Make.CREATOR);
    }

    public static final Creator<MakeList> CREATOR = new Creator<MakeList>() {
        @Override
        public MakeList createFromParcel(Parcel source) {
            return new MakeList(source);
        }

        @Override
        public MakeList[] newArray(int size) {
            return new MakeList[size];
        }
    };
}
