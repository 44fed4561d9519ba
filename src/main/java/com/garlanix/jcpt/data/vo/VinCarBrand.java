/*
 * Holds one vehicle's make, model, style and specification values as strings with plain getters
 * and setters, and carries them between Android components as a Parcelable built on BaseObject.
 * writeToParcel writes BaseObject's section and then thirteen strings in a fixed order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that order.
 * recordBrand and engineNum are not part of that layout, so an instance rebuilt from a parcel has
 * both as null.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

public class VinCarBrand extends BaseObject{
   private String MakeId;
    /**
     * 车品牌
     */
    private String MakeName;
    /**
     * 类型id
     */
    private String ModelId;
    /**
     *车型
     */
    private String ModelName;

    /**
     * Static accessor that returns the same CREATOR instance declared below, for callers that
     * reach the Creator through a method.
     */
    public static Parcelable.Creator<VinCarBrand> getCREATOR() {
        return CREATOR;
    }

    public String getRecordBrand() {
        return recordBrand;
    }

    public void setRecordBrand(String recordBrand) {
        this.recordBrand = recordBrand;
    }

    /**
     * 车型id
     */
    private String StyleId;

    /**
     * 车型
     */
    private String StyleName;

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    /**
     * 生产年款
     */
    private String StyleYear;
    /**
     * 排量
     */
    private String Emission;
    /**
     * 环保标准
     */
    private String EnvironmentStandard;
    /**
     * 座位数
     */
    private String seating;
    /**
     * 指导价
     */
    private String nowMsrp;
    /**
     * 颜色
     */
    private String color;
    /**
     * Set and read only through its accessors; it is not written to the parcel, so it does not
     * survive a round trip.
     */
    private String recordBrand;
    /**生产年限  精确到月*/
    private String productionTime;

    public String getProductionTime() {
        return productionTime;
    }

    public void setProductionTime(String productionTime) {
        this.productionTime = productionTime;
    }
    /**
     * Like recordBrand, kept out of the parcel layout and null after unparceling.
     */
    private String engineNum;

    public String getSeating() {
        return seating;
    }

    public void setSeating(String seating) {
        this.seating = seating;
    }

    public String getNowMsrp() {
        return nowMsrp;
    }

    public void setNowMsrp(String nowMsrp) {
        this.nowMsrp = nowMsrp;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
    public String getMakeId() {
        return MakeId;
    }

    public void setMakeId(String makeId) {
        MakeId = makeId;
    }

    public String getMakeName() {
        return MakeName;
    }

    public void setMakeName(String makeName) {
        MakeName = makeName;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public String getStyleId() {
        return StyleId;
    }

    public void setStyleId(String styleId) {
        StyleId = styleId;
    }

    public String getStyleName() {
        return StyleName;
    }

    public void setStyleName(String styleName) {
        StyleName = styleName;
    }

    public String getStyleYear() {
        return StyleYear;
    }

    public void setStyleYear(String styleYear) {
        StyleYear = styleYear;
    }

    public String getEmission() {
        return Emission;
    }

    public void setEmission(String emission) {
        Emission = emission;
    }

    public String getEnvironmentStandard() {
        return EnvironmentStandard;
    }

    public void setEnvironmentStandard(String environmentStandard) {
        EnvironmentStandard = environmentStandard;
    }

    public VinCarBrand() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseObject's section comes first, and super(in) in the Parcel constructor reads it back
        // before any of the strings below.
        super.writeToParcel(dest, flags);
        // The thirteen strings follow in one order that the Parcel constructor repeats exactly.
        // Strings carry no names, so a change on one side only shifts every later value into the
        // wrong field.
        dest.writeString(this.MakeId);
        dest.writeString(this.MakeName);
        dest.writeString(this.ModelId);
        dest.writeString(this.ModelName);
        dest.writeString(this.StyleId);
        dest.writeString(this.StyleName);
        dest.writeString(this.StyleYear);
        dest.writeString(this.Emission);
        dest.writeString(this.EnvironmentStandard);
        dest.writeString(this.seating);
        dest.writeString(this.nowMsrp);
        dest.writeString(this.color);
        dest.writeString(this.productionTime);
    }

    /**
     * Used by CREATOR; reads in writeToParcel's order, and a null written for any field comes back
     * as null.
     */
    protected VinCarBrand(Parcel in) {
        super(in);
        this.MakeId = in.readString();
        this.MakeName = in.readString();
        this.ModelId = in.readString();
        this.ModelName = in.readString();
        this.StyleId = in.readString();
        this.StyleName = in.readString();
        this.StyleYear = in.readString();
        this.Emission = in.readString();
        this.EnvironmentStandard = in.readString();
        this.seating = in.readString();
        this.nowMsrp = in.readString();
        this.color = in.readString();
        this.productionTime = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild VinCarBrand objects from a parcel, delegating
     * to the protected constructor.
     */
    public static final Parcelable.Creator<VinCarBrand> CREATOR = new Parcelable.Creator<VinCarBrand>() {
        @Override
        public VinCarBrand createFromParcel(Parcel source) {
            return new VinCarBrand(source);
        }

        @Override
        public VinCarBrand[] newArray(int size) {
            return new VinCarBrand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
