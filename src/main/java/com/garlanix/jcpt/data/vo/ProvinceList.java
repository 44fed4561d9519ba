/*
 * Wraps a list of Province entries, which starts empty rather than null, and parcels that list
 * after the state of the parent BaseObject.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceList extends BaseObject implements Serializable {
    /**
     * Starts as an empty list, though setData can replace it with null.
     */
    private ArrayList<Province> data=new ArrayList<>();

    public ProvinceList() {
    }

    public ArrayList<Province> getData() {
        return data;
    }

    public void setData(ArrayList<Province> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProvinceList{" +
                "data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first here and super(in) reads first in the constructor, so both sides
        // stay aligned; swapping either order would misread the list.
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    protected ProvinceList(Parcel in) {
        super(in);
        this.data = new ArrayList<Province>();
        // The elements are Province parcelables, so their own class loader is needed to unmarshal them
        in.readList(this.data, Province.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProvinceList> CREATOR = new Parcelable.Creator<ProvinceList>() {
        @Override
        public ProvinceList createFromParcel(Parcel source) {
            return new ProvinceList(source);
        }

        @Override
        public ProvinceList[] newArray(int size) {
            return new ProvinceList[size];
        }
    };
}
