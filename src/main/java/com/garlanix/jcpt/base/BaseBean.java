/*
 * A Parcelable base bean that carries one string, tokenExpired, across a Parcel. The Creator
 * rebuilds it through the protected Parcel constructor.
 */
package com.garlanix.jcpt.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseBean implements Parcelable {

    private String tokenExpired = "";

    public BaseBean() {
    }

    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel in) {
            return new BaseBean(in);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };


    protected BaseBean(Parcel in) {
        // Reads must match the write order in writeToParcel. With one string field, the one
        // readString pairs with the one writeString.
        tokenExpired = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenExpired);
    }
}
