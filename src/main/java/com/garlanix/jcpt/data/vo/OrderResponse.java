/*
 * Parcelable type with no fields. Writing adds nothing to the Parcel and reading consumes nothing,
 * so every instance read back is an empty OrderResponse.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderResponse implements Parcelable {
    public OrderResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Does nothing, and CREATOR does not call it; CREATOR uses the Parcel constructor instead.
     */
    public void readFromParcel(Parcel source) {

    }

    protected OrderResponse(Parcel in) {
    }

    public static final Creator<OrderResponse> CREATOR = new Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel source) {
            return new OrderResponse(source);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };
}
