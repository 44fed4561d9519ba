/*
 * Holds vehicle registration, style and order details as mutable public fields that can be read
 * directly or through plain getters and setters that add no checks. Several fields start with
 * defaults: empty strings for productionDate, mileage, owner and licenseAddress, fixed text for
 * nowMsrp and carUseCharacter, true for isChooseCCDateNotEdit and 2 for vinAnalyzing. It is
 * Parcelable so it can travel between Android components. writeToParcel and the parcel constructor
 * walk the same fixed sequence of values, and CREATOR connects the two.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalDrivingVo implements Parcelable {
    /**
     * The empty-string default lets callers read this field on a newly constructed object without
     * a null check; a copy rebuilt from a parcel holds whatever was written, which is null if the
     * field had been set to null beforehand.
     */
    public String productionDate = "";
    // 里程
    public String mileage = "";
    public String owner = "";
    public String licenseAddress = "";
    //现在的裸车价
    public String nowMsrp = "暂无";
    // 区域
    public String regionShort;
    // 车牌
    public String carPlate;
    /**
     * Separate from carBrand below; both are parceled independently, and nothing in this class
     * keeps them in sync.
     */
    private String brand;
    //发动机号
    public String engineNum;
    // 登记日期
    public String regDate;
    // 车辆品牌
    private String carBrand;
    public String makeId;
    public String modelId;
    public String styleId;
    private String productType;//产品型号
    //车辆的vin
    public String vin;

    public CarColorBean getChooseColor() {
        return chooseColor;
    }

    public void setChooseColor(CarColorBean chooseColor) {
        this.chooseColor = chooseColor;
    }

    /**
     * Public field that sits alongside its accessors; it is parceled with writeParcelable, so
     * CarColorBean is itself Parcelable and is written nested inside this object's data.
     */
    public CarColorBean chooseColor;
    public String registerProvId;
    public String registerCityId;
    //车牌的归属地
    public String LicenseArea;

    public boolean isChooseCCDateNotEdit() {
        return isChooseCCDateNotEdit;
    }

    public void setChooseCCDateNotEdit(boolean chooseCCDateNotEdit) {
        isChooseCCDateNotEdit = chooseCCDateNotEdit;
    }

    /**
     * Defaults to true; it travels through the parcel as a single byte, 1 for true and 0 for
     * false, and any non-zero byte reads back as true.
     */
    private boolean isChooseCCDateNotEdit = true;

    public String getCcMaxDate() {
        return ccMaxDate;
    }

    public void setCcMaxDate(String ccMaxDate) {
        this.ccMaxDate = ccMaxDate;
    }

    public String getCcminDate() {
        return ccminDate;
    }

    public void setCcminDate(String ccminDate) {
        this.ccminDate = ccminDate;
    }

    /**
     * Neither this date nor ccminDate is written by writeToParcel, so a copy rebuilt from a parcel
     * has both as null, whatever the original held.
     */
    private String ccMaxDate;
    private String ccminDate;

    public String getLicenseAddress() {
        return licenseAddress;
    }

    public void setLicenseAddress(String licenseAddress) {
        this.licenseAddress = licenseAddress;
    }

    public String getQueriedVin() {
        return queriedVin;
    }

    public void setQueriedVin(String queriedVin) {
        this.queriedVin = queriedVin;
    }

    /**
     * Stored separately from vin, so the two can differ; both are parceled.
     */
    private String queriedVin;
    //vin检验是否有效
    private int vinAnalyzing = 2;

    /**
     * Returns the raw value with no remapping, so a new object reports 2, and a parcel copy
     * reports whatever int was written, including 0.
     */
    public int getVinAnalyzing() {
        return vinAnalyzing;
    }

    public void setVinAnalyzing(int vinAnalyzing) {
        this.vinAnalyzing = vinAnalyzing;
    }

    public String getSeating() {
        return seating;
    }

    public void setSeating(String seating) {
        this.seating = seating;
    }

    //座位数
    public String seating;


    public String getRegisterProvId() {
        return registerProvId;
    }

    public void setRegisterProvId(String registerProvId) {
        this.registerProvId = registerProvId;
    }

    public String getRegisterCityId() {
        return registerCityId;
    }

    public void setRegisterCityId(String registerCityId) {
        this.registerCityId = registerCityId;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Parceled like the vehicle fields; on a default-constructed object both orderName and
     * orderPhone are null.
     */
    private String orderName;
    private String orderPhone;

    /**
     * Keeps every declared field default; only the parcel constructor replaces them.
     */
    public LocalDrivingVo() {
    }

    public String getRegionShort() {
        return regionShort;
    }

    public String getNowMsrp() {
        return nowMsrp;
    }

    public void setNowMsrp(String nowMsrp) {
        this.nowMsrp = nowMsrp;
    }

    //过户次数
    public String transferCount;

    public String getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(String transferCount) {
        this.transferCount = transferCount;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Kept separate from registerProvId and registerCityId; all four region ids are parceled as
     * independent strings.
     */
    private String provinceId;
    public void setRegionShort(String regionShort) {
        this.regionShort = regionShort;
    }
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    private String cityId;

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }


    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }


    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }



    public String getLicenseArea() {
        return LicenseArea;
    }

    public void setLicenseArea(String licenseArea) {
        LicenseArea = licenseArea;
    }


    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }


    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    // 车辆使用性质
    private String carUseCharacter = "非营运";

    public String getCarUseCharacter() {
        return carUseCharacter;
    }

    public void setCarUseCharacter(String carUseCharacter) {
        this.carUseCharacter = carUseCharacter;
    }

    /**
     * Static accessor for the same CREATOR instance that the platform uses to unmarshal this
     * class.
     */
    public static Creator<LocalDrivingVo> getCREATOR() {
        return CREATOR;
    }


    /**
     * Reads thirty values in exactly the order writeToParcel writes them, replacing the default of
     * every field it reads. A field added to the parcel must be written and read at the same
     * position in both methods, or all later values come from the wrong slot.
     */
    protected LocalDrivingVo(Parcel in) {
        vin = in.readString();
        regionShort = in.readString();
        carPlate = in.readString();
        brand = in.readString();
        engineNum = in.readString();
        regDate = in.readString();
        carBrand = in.readString();
        makeId = in.readString();
        modelId = in.readString();
        styleId = in.readString();
        productionDate = in.readString();
        // Passing CarColorBean's class loader lets the nested Parcelable's creator be found when
        // the color is unmarshalled.
        chooseColor = in.readParcelable(CarColorBean.class.getClassLoader());
        LicenseArea = in.readString();
        mileage = in.readString();
        seating = in.readString();
        owner = in.readString();
        licenseAddress = in.readString();
        nowMsrp = in.readString();
        transferCount = in.readString();
        provinceId = in.readString();
        cityId = in.readString();
        queriedVin = in.readString();
        // Worked example: a written byte of 1 gives true and 0 gives false, matching the encoding
        // used in writeToParcel.
        isChooseCCDateNotEdit = in.readByte() != 0;
        orderName = in.readString();
        orderPhone = in.readString();
        productType = in.readString();
        registerProvId = in.readString();
        registerCityId = in.readString();
        carUseCharacter = in.readString();
        // Read last, to match the final writeInt in writeToParcel.
        vinAnalyzing = in.readInt();
    }

    /**
     * Found by the platform under the name CREATOR; newArray only allocates an array whose slots
     * are all null.
     */
    public static final Creator<LocalDrivingVo> CREATOR = new Creator<LocalDrivingVo>() {
        @Override
        public LocalDrivingVo createFromParcel(Parcel in) {
            return new LocalDrivingVo(in);
        }

        @Override
        public LocalDrivingVo[] newArray(int size) {
            return new LocalDrivingVo[size];
        }
    };

    /**
     * Returns 0 because only strings, one nested Parcelable, a byte and an int are written, with
     * no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings may be written here and read back as null, so a field that was cleared
        // before parceling does not get its declared default back on the other side.
        dest.writeString(vin);
        dest.writeString(regionShort);
        dest.writeString(carPlate);
        dest.writeString(brand);
        dest.writeString(engineNum);
        dest.writeString(regDate);
        dest.writeString(carBrand);
        dest.writeString(makeId);
        dest.writeString(modelId);
        dest.writeString(styleId);
        dest.writeString(productionDate);
        // Passes the caller's flags through to the nested color object, so it is written under the
        // same flags as this object.
        dest.writeParcelable(chooseColor,flags);
        dest.writeString(LicenseArea);
        dest.writeString(mileage);
        dest.writeString(seating);
        dest.writeString(owner);
        dest.writeString(licenseAddress);
        dest.writeString(nowMsrp);
        dest.writeString(transferCount);
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(queriedVin);
        dest.writeByte((byte) (isChooseCCDateNotEdit ? 1 : 0));
        dest.writeString(orderName);
        dest.writeString(orderPhone);
        dest.writeString(productType);
        dest.writeString(registerProvId);
        dest.writeString(registerCityId);
        dest.writeString(carUseCharacter);
        dest.writeInt(vinAnalyzing);
    }
}
