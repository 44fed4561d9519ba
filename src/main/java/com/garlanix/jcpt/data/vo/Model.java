package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car series of loadModel. The list also holds group titles: entries whose ManufacturerName is
 * "istitle" and whose Name is the group's name.
 */
public class Model implements Parcelable {

    private int Id;
    private String Name;
    private String ManufacturerName;
    private String Modelimgpath;
    private int FontColor;
    private int ItemColor;

    public Model() {
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getManufacturerName() {
        return ManufacturerName;
    }

    public void setManufacturerName(String ManufacturerName) {
        this.ManufacturerName = ManufacturerName;
    }

    public String getModelimgpath() {
        return Modelimgpath;
    }

    public int getFontColor() {
        return FontColor;
    }

    public void setFontColor(int FontColor) {
        this.FontColor = FontColor;
    }

    public int getItemColor() {
        return ItemColor;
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
        dest.writeString(this.ManufacturerName);
        dest.writeString(this.Modelimgpath);
        dest.writeInt(this.FontColor);
        dest.writeInt(this.ItemColor);
    }

    protected Model(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.ManufacturerName = in.readString();
        this.Modelimgpath = in.readString();
        this.FontColor = in.readInt();
        this.ItemColor = in.readInt();
    }

    public static final Creator<Model> CREATOR = new Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel source) {
            return new Model(source);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
