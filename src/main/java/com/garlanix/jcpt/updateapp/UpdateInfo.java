package com.garlanix.jcpt.updateapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A published app version: its version code, whether installing it is mandatory, its change log
 * and the apk address.
 */
public class UpdateInfo implements Parcelable {

    private int versionCode;
    private boolean updateForce;
    private String updateLog;
    private String downloadUrl;

    public UpdateInfo() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isUpdateForce() {
        return updateForce;
    }

    public void setUpdateForce(boolean updateForce) {
        this.updateForce = updateForce;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.versionCode);
        dest.writeByte(this.updateForce ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateLog);
        dest.writeString(this.downloadUrl);
    }

    protected UpdateInfo(Parcel in) {
        this.versionCode = in.readInt();
        this.updateForce = in.readByte() != 0;
        this.updateLog = in.readString();
        this.downloadUrl = in.readString();
    }

    public static final Creator<UpdateInfo> CREATOR = new Creator<UpdateInfo>() {
        @Override
        public UpdateInfo createFromParcel(Parcel source) {
            return new UpdateInfo(source);
        }

        @Override
        public UpdateInfo[] newArray(int size) {
            return new UpdateInfo[size];
        }
    };
}
