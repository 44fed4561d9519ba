package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of loadCity / loadAllCity, named like Province. FontColor is the text colour the list
 * shows it in.
 */
public class City implements Parcelable {

    private int Id;
    private String Name;
    private int FontColor;

    public City() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getFontColor() {
        return FontColor;
    }

    public void setFontColor(int FontColor) {
        this.FontColor = FontColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.FontColor);
    }

    protected City(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.FontColor = in.readInt();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
