/*
 * A response base bean that accepts either lower- or upper-case status and message fields and
 * resolves them through its getters. It is Parcelable, with all six fields written and read in the
 * same order.
 */
package com.garlanix.jcpt.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseObject implements Parcelable {
    private int status;
    public int Status;
    private String msg;
    public String Msg;
    private int code;
    private String message;

    public int getCode() {
        // Returns the first positive value among code, status and Status, and falls back to code.
        // For example, code 0, status 0 and Status 200 gives 200, while all zero gives 0.
        // getStatus uses the identical expression.
        return code > 0 ? code : (status > 0 ? status : (Status > 0 ? Status : code));
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // Goes through getMsg, so a value stored by setMessage comes back only when msg and Msg
        // are both null.
        return getMsg();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        // Returns the first non-null of msg, Msg and message, or null when all three are null.
        return msg != null ? msg : (Msg != null ? Msg : message != null ? message : msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return code > 0 ? code : (status > 0 ? status : (Status > 0 ? Status : code));
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BaseObject() {
    }

    @Override
    public String toString() {
        return "BaseObject{" +
                "msg='" + msg + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order (status, msg, Status, Msg, code, message) must match the reads in the
        // Parcel constructor exactly, or fields get swapped.
        parcel.writeInt(this.status);
        parcel.writeString(this.msg);
        parcel.writeInt(this.Status);
        parcel.writeString(this.Msg);
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
    }

    protected BaseObject(Parcel parcel) {
        this.status = parcel.readInt();
        this.msg = parcel.readString();
        this.Status = parcel.readInt();
        this.Msg = parcel.readString();
        this.code = parcel.readInt();
        this.message = parcel.readString();
    }

    protected void readFromParcel(Parcel source) {

    }
}
