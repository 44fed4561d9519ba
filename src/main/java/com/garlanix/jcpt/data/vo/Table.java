/*
 * Holds five string fields for one row (bsq, Id, FullName, NowMsrp, Pl), with a toString that
 * lists them all and Parcelable support that writes and reads the strings in one fixed order.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseBean;

public class Table extends BaseBean implements Parcelable {
    /**
     * Declared first but parcelled last; the parcel order is Id, FullName, NowMsrp, Pl, bsq in
     * both writeToParcel and the Parcel constructor.
     */
    private String bsq;
    private String Id;
    private String FullName;
    private String NowMsrp;
    private String Pl;

    public String getBsq() {
        return bsq;
    }

    public void setBsq(String bsq) {
        this.bsq = bsq;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getNowMsrp() {
        return NowMsrp;
    }

    public void setNowMsrp(String NowMsrp) {
        this.NowMsrp = NowMsrp;
    }

    public String getPl() {
        return Pl;
    }

    public void setPl(String Pl) {
        this.Pl = Pl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, e.g. Id='null', so an unset
        // field and the literal text null look alike.
        return "Table{" +
                "bsq='" + bsq + '\'' +
                ", Id='" + Id + '\'' +
                ", FullName='" + FullName + '\'' +
                ", NowMsrp='" + NowMsrp + '\'' +
                ", Pl='" + Pl + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.FullName);
        dest.writeString(this.NowMsrp);
        dest.writeString(this.Pl);
        dest.writeString(this.bsq);
    }

    public Table() {
    }

    /**
     * All five values are strings, so an out-of-order read would not fail and would instead put
     * values into the wrong fields; keep this sequence identical to writeToParcel.
     */
    protected Table(Parcel in) {
        this.Id = in.readString();
        this.FullName = in.readString();
        this.NowMsrp = in.readString();
        this.Pl = in.readString();
        this.bsq = in.readString();
    }

    public static final Creator<Table> CREATOR = new Creator<Table>() {
        @Override
        public Table createFromParcel(Parcel source) {
            return new Table(source);
        }

        @Override
        public Table[] newArray(int size) {
            return new Table[size];
        }
    };
}
