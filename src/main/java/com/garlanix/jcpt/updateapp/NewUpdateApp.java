/*
 * Wraps one server update reply: the BaseObject fields plus a single UpdateInfo payload, made
 * Parcelable so the pair can be passed between Android components. writeToParcel writes the base
 * fields first and the payload second, and the Parcel constructor reads them back in the same
 * order.
 */
package com.garlanix.jcpt.updateapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

public class NewUpdateApp extends BaseObject {
    private UpdateInfo Data;

    public UpdateInfo getData() {
        return Data;
    }

    public void setData(UpdateInfo data) {
        Data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel, since the Parcel constructor runs super(in) before
        // it reads Data.
        dest.writeParcelable(this.Data, flags);
    }

    public NewUpdateApp() {
    }

    protected NewUpdateApp(Parcel in) {
        super(in);
        this.Data = in.readParcelable(UpdateInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewUpdateApp> CREATOR = new Parcelable.Creator<NewUpdateApp>() {
        @Override
        public NewUpdateApp createFromParcel(Parcel source) {
            return new NewUpdateApp(source);
        }

        @Override
        public NewUpdateApp[] newArray(int size) {
            return new NewUpdateApp[size];
        }
    };
}
