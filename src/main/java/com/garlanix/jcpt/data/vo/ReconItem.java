/*
 * Pairs a time-length label with a media path and carries the pair between Android components as a
 * Parcelable.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ReconItem implements Parcelable {
    //  timeLength :  停车：11:11  不走：11:22
    private String timeLength;
    //    远程路径（转化为本地路径） path ：/storage/emulated/0/jzg/media/vedio/complaint/1499313764343.mp4
    private String path;

    /**
     * Both values are stored as given, without checks; the no-argument constructor leaves both
     * null.
     */
    public ReconItem(String timeLength, String path) {
        this.timeLength = timeLength;
        this.path = path;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // timeLength is written before path, and the Parcel constructor reads them back in that
        // same order; both are strings, so swapping one side would silently exchange the two
        // values rather than fail.
        dest.writeString(this.timeLength);
        dest.writeString(this.path);
    }

    public ReconItem() {
    }

    protected ReconItem(Parcel in) {
        this.timeLength = in.readString();
        this.path = in.readString();
    }

    public static final Creator<ReconItem> CREATOR = new Creator<ReconItem>() {
        @Override
        public ReconItem createFromParcel(Parcel source) {
            return new ReconItem(source);
        }

        @Override
        public ReconItem[] newArray(int size) {
            return new ReconItem[size];
        }
    };
}
