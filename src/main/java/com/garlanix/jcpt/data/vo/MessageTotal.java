/*
 * Carries a single message count across an Android Parcel as one int.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageTotal implements Parcelable {

    int msgTotal;

    /**
     * The only constructor takes a Parcel, so outside this package and subclasses an instance
     * comes from CREATOR. It reads back the one int that writeToParcel wrote.
     */
    protected MessageTotal(Parcel in) {
        msgTotal = in.readInt();
    }

    public static final Creator<MessageTotal> CREATOR = new Creator<MessageTotal>() {
        @Override
        public MessageTotal createFromParcel(Parcel in) {
            return new MessageTotal(in);
        }

        @Override
        public MessageTotal[] newArray(int size) {
            return new MessageTotal[size];
        }
    };

    public int getMsgTotal() {
        return msgTotal;
    }

    public void setMsgTotal(int msgTotal) {
        this.msgTotal = msgTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgTotal);
    }
}
