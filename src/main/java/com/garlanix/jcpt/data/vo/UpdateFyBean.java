/*
 * Carries one int, updateTab, through Android Parcels. writeToParcel writes it with writeInt, the
 * Parcel constructor reads it back with readInt, and CREATOR rebuilds instances and arrays.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateFyBean implements Parcelable {

    /**
     * Stays 0 when built with the no-arg constructor and never set.
     */
    private int updateTab;

    public int getUpdateTab() {
        return updateTab;
    }

    public void setUpdateTab(int updateTab) {
        this.updateTab = updateTab;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.updateTab);
    }

    public UpdateFyBean() {
    }

    protected UpdateFyBean(Parcel in) {
        this.updateTab = in.readInt();
    }

    public static final Parcelable.Creator<UpdateFyBean> CREATOR = new Parcelable.Creator<UpdateFyBean>() {
        @Override
        public UpdateFyBean createFromParcel(Parcel source) {
            return new UpdateFyBean(source);
        }

        @Override
        public UpdateFyBean[] newArray(int size) {
            return new UpdateFyBean[size];
        }
    };
}
