/*
 * A BaseEvent carrying one user icon URL string that can also travel in a Parcel. writeToParcel
 * writes just that string and the Parcel constructor reads it back, so both must keep the same
 * fields in the same order; CREATOR is the static field Android uses to rebuild instances and
 * arrays.
 */
package com.garlanix.jcpt.event;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateUserInfoEvent extends BaseEvent implements Parcelable {
    String UserIconUrl;

    public String getUserIconUrl() {
        return UserIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        UserIconUrl = userIconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.UserIconUrl);
    }

    public UpdateUserInfoEvent() {
    }

    protected UpdateUserInfoEvent(Parcel in) {
        this.UserIconUrl = in.readString();
    }

    public static final Parcelable.Creator<UpdateUserInfoEvent> CREATOR = new Parcelable.Creator<UpdateUserInfoEvent>() {
        @Override
        public UpdateUserInfoEvent createFromParcel(Parcel source) {
            return new UpdateUserInfoEvent(source);
        }

        @Override
        public UpdateUserInfoEvent[] newArray(int size) {
            return new UpdateUserInfoEvent[size];
        }
    };
}
