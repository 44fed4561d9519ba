/*
 * Carries one city record (ids, display and standard names, pinyin spellings, level, status and
 * grouping) and lets Android pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor are a pair that must agree field for field, and CREATOR calls the constructor
 * on the receiving side. groupName is the one field held in memory but left out of the parcel.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class CityVo implements Parcelable {
    /**
     * Parcel reads use this to rebuild instances. createFromParcel hands the parcel to the
     * protected constructor, which takes the values back in the order they were written.
     */
    public static final Parcelable.Creator<CityVo> CREATOR = new Parcelable.Creator<CityVo>() {
        @Override
        public CityVo createFromParcel(Parcel source) {
            return new CityVo(source);
        }

        @Override
        public CityVo[] newArray(int size) {
            return new CityVo[size];
        }
    };
    private String pinYin;
    /**
     * writeToParcel does not write this field, so an instance rebuilt from a parcel has null here
     * whatever the sender held.
     */
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private int cityAreaId;
    private String cityName;
    private String cityFullName;
    private int parentId;


    public int getCityAreaId() {
        return cityAreaId;
    }

    public void setCityAreaId(int cityAreaId) {
        this.cityAreaId = cityAreaId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityFullName() {
        return cityFullName;
    }

    public void setCityFullName(String cityFullName) {
        this.cityFullName = cityFullName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(int cityLevel) {
        this.cityLevel = cityLevel;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBigAreaId() {
        return bigAreaId;
    }

    public void setBigAreaId(int bigAreaId) {
        this.bigAreaId = bigAreaId;
    }

    public String getStandardCityName() {
        return standardCityName;
    }

    public void setStandardCityName(String standardCityName) {
        this.standardCityName = standardCityName;
    }

    public String getStandardPinYin() {
        return standardPinYin;
    }

    public void setStandardPinYin(String standardPinYin) {
        this.standardPinYin = standardPinYin;
    }

    public String getProvinceBriefName() {
        return provinceBriefName;
    }

    public void setProvinceBriefName(String provinceBriefName) {
        this.provinceBriefName = provinceBriefName;
    }

    private int cityLevel;
    private int status;
    private int bigAreaId;
    private String standardCityName;
    private String standardPinYin;
    private String provinceBriefName;

    /**
     * Returns the same static CREATOR object and adds no behaviour of its own.
     */
    public static Parcelable.Creator<CityVo> getCREATOR() {
        return CREATOR;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    private int cityId;

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, since every field is a plain int or
        // string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twelve values go out in a fixed sequence of six ints and six strings. Parcel stores no
        // field names, so adding, dropping or reordering a line here without the same change in
        // CityVo(Parcel) shifts every later read onto the wrong field.
        dest.writeInt(this.cityId);
        dest.writeInt(this.cityAreaId);
        dest.writeString(this.cityName);
        dest.writeString(this.cityFullName);
        dest.writeInt(this.parentId);
        dest.writeInt(this.cityLevel);
        dest.writeString(this.pinYin);
        dest.writeInt(this.status);
        dest.writeInt(this.bigAreaId);
        dest.writeString(this.standardCityName);
        dest.writeString(this.standardPinYin);
        dest.writeString(this.provinceBriefName);
    }

    /**
     * Used to build an instance through setters; ints start at 0 and strings at null.
     */
    public CityVo() {
    }

    protected CityVo(Parcel in) {
        // Reads mirror writeToParcel one for one, from cityId first to provinceBriefName last.
        this.cityId = in.readInt();
        this.cityAreaId = in.readInt();
        this.cityName = in.readString();
        this.cityFullName = in.readString();
        this.parentId = in.readInt();
        this.cityLevel = in.readInt();
        this.pinYin = in.readString();
        this.status = in.readInt();
        this.bigAreaId = in.readInt();
        this.standardCityName = in.readString();
        this.standardPinYin = in.readString();
        this.provinceBriefName = in.readString();
    }
}
