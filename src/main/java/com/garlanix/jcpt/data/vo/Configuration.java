/*
 * Bundles one program's photo rules (a required flag, a picture source, the program id, a list of
 * SpecialPicEntity pictures, and integer lists of cities and product types) and makes them
 * Parcelable. CREATOR connects Parcel reads to the protected constructor, whose read order must
 * follow writeToParcel.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable program configuration. ProgramProductTypeList is parceled after ProgramCityList.
 */
public class Configuration implements Parcelable {
    private List<Integer> ProgramProductTypeList;

    public List<Integer> getProgramProductTypeList() {
        return ProgramProductTypeList;
    }

    public void setProgramProductTypeList(List<Integer> programProductTypeList) {
        ProgramProductTypeList = programProductTypeList;
    }

    /**
     * Plain int values that the class never checks.
     */
    private int IsRequired;
    private int PicSource;
    private String ProgramId;
    private List<SpecialPicEntity> ProgramPicList;
    private List<Integer> ProgramCityList;

    public int getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(int IsRequired) {
        this.IsRequired = IsRequired;
    }

    public int getPicSource() {
        return PicSource;
    }

    public void setPicSource(int PicSource) {
        this.PicSource = PicSource;
    }

    public String getProgramId() {
        return ProgramId;
    }

    public void setProgramId(String ProgramId) {
        this.ProgramId = ProgramId;
    }

    public List<SpecialPicEntity> getProgramPicList() {
        return ProgramPicList;
    }

    public void setProgramPicList(List<SpecialPicEntity> ProgramPicList) {
        this.ProgramPicList = ProgramPicList;
    }

    public List<Integer> getProgramCityList() {
        return ProgramCityList;
    }

    public void setProgramCityList(List<Integer> ProgramCityList) {
        this.ProgramCityList = ProgramCityList;
    }

    public Configuration() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match Configuration(Parcel) exactly: two ints, a string, the typed list, then
        // the two plain lists.
        dest.writeInt(this.IsRequired);
        dest.writeInt(this.PicSource);
        dest.writeString(this.ProgramId);
        // writeTypedList lets each element flatten itself without writing class names. This reads
        // back correctly only because the constructor passes SpecialPicEntity.CREATOR.
        dest.writeTypedList(this.ProgramPicList);
        dest.writeList(this.ProgramCityList);
        dest.writeList(this.ProgramProductTypeList);
    }

    protected Configuration(Parcel in) {
        this.IsRequired = in.readInt();
        this.PicSource = in.readInt();
        this.ProgramId = in.readString();
        // createTypedArrayList returns null when a null list was written, so ProgramPicList can be
        // null after unparceling.
        this.ProgramPicList = in.createTypedArrayList(SpecialPicEntity.CREATOR);
        // A fresh list is created before readList fills it, so both integer lists are non-null
        // after unparceling even if the sender held null. Integer's class loader is passed so each
        // element can be resolved.
        this.ProgramCityList = new ArrayList<Integer>();
        in.readList(this.ProgramCityList, Integer.class.getClassLoader());
        this.ProgramProductTypeList = new ArrayList<Integer>();
        in.readList(this.ProgramProductTypeList, Integer.class.getClassLoader());
    }

    /**
     * Parcel reads go through this CREATOR, which calls the protected constructor.
     */
    public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
        @Override
        public Configuration createFromParcel(Parcel source) {
            return new Configuration(source);
        }

        @Override
        public Configuration[] newArray(int size) {
            return new Configuration[size];
        }
    };
}
