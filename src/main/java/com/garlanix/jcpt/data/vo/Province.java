/*
 * A province entry with an id, a name and two colour ints, made Parcelable so it can be passed in
 * Android Bundles and Intents; toString lists all four fields.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseBean;

public class Province extends BaseBean implements Parcelable {
    /**
     * FontColor : -13421773
     * Id : 29
     * Name : 上海
     * ItemColor : -3355444
     */

    private int FontColor;
    private int Id;
    private String Name;
    private int ItemColor;

    public int getFontColor() {
        return FontColor;
    }

    public void setFontColor(int FontColor) {
        this.FontColor = FontColor;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getItemColor() {
        return ItemColor;
    }

    public void setItemColor(int ItemColor) {
        this.ItemColor = ItemColor;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Override
    public String toString() {
        return "Province{" +
                "FontColor=" + FontColor +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                ", ItemColor=" + ItemColor +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Id, Name, FontColor, ItemColor in that order, which differs from the order the
        // fields are declared in; the Parcel constructor must read in exactly this order, or the
        // ints and the string get mixed up.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.FontColor);
        dest.writeInt(this.ItemColor);
    }

    public Province() {
    }

    /**
     * Mirrors the order of writeToParcel field by field; a new field has to be added at the same
     * position in both.
     */
    protected Province(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.FontColor = in.readInt();
        this.ItemColor = in.readInt();
    }

    /**
     * The static CREATOR that Android requires to rebuild Province objects and arrays from a
     * Parcel.
     */
    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
