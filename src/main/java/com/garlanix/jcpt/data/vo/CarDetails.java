/*
 * Holds one car record as string fields plus three nested lists (pictures, replies and history
 * tasks), and lets the whole object travel through an Android Parcel. Callers build an instance
 * with the no-argument constructor and the setters, then read values back with the getters.
 * Nothing here parses, validates or derives a value. Parceling runs writeToParcel on the sending
 * side and CREATOR, through the protected Parcel constructor, on the receiving side. The two must
 * visit the fields in the same order and with matching types. Each nested class follows the same
 * pattern for its own fields, and the outer class hands list elements to their CREATOR instances.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable value holder. Each setter only assigns its field, so an instance holds whatever the
 * caller last stored, including null or empty strings. Only the fields declared in this class are
 * written to a Parcel.
 */
public class CarDetails extends BaseBean implements Parcelable {

    /**
     * The 84 fields from here to productTypeId are written in writeToParcel and read in the Parcel
     * constructor in exactly this declaration order. When adding a field, append it in the same
     * position in both methods, or every later field is read from the wrong slot.
     */
    private String AppraiseBack;
    private String ButtonStr;
    private String CarDes;
    private String CarId;
    private String CityId;
    private String CityName;
    private String Color;
    private String ColorName;
    private String Des;
    private String FullName;
    private String InspectionMonth;
    private String InspectionYear;
    private String InsuranceMonth;
    private String InsuranceYear;
    private String IsShowPrice;
    private String LowYear;
    private String MakeId;
    private String MaxYEAR;
    /**
     * Mileage, Price and the other values that look numeric are kept as strings. The class never
     * parses them, so their format is whatever the caller supplies.
     */
    private String Mileage;
    private String ModelId;
    private String Price;
    private String ProvinceId;
    private String ProvinceName;
    private String StyleId;
    private String UserHead;
    private String UserId;
    private String appraise;
    private String appraiseDes;
    private String needauditing;
    private String needsign;
    private String regDateMonth;
    private String regDateYear;
    private String styleYear;
    private String Insurance;
    private String Inspection;
    private String Vin;
    private String LikeMan;
    private String LikeTel;
    private String VideoPath;
    private String LikeAddr;
    private String OrderNo;
    private String SalePriceB2C;
    private String SalePriceC2B;
    private String Perf_DriveType;
    private String TransmissionType;
    private String Engine_Exhaust;
    private String TaskBack;
    private String SourceName;
    private String MakeName;
    private String ModelName;
    private String operation;
    private String IconUrl;
    private String IconName;
    /**
     * Declared as a concrete ArrayList, matching the getter and setter. The Parcel constructor
     * fills it with the ArrayList returned by createTypedArrayList, so the declared type and the
     * restored type agree.
     */
    private ArrayList<CarPicListEntity> CarPicList;
    /**
     * Declared as List, but after a Parcel round trip it holds the ArrayList built by
     * createTypedArrayList, whatever List type the sender had set.
     */
    private List<Reply> ReplyList;
    private String BusinessPrice;
    /**
     * Parceled between BusinessPrice and CarTypeID. Like the other lists, it stays null when never
     * set and comes back null from a Parcel in that case.
     */
    private List<TaskListData> historyTaskList;
    private String CarTypeID;
    private String CarTypeName;
    private String ServiceId;
    private String ServiceName;
    private String CarLicense;
    private String RecordBrand;
    private String ProductionTime;
    private String RecordDate;
    private String Seating;
    private String ManufacturerPrice;
    private String Fuel;
    private String EngineNum;
    private String TaskOwnerName;
    private String Tasktel;
    private String status;
    private String msg;
    private String OrderProvinceId;
    private String OrderProvinceName;
    private String OrderCityId;
    private String OrderCityName;
    private String RegisterProvinceId;
    private String RegisterCityId;
    private String RegisterProvinceName;
    private String RegisterCityName;
    private String productTypeImage;
    private String productTypeName;
    private String productTypeId;

    /**
     * Accessors for the three product-type fields, which are the last three values written to and
     * read from the Parcel.
     */
    public String getProductTypeImage() {
        return productTypeImage;
    }

    public void setProductTypeImage(String productTypeImage) {
        this.productTypeImage = productTypeImage;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    /**
     * Order-location and registration-location accessors. Each pair keeps an id and a display name
     * as separate strings, and nothing here keeps the two in step.
     */
    public String getOrderProvinceId() {
        return OrderProvinceId;
    }

    public void setOrderProvinceId(String orderProvinceId) {
        OrderProvinceId = orderProvinceId;
    }

    public String getOrderProvinceName() {
        return OrderProvinceName;
    }

    public void setOrderProvinceName(String orderProvinceName) {
        OrderProvinceName = orderProvinceName;
    }

    public String getOrderCityId() {
        return OrderCityId;
    }

    public void setOrderCityId(String orderCityId) {
        OrderCityId = orderCityId;
    }

    public String getOrderCityName() {
        return OrderCityName;
    }

    public void setOrderCityName(String orderCityName) {
        OrderCityName = orderCityName;
    }

    public String getRegisterProvinceId() {
        return RegisterProvinceId;
    }

    public void setRegisterProvinceId(String registerProvinceId) {
        RegisterProvinceId = registerProvinceId;
    }

    public String getRegisterCityId() {
        return RegisterCityId;
    }

    public void setRegisterCityId(String registerCityId) {
        RegisterCityId = registerCityId;
    }

    public String getRegisterProvinceName() {
        return RegisterProvinceName;
    }

    public void setRegisterProvinceName(String registerProvinceName) {
        RegisterProvinceName = registerProvinceName;
    }

    public String getRegisterCityName() {
        return RegisterCityName;
    }

    public void setRegisterCityName(String registerCityName) {
        RegisterCityName = registerCityName;
    }

    /**
     * status and msg are stored and parceled like every other string field. No method in this
     * class reads them.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTaskOwnerName() {
        return TaskOwnerName;
    }

    public void setTaskOwnerName(String taskOwnerName) {
        TaskOwnerName = taskOwnerName;
    }

    public String getTasktel() {
        return Tasktel;
    }

    public void setTasktel(String tasktel) {
        Tasktel = tasktel;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getCarTypeID() {
        return CarTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        CarTypeID = carTypeID;
    }

    public String getCarTypeName() {
        return CarTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        CarTypeName = carTypeName;
    }

    public String getCarLicense() {
        return CarLicense;
    }

    public void setCarLicense(String carLicense) {
        CarLicense = carLicense;
    }

    public String getRecordBrand() {
        return RecordBrand;
    }

    public void setRecordBrand(String recordBrand) {
        RecordBrand = recordBrand;
    }

    public String getProductionTime() {
        return ProductionTime;
    }

    public void setProductionTime(String productionTime) {
        ProductionTime = productionTime;
    }

    public String getSeating() {
        return Seating;
    }

    public void setSeating(String seating) {
        Seating = seating;
    }

    public String getManufacturerPrice() {
        return ManufacturerPrice;
    }

    public void setManufacturerPrice(String manufacturerPrice) {
        ManufacturerPrice = manufacturerPrice;
    }

    public String getFuel() {
        return Fuel;
    }

    public void setFuel(String fuel) {
        Fuel = fuel;
    }

    public String getEngineNum() {
        return EngineNum;
    }

    public void setEngineNum(String engineNum) {
        EngineNum = engineNum;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getIconName() {
        return IconName;
    }

    public void setIconName(String iconName) {
        IconName = iconName;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getMakeName() {
        return MakeName;
    }

    public void setMakeName(String makeName) {
        MakeName = makeName;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getTaskBack() {
        return TaskBack;
    }

    public void setTaskBack(String taskBack) {
        TaskBack = taskBack;
    }

    public String getPerf_DriveType() {
        return Perf_DriveType;
    }

    public void setPerf_DriveType(String perf_DriveType) {
        Perf_DriveType = perf_DriveType;
    }

    public String getTransmissionType() {
        return TransmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        TransmissionType = transmissionType;
    }

    public String getEngine_Exhaust() {
        return Engine_Exhaust;
    }

    public void setEngine_Exhaust(String engine_Exhaust) {
        Engine_Exhaust = engine_Exhaust;
    }

    public String getSalePriceB2C() {
        return SalePriceB2C;
    }

    public void setSalePriceB2C(String salePriceB2C) {
        SalePriceB2C = salePriceB2C;
    }

    public String getSalePriceC2B() {
        return SalePriceC2B;
    }

    public void setSalePriceC2B(String salePriceC2B) {
        SalePriceC2B = salePriceC2B;
    }

    public String getLikeAddr() {
        return LikeAddr;
    }

    public void setLikeAddr(String likeAddr) {
        LikeAddr = likeAddr;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * Returns the same static CREATOR instance as the public field. It is an accessor only and
     * creates nothing.
     */
    public static Creator<CarDetails> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this object and in its next parceling.
     */
    public List<TaskListData> getHistoryTaskList() {
        return historyTaskList;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list are seen
     * here and written by writeToParcel.
     */
    public void setHistoryTaskList(List<TaskListData> historyTaskList) {
        this.historyTaskList = historyTaskList;
    }

    public String getBusinessPrice() {
        return BusinessPrice;
    }

    public void setBusinessPrice(String businessPrice) {
        BusinessPrice = businessPrice;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String vin) {
        Vin = vin;
    }

    public String getLikeMan() {
        return LikeMan;
    }

    public void setLikeMan(String likeMan) {
        LikeMan = likeMan;
    }

    public String getLikeTel() {
        return LikeTel;
    }

    public void setLikeTel(String likeTel) {
        LikeTel = likeTel;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public String getInsurance() {
        return Insurance;
    }

    public void setInsurance(String insurance) {
        Insurance = insurance;
    }

    public String getInspection() {
        return Inspection;
    }

    public void setInspection(String inspection) {
        Inspection = inspection;
    }

    /**
     * Plain assignments with no trimming or checks. A null or empty value is kept as given, and
     * writeString and readString carry null across a Parcel unchanged.
     */
    public void setAppraiseBack(String appraiseBack) {
        AppraiseBack = appraiseBack;
    }

    public void setButtonStr(String buttonStr) {
        ButtonStr = buttonStr;
    }

    public void setCarDes(String carDes) {
        CarDes = carDes;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setColorName(String colorName) {
        ColorName = colorName;
    }

    public void setDes(String des) {
        Des = des;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setInspectionMonth(String inspectionMonth) {
        InspectionMonth = inspectionMonth;
    }

    public void setInspectionYear(String inspectionYear) {
        InspectionYear = inspectionYear;
    }

    public void setInsuranceMonth(String insuranceMonth) {
        InsuranceMonth = insuranceMonth;
    }

    public void setInsuranceYear(String insuranceYear) {
        InsuranceYear = insuranceYear;
    }

    public void setIsShowPrice(String isShowPrice) {
        IsShowPrice = isShowPrice;
    }

    public void setLowYear(String lowYear) {
        LowYear = lowYear;
    }

    public void setMakeId(String makeId) {
        MakeId = makeId;
    }

    public void setMaxYEAR(String maxYEAR) {
        MaxYEAR = maxYEAR;
    }

    public void setMileage(String mileage) {
        Mileage = mileage;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setStyleId(String styleId) {
        StyleId = styleId;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public void setAppraiseDes(String appraiseDes) {
        this.appraiseDes = appraiseDes;
    }

    public void setNeedauditing(String needauditing) {
        this.needauditing = needauditing;
    }

    public void setNeedsign(String needsign) {
        this.needsign = needsign;
    }

    public void setRegDateMonth(String regDateMonth) {
        this.regDateMonth = regDateMonth;
    }

    public void setRegDateYear(String regDateYear) {
        this.regDateYear = regDateYear;
    }

    public void setStyleYear(String styleYear) {
        this.styleYear = styleYear;
    }

    /**
     * Keeps the caller's ArrayList rather than copying it, so the caller and this object share one
     * list.
     */
    public void setCarPicList(ArrayList<CarPicListEntity> carPicList) {
        CarPicList = carPicList;
    }

    /**
     * Any List implementation is accepted here. After unparceling, the field holds an ArrayList
     * instead.
     */
    public void setReplyList(List<Reply> replyList) {
        ReplyList = replyList;
    }

    /**
     * Getters below return the stored references directly. Strings are immutable, but the two list
     * getters further down hand out the live lists.
     */
    public String getAppraiseBack() {
        return AppraiseBack;
    }

    public String getButtonStr() {
        return ButtonStr;
    }

    public String getCarDes() {
        return CarDes;
    }

    public String getCarId() {
        return CarId;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public String getColor() {
        return Color;
    }

    public String getColorName() {
        return ColorName;
    }

    public String getDes() {
        return Des;
    }

    public String getFullName() {
        return FullName;
    }

    public String getInspectionMonth() {
        return InspectionMonth;
    }

    public String getInspectionYear() {
        return InspectionYear;
    }

    public String getInsuranceMonth() {
        return InsuranceMonth;
    }

    public String getInsuranceYear() {
        return InsuranceYear;
    }

    public String getIsShowPrice() {
        return IsShowPrice;
    }

    public String getLowYear() {
        return LowYear;
    }

    public String getMakeId() {
        return MakeId;
    }

    public String getMaxYEAR() {
        return MaxYEAR;
    }

    public String getMileage() {
        return Mileage;
    }

    public String getModelId() {
        return ModelId;
    }

    public String getPrice() {
        return Price;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public String getStyleId() {
        return StyleId;
    }

    public String getUserHead() {
        return UserHead;
    }

    public String getUserId() {
        return UserId;
    }

    public String getAppraise() {
        return appraise;
    }

    public String getAppraiseDes() {
        return appraiseDes;
    }

    public String getNeedauditing() {
        return needauditing;
    }

    public String getNeedsign() {
        return needsign;
    }

    public String getRegDateMonth() {
        return regDateMonth;
    }

    public String getRegDateYear() {
        return regDateYear;
    }

    public String getStyleYear() {
        return styleYear;
    }

    /**
     * Returns the live picture list, or null when no list was set or when a null list was
     * parceled.
     */
    public ArrayList<CarPicListEntity> getCarPicList() {
        return CarPicList;
    }

    /**
     * Returns the live reply list, or null under the same conditions as the picture list.
     */
    public List<Reply> getReplyList() {
        return ReplyList;
    }

    /**
     * Leaves every reference field null, so a bare instance parcels as a run of null strings and
     * three null lists. Setters are expected to fill it afterwards.
     */
    public CarDetails() {
    }

    /**
     * Builds a one-line dump for logging or debugging. It covers the fields from AppraiseBack
     * through ModelName, then CarPicList, ReplyList, BusinessPrice and historyTaskList. operation,
     * IconUrl, IconName and every field declared after historyTaskList are not included, and a
     * newly added field appears here only if it is added by hand.
     */
    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes. The lists print through their own
        // toString, and the nested classes here do not override it, so each element prints as its
        // default object text.
        return "CarDetails{" +
                "AppraiseBack='" + AppraiseBack + '\'' +
                ", ButtonStr='" + ButtonStr + '\'' +
                ", CarDes='" + CarDes + '\'' +
                ", CarId='" + CarId + '\'' +
                ", CityId='" + CityId + '\'' +
                ", CityName='" + CityName + '\'' +
                ", Color='" + Color + '\'' +
                ", ColorName='" + ColorName + '\'' +
                ", Des='" + Des + '\'' +
                ", FullName='" + FullName + '\'' +
                ", InspectionMonth='" + InspectionMonth + '\'' +
                ", InspectionYear='" + InspectionYear + '\'' +
                ", InsuranceMonth='" + InsuranceMonth + '\'' +
                ", InsuranceYear='" + InsuranceYear + '\'' +
                ", IsShowPrice='" + IsShowPrice + '\'' +
                ", LowYear='" + LowYear + '\'' +
                ", MakeId='" + MakeId + '\'' +
                ", MaxYEAR='" + MaxYEAR + '\'' +
                ", Mileage='" + Mileage + '\'' +
                ", ModelId='" + ModelId + '\'' +
                ", Price='" + Price + '\'' +
                ", ProvinceId='" + ProvinceId + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", StyleId='" + StyleId + '\'' +
                ", UserHead='" + UserHead + '\'' +
                ", UserId='" + UserId + '\'' +
                ", appraise='" + appraise + '\'' +
                ", appraiseDes='" + appraiseDes + '\'' +
                ", needauditing='" + needauditing + '\'' +
                ", needsign='" + needsign + '\'' +
                ", regDateMonth='" + regDateMonth + '\'' +
                ", regDateYear='" + regDateYear + '\'' +
                ", styleYear='" + styleYear + '\'' +
                ", Insurance='" + Insurance + '\'' +
                ", Inspection='" + Inspection + '\'' +
                ", Vin='" + Vin + '\'' +
                ", LikeMan='" + LikeMan + '\'' +
                ", LikeTel='" + LikeTel + '\'' +
                ", VideoPath='" + VideoPath + '\'' +
                ", LikeAddr='" + LikeAddr + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", SalePriceB2C='" + SalePriceB2C + '\'' +
                ", SalePriceC2B='" + SalePriceC2B + '\'' +
                ", Perf_DriveType='" + Perf_DriveType + '\'' +
                ", TransmissionType='" + TransmissionType + '\'' +
                ", Engine_Exhaust='" + Engine_Exhaust + '\'' +
                ", TaskBack='" + TaskBack + '\'' +
                ", SourceName='" + SourceName + '\'' +
                ", MakeName='" + MakeName + '\'' +
                ", ModelName='" + ModelName + '\'' +
                ", CarPicList=" + CarPicList +
                ", ReplyList=" + ReplyList +
                ", BusinessPrice='" + BusinessPrice + '\'' +
                ", historyTaskList=" + historyTaskList +
                '}';
    }


    /**
     * Declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 84 fields in declaration order: strings with writeString, and the three lists
     * with writeTypedList, which leaves each element's layout to that element's own writeToParcel.
     * The flags argument is not passed on or checked.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs one-for-one with a read in the Parcel constructor. For example, if
        // CarId and CityId were swapped on only one side, the restored object would silently hold
        // each other's values, because both are strings and the Parcel records no field names.
        dest.writeString(this.AppraiseBack);
        dest.writeString(this.ButtonStr);
        dest.writeString(this.CarDes);
        dest.writeString(this.CarId);
        dest.writeString(this.CityId);
        dest.writeString(this.CityName);
        dest.writeString(this.Color);
        dest.writeString(this.ColorName);
        dest.writeString(this.Des);
        dest.writeString(this.FullName);
        dest.writeString(this.InspectionMonth);
        dest.writeString(this.InspectionYear);
        dest.writeString(this.InsuranceMonth);
        dest.writeString(this.InsuranceYear);
        dest.writeString(this.IsShowPrice);
        dest.writeString(this.LowYear);
        dest.writeString(this.MakeId);
        dest.writeString(this.MaxYEAR);
        dest.writeString(this.Mileage);
        dest.writeString(this.ModelId);
        dest.writeString(this.Price);
        dest.writeString(this.ProvinceId);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.StyleId);
        dest.writeString(this.UserHead);
        dest.writeString(this.UserId);
        dest.writeString(this.appraise);
        dest.writeString(this.appraiseDes);
        dest.writeString(this.needauditing);
        dest.writeString(this.needsign);
        dest.writeString(this.regDateMonth);
        dest.writeString(this.regDateYear);
        dest.writeString(this.styleYear);
        dest.writeString(this.Insurance);
        dest.writeString(this.Inspection);
        dest.writeString(this.Vin);
        dest.writeString(this.LikeMan);
        dest.writeString(this.LikeTel);
        dest.writeString(this.VideoPath);
        dest.writeString(this.LikeAddr);
        dest.writeString(this.OrderNo);
        dest.writeString(this.SalePriceB2C);
        dest.writeString(this.SalePriceC2B);
        dest.writeString(this.Perf_DriveType);
        dest.writeString(this.TransmissionType);
        dest.writeString(this.Engine_Exhaust);
        dest.writeString(this.TaskBack);
        dest.writeString(this.SourceName);
        dest.writeString(this.MakeName);
        dest.writeString(this.ModelName);
        dest.writeString(this.operation);
        dest.writeString(this.IconUrl);
        dest.writeString(this.IconName);
        // writeTypedList writes the element count and then each element through
        // CarPicListEntity.writeToParcel. A null list is written as a count of -1, which
        // createTypedArrayList turns back into null. For example, three pictures become a count of
        // 3 followed by three blocks of two ints and four strings.
        dest.writeTypedList(this.CarPicList);
        // Each Reply is flattened as four strings by Reply.writeToParcel, after the list count.
        dest.writeTypedList(this.ReplyList);
        dest.writeString(this.BusinessPrice);
        // Each TaskListData is flattened as five strings by its own writeToParcel, so this list
        // sits between two plain string writes.
        dest.writeTypedList(this.historyTaskList);
        dest.writeString(this.CarTypeID);
        dest.writeString(this.CarTypeName);
        dest.writeString(this.ServiceId);
        dest.writeString(this.ServiceName);
        dest.writeString(this.CarLicense);
        dest.writeString(this.RecordBrand);
        dest.writeString(this.ProductionTime);
        dest.writeString(this.RecordDate);
        dest.writeString(this.Seating);
        dest.writeString(this.ManufacturerPrice);
        dest.writeString(this.Fuel);
        dest.writeString(this.EngineNum);
        dest.writeString(this.TaskOwnerName);
        dest.writeString(this.Tasktel);
        dest.writeString(this.status);
        dest.writeString(this.msg);
        dest.writeString(this.OrderProvinceId);
        dest.writeString(this.OrderProvinceName);
        dest.writeString(this.OrderCityId);
        dest.writeString(this.OrderCityName);
        dest.writeString(this.RegisterProvinceId);
        dest.writeString(this.RegisterCityId);
        dest.writeString(this.RegisterProvinceName);
        dest.writeString(this.RegisterCityName);
        // The product-type strings close the stream. New fields are easiest to add after these, on
        // both sides at once.
        dest.writeString(this.productTypeImage);
        dest.writeString(this.productTypeName);
        dest.writeString(this.productTypeId);
    }

    /**
     * Rebuilds an instance by reading the Parcel in the same order writeToParcel wrote it. It is
     * protected and is called from CREATOR.createFromParcel, so code outside the class normally
     * restores an instance through CREATOR.
     */
    protected CarDetails(Parcel in) {
        // Each readString consumes the next string slot, so the order of these statements is the
        // contract. Reading one slot too few or too many shifts every later field, and a
        // misaligned typed list read would treat string data as an element count.
        this.AppraiseBack = in.readString();
        this.ButtonStr = in.readString();
        this.CarDes = in.readString();
        this.CarId = in.readString();
        this.CityId = in.readString();
        this.CityName = in.readString();
        this.Color = in.readString();
        this.ColorName = in.readString();
        this.Des = in.readString();
        this.FullName = in.readString();
        this.InspectionMonth = in.readString();
        this.InspectionYear = in.readString();
        this.InsuranceMonth = in.readString();
        this.InsuranceYear = in.readString();
        this.IsShowPrice = in.readString();
        this.LowYear = in.readString();
        this.MakeId = in.readString();
        this.MaxYEAR = in.readString();
        this.Mileage = in.readString();
        this.ModelId = in.readString();
        this.Price = in.readString();
        this.ProvinceId = in.readString();
        this.ProvinceName = in.readString();
        this.StyleId = in.readString();
        this.UserHead = in.readString();
        this.UserId = in.readString();
        this.appraise = in.readString();
        this.appraiseDes = in.readString();
        this.needauditing = in.readString();
        this.needsign = in.readString();
        this.regDateMonth = in.readString();
        this.regDateYear = in.readString();
        this.styleYear = in.readString();
        this.Insurance = in.readString();
        this.Inspection = in.readString();
        this.Vin = in.readString();
        this.LikeMan = in.readString();
        this.LikeTel = in.readString();
        this.VideoPath = in.readString();
        this.LikeAddr = in.readString();
        this.OrderNo = in.readString();
        this.SalePriceB2C = in.readString();
        this.SalePriceC2B = in.readString();
        this.Perf_DriveType = in.readString();
        this.TransmissionType = in.readString();
        this.Engine_Exhaust = in.readString();
        this.TaskBack = in.readString();
        this.SourceName = in.readString();
        this.MakeName = in.readString();
        this.ModelName = in.readString();
        this.operation = in.readString();
        this.IconUrl = in.readString();
        this.IconName = in.readString();
        // Uses the nested CarPicListEntity.CREATOR to rebuild each element. It returns a new
        // ArrayList of the written count, or null if a null list was written.
        this.CarPicList = in.createTypedArrayList(CarDetails.CarPicListEntity.CREATOR);
        // Reply.CREATOR rebuilds each reply from four strings, in the order Reply.writeToParcel
        // wrote them.
        this.ReplyList = in.createTypedArrayList(Reply.CREATOR);
        this.BusinessPrice = in.readString();
        // TaskListData.CREATOR reads five strings per element. This call must come after
        // BusinessPrice to match the write side.
        this.historyTaskList = in.createTypedArrayList(TaskListData.CREATOR);
        this.CarTypeID = in.readString();
        this.CarTypeName = in.readString();
        this.ServiceId = in.readString();
        this.ServiceName = in.readString();
        this.CarLicense = in.readString();
        this.RecordBrand = in.readString();
        this.ProductionTime = in.readString();
        this.RecordDate = in.readString();
        this.Seating = in.readString();
        this.ManufacturerPrice = in.readString();
        this.Fuel = in.readString();
        this.EngineNum = in.readString();
        this.TaskOwnerName = in.readString();
        this.Tasktel = in.readString();
        this.status = in.readString();
        this.msg = in.readString();
        this.OrderProvinceId = in.readString();
        this.OrderProvinceName = in.readString();
        this.OrderCityId = in.readString();
        this.OrderCityName = in.readString();
        this.RegisterProvinceId = in.readString();
        this.RegisterCityId = in.readString();
        this.RegisterProvinceName = in.readString();
        this.RegisterCityName = in.readString();
        this.productTypeImage = in.readString();
        this.productTypeName = in.readString();
        this.productTypeId = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling a CarDetails, and
     * createTypedArrayList or similar calls in other classes would also take it. Renaming or
     * removing it breaks restoring from a Parcel.
     */
    public static final Creator<CarDetails> CREATOR = new Creator<CarDetails>() {
        @Override
        public CarDetails createFromParcel(Parcel source) {
            // Hands the whole Parcel to the protected constructor, which reads from the Parcel's
            // current position.
            return new CarDetails(source);
        }

        @Override
        public CarDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The Parcel machinery
            // fills it when it restores an array of CarDetails.
            return new CarDetails[size];
        }
    };

    /**
     * One reply entry with four strings. It parcels its fields in declaration order, and the outer
     * class reads it through this class's CREATOR.
     */
    public static class Reply implements Parcelable {
        private String HeadPic;
        private String NickName;
        private String PassTime;
        private String ReplyContent;

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String headPic) {
            HeadPic = headPic;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getPassTime() {
            return PassTime;
        }

        public void setPassTime(String passTime) {
            PassTime = passTime;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public void setReplyContent(String replyContent) {
            ReplyContent = replyContent;
        }

        /**
         * Leaves all four strings null. It is kept alongside the Parcel constructor, since
         * declaring that constructor removes Java's implicit no-argument one.
         */
        public Reply() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes HeadPic, NickName, PassTime and ReplyContent in the order the Parcel
            // constructor below reads them back.
            dest.writeString(this.HeadPic);
            dest.writeString(this.NickName);
            dest.writeString(this.PassTime);
            dest.writeString(this.ReplyContent);
        }

        protected Reply(Parcel in) {
            // Must mirror the writes above exactly. Four readString calls consume the four slots
            // that writeToParcel produced for this element.
            this.HeadPic = in.readString();
            this.NickName = in.readString();
            this.PassTime = in.readString();
            this.ReplyContent = in.readString();
        }

        /**
         * Used by the outer Parcel constructor when it calls createTypedArrayList to rebuild
         * ReplyList element by element.
         */
        public static final Creator<Reply> CREATOR = new Creator<Reply>() {
            @Override
            public Reply createFromParcel(Parcel source) {
                return new Reply(source);
            }

            @Override
            public Reply[] newArray(int size) {
                return new Reply[size];
            }
        };
    }


    /**
     * One historical task entry with a city, an appraiser name, a date-time text and two prices,
     * all kept as unparsed strings.
     */
    public static class TaskListData implements Parcelable {
        private String HCityName;
        private String HAppraiserName;
        private String HDateTime;
        private String B2CPrice;
        private String C2BPrice;


        public String getB2CPrice() {
            return B2CPrice;
        }

        public void setB2CPrice(String b2CPrice) {
            B2CPrice = b2CPrice;
        }

        public String getC2BPrice() {
            return C2BPrice;
        }

        public void setC2BPrice(String c2BPrice) {
            C2BPrice = c2BPrice;
        }

        public String getHCityName() {
            return HCityName;
        }

        public void setHCityName(String HCityName) {
            this.HCityName = HCityName;
        }

        public String getHAppraiserName() {
            return HAppraiserName;
        }

        public void setHAppraiserName(String HAppraiserName) {
            this.HAppraiserName = HAppraiserName;
        }

        public String getHDateTime() {
            return HDateTime;
        }

        public void setHDateTime(String HDateTime) {
            this.HDateTime = HDateTime;
        }

        public TaskListData() {
        }

        /**
         * Writes the five strings in declaration order. It appears before describeContents here,
         * but method order in the source has no effect on the Parcel layout.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.HCityName);
            dest.writeString(this.HAppraiserName);
            dest.writeString(this.HDateTime);
            dest.writeString(this.B2CPrice);
            dest.writeString(this.C2BPrice);
        }

        /**
         * Reads back the five strings in the same order as writeToParcel. Changing either side
         * alone makes, for example, B2CPrice and C2BPrice trade values.
         */
        protected TaskListData(Parcel in) {
            this.HCityName = in.readString();
            this.HAppraiserName = in.readString();
            this.HDateTime = in.readString();
            this.B2CPrice = in.readString();
            this.C2BPrice = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called by the outer Parcel constructor through createTypedArrayList for each element of
         * historyTaskList.
         */
        public static final Creator<TaskListData> CREATOR = new Creator<TaskListData>() {
            @Override
            public TaskListData createFromParcel(Parcel source) {
                return new TaskListData(source);
            }

            @Override
            public TaskListData[] newArray(int size) {
                return new TaskListData[size];
            }
        };
    }


    /**
     * One picture entry: two int identifiers followed by four strings for paths and item names.
     * Unlike the other nested classes, it mixes int and String slots in its Parcel layout.
     */
    public static class CarPicListEntity implements Parcelable {
        /**
         * Id and ItemId are primitives, so an entry built with the no-argument constructor parcels
         * them as 0 rather than as null.
         */
        private int Id;
        private int ItemId;
        private String Path;
        private String PathBig;
        private String ItemName;
        private String ItemName18;

        public String getItemName18() {
            return ItemName18;
        }

        public void setItemName18(String itemName18) {
            ItemName18 = itemName18;
        }

        public int getItemId() {
            return ItemId;
        }

        public void setItemId(int itemId) {
            ItemId = itemId;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String itemName) {
            ItemName = itemName;
        }

        /**
         * The three setters below assign directly. No check is made that Path or PathBig is
         * non-empty, or that either ID is positive.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public void setPathBig(String PathBig) {
            this.PathBig = PathBig;
        }

        public int getId() {
            return Id;
        }

        public String getPath() {
            return Path;
        }

        public String getPathBig() {
            return PathBig;
        }

        /**
         * Leaves Id and ItemId at 0 and the four strings null.
         */
        public CarPicListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both ints are written first and the strings after them. The Parcel constructor reads
            // them back with readInt and readString in the same sequence, so moving a string
            // before an int on one side would misread both values.
            dest.writeInt(this.Id);
            dest.writeInt(this.ItemId);
            dest.writeString(this.Path);
            dest.writeString(this.PathBig);
            dest.writeString(this.ItemName);
            dest.writeString(this.ItemName18);
        }

        protected CarPicListEntity(Parcel in) {
            // Reads the two ints and then the four strings, matching writeToParcel. A mismatch
            // here also shifts every later element in the list and every outer field read after
            // CarPicList.
            this.Id = in.readInt();
            this.ItemId = in.readInt();
            this.Path = in.readString();
            this.PathBig = in.readString();
            this.ItemName = in.readString();
            this.ItemName18 = in.readString();
        }

        /**
         * The outer Parcel constructor passes this instance to createTypedArrayList, which calls
         * createFromParcel once per written element. For example, a count of 3 produces three
         * calls.
         */
        public static final Creator<CarPicListEntity> CREATOR = new Creator<CarPicListEntity>() {
            @Override
            public CarPicListEntity createFromParcel(Parcel source) {
                return new CarPicListEntity(source);
            }

            @Override
            public CarPicListEntity[] newArray(int size) {
                return new CarPicListEntity[size];
            }
        };
    }
}
