/*
 * Holds an Id and value string pair and implements Parcelable so it can travel in an Android
 * Parcel: writeToParcel writes Id then value, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class IdName implements Parcelable{

    private String Id;
    private String value;

    public void setId(String id) {
        Id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return Id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() { return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(value);
    }
    public IdName() {
    }
    /**
     * Reads must follow the write order exactly; swapping them would put the value into Id and the
     * Id into value.
     */
    protected IdName(Parcel in) {
        Id = in.readString();
        value = in.readString();
    }
    /**
     * Android looks up a public static field named CREATOR to rebuild instances and arrays of this
     * type from a Parcel.
     */
    public static final Creator<IdName> CREATOR = new Creator<IdName>() {
        @Override
        public IdName createFromParcel(Parcel source) {
            return new IdName(source);
        }

        @Override
        public IdName[] newArray(int size) {
            return new IdName[size];
        }
    };
}
