/*
 * Holds one app release: its version code and name, change log, download URL and whether the
 * update is mandatory, with getters, setters and Parcelable support. writeToParcel writes the base
 * fields and then these five in a fixed order, and the Parcel constructor reads them in that same
 * order. A field added to one side must be added at the same position on the other.
 */
package com.garlanix.jcpt.updateapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

public class UpdateApp extends BaseObject {
    private boolean updateForce;
    private int versionCode;
    private String updateLog;
    private String downloadUrl;
    private String version;

    public boolean getUpdateForce() {
        return updateForce;
    }

    public void setUpdateForce(boolean updateForce) {
        this.updateForce = updateForce;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order is versionCode, updateLog, downloadUrl, version, updateForce, matching the reads
        // in the Parcel constructor; a mismatch shifts every later field.
        dest.writeInt(this.versionCode);
        dest.writeString(this.updateLog);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.version);
        // The flag travels as a single byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.updateForce ? (byte) 1 : (byte) 0);

    }

    public UpdateApp() {
    }

    protected UpdateApp(Parcel in) {
        super(in);
        this.versionCode = in.readInt();
        this.updateLog = in.readString();
        this.downloadUrl = in.readString();
        this.version = in.readString();
        this.updateForce = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UpdateApp> CREATOR = new Parcelable.Creator<UpdateApp>() {
        @Override
        public UpdateApp createFromParcel(Parcel source) {
            return new UpdateApp(source);
        }

        @Override
        public UpdateApp[] newArray(int size) {
            return new UpdateApp[size];
        }
    };
}
