/*
 * Holds the details of one car task in a form that can be passed through an Android Parcel. An
 * outer CarDetails18 wraps a single TaskDetailModelEntity, which holds many string and int fields
 * plus one Integer list and four picture lists. The outer class adds two checks that compare the
 * entity's ProductTypeId with ids read from ProductConfig. Both classes implement Parcelable. The
 * outer one writes its superclass data and then the entity. The entity writes its fields in one
 * fixed sequence that its Parcel constructor and readFromParcel read back in the same sequence, so
 * all three must stay aligned field by field.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.config.ProductConfig;

import java.util.ArrayList;

/**
 * Its only own state is the task model; everything else in its parcel comes from BaseObject
 * through the super calls. Those super calls run first in both writing and reading, so the
 * superclass data always sits ahead of the model in the parcel.
 */
public class CarDetails18 extends BaseObject implements Parcelable{


    /**
     * Stays null until setTaskDetailModel is called or a parcel supplies a model. Both
     * product-type checks below treat a null model as a negative answer instead of failing.
     */
    private TaskDetailModelEntity TaskDetailModel;

    /**
     * Returns the held instance itself, not a copy, so a caller that changes the returned model
     * changes this object and what the next writeToParcel sends.
     */
    public TaskDetailModelEntity getTaskDetailModel() {
        return TaskDetailModel;
    }

    /**
     * Accepts null. writeParcelable then writes a null marker, and the Parcel constructor reads
     * null back, so a null model survives a round trip as null.
     */
    public void setTaskDetailModel(TaskDetailModelEntity TaskDetailModel) {
        this.TaskDetailModel = TaskDetailModel;
    }


    /**
     * Leaves TaskDetailModel null, so isTCKG and isYXKG return false until a model is set.
     */
    public CarDetails18() {
    }

    /**
     * True only when a model is present and its ProductTypeId equals, by exact case-sensitive
     * String.equals, the id that ProductConfig.TCKG reports. The null check guards only the model.
     * ProductTypeId is the receiver of equals, so whenever a model is present its ProductTypeId
     * must be non-null or the call throws NullPointerException.
     */
    public boolean isTCKG() {
        // The id is fetched from ProductConfig on every call rather than stored, so the check
        // always compares against the current config value.
        String tckgId = ProductConfig.TCKG.getId();
        return getTaskDetailModel() != null && getTaskDetailModel().getProductTypeId().equals(tckgId);
    }

    /**
     * True when a model is present and its ProductTypeId equals either the YGKG id or the YXKG id.
     * Both ids are fetched before the test. The || short-circuits, so a match on the YGKG id skips
     * the YXKG comparison. As in isTCKG, a present model whose ProductTypeId is null makes the
     * first equals call throw.
     */
    public boolean isYXKG() {
        String yxkgId = ProductConfig.YXKG.getId();
        String ygkgId = ProductConfig.YGKG.getId();
        return getTaskDetailModel() != null && (getTaskDetailModel().getProductTypeId().equals(ygkgId) || getTaskDetailModel().getProductTypeId().equals(yxkgId));
    }


    /**
     * Flat value holder for one task's details, filled through setters or restored from a parcel.
     * writeToParcel, readFromParcel and the Parcel constructor each walk the fields in one fixed
     * sequence that differs from the declaration order. That sequence alone ties a written value
     * to the field it is read into, because a Parcel carries no field names.
     */
    public static class TaskDetailModelEntity implements Parcelable{

        /**
         * String fields start as null and int fields as 0 until set. writeString and readString
         * carry a null string through a parcel as null, so an unset string is still unset after a
         * round trip, while an unset int comes back as 0.
         */
        private String Appraise;
        private String ShowPrice;
        private String B2C;
        private String C2B;
        private String AppraiseBack;
        private String AppraiseDes;
        private String BusinessPrice;
        private String ButtonStr;
        private String CarDes;
        private String CarId;
        private String CarLicense;
        private String CarTypeID;
        private String CarTypeName;
        private String CityId;
        private String CityName;
        private String Color;
        private String ColorName;
        private String Des;
        private String EngineNum;
        private String Engine_Exhaust;
        private String Fuel;
        private String FullName;
        private String IconName;
        private String IconUrl;
        private String InspectionMonth;
        private String InspectionYear;
        private String InsuranceMonth;
        private String InsuranceYear;
        private String IsShowPrice;
        private String LikeAddr;
        private String LikeMan;
        private String LikeTel;
        private String LowYear;
        private String MakeId;
        private String MakeName;
        private String ManufacturerPrice;
        private String MaxYear;
        private String Mileage;
        private String ModelId;
        private String ModelName;
        private String Needauditing;
        private String Needsign;
        private String Operation;
        /**
         * One of the int fields among the strings. All three parcel methods use writeInt/readInt
         * for it, so changing its type means changing its slot in each of them the same way.
         */
        private int OrderCityId;
        private String OrderCityName;
        private String OrderNo;
        private int OrderProvinceId;
        private String OrderProvinceName;
        private String Perf_DriveType;
        private String Price;
        private String ProductTypeId;
        private String ProductTypeImage;
        private String ProductTypeName;
        private String ProductionTime;
        private String ProvinceId;
        private String ProvinceName;
        private String RecordBrand;
        private String RecordDate;
        private String RegDateMonth;
        private String RegDateYear;
        private int RegisterCityId;
        private String RegisterCityName;
        private int RegisterProvinceId;
        private String RegisterProvinceName;
        private String ReportLink;
        private String SalePriceB2C;
        private String SalePriceC2B;
        private String Seating;
        private String ServiceID;
        private String ServiceName;
        private String SourceName;
        private String Status;
        private String StyleId;
        private String StyleYear;
        private String TaskBack;
        private String TaskBackReason;
        private String TaskOwnerName;
        private int TaskType;
        private String Tasktel;
        private String TransmissionType;
        private String UserHead;
        private String UserId;
        private String VideoPath;
        private String Vin;
        private String historyTaskList;
        private String msg;
        /**
         * Both ints are parceled next to each other with the other fields, so values set here
         * survive writeToParcel followed by a read back.
         */
        private int picPositin;
        private int whereAdpter;
        private String CreateTime;
        private String EstimatedTime;
        private String EndTime;
        private String UpdateTime;
        private String TaskBackTime;
        private String TaskBackMsg;
        private String RefuseReason;
        private int TaskVersion;
        private String ProgramId;
        private String CarDealerMan;
        private String CarDealerPhone;
        private int CloseType;
        private int ConfigID;
        private String ConfigName;
        /**
         * Declared apart from the earlier fields, but in the parcel it sits near the end, after
         * ConfigName and before NewEdition.
         */
        private int pgCombinationId;

        public int getPgCombinationId() {
            return pgCombinationId;
        }

        public void setPgCombinationId(int pgCombinationId) {
            this.pgCombinationId = pgCombinationId;
        }

        /**
         * These three are written in this order just before the picture lists, as an int, a string
         * and then the Integer list.
         */
        private int NewEdition;
        private String DealerUsers;
        /**
         * Parceled with writeList/readList rather than as a typed list. On read a fresh ArrayList
         * is always created and filled, so after a round trip this field is never null, and a list
         * that was null when written comes back empty.
         */
        private ArrayList<Integer> SpecialProvinceList;

        /**
         * Returns the same CREATOR instance declared below, so unparceling through this accessor
         * and through the field behaves identically.
         */
        public static Creator<TaskDetailModelEntity> getCREATOR() {
            return CREATOR;
        }

        public int getNewEdition() {
            return NewEdition;
        }

        public void setNewEdition(int newEdition) {
            NewEdition = newEdition;
        }

        public int getCloseType() {
            return CloseType;
        }

        public void setCloseType(int closeType) {
            CloseType = closeType;
        }

        public String getCarDealerMan() {
            return CarDealerMan;
        }

        public void setCarDealerMan(String carDealerMan) {
            CarDealerMan = carDealerMan;
        }

        public String getCarDealerPhone() {
            return CarDealerPhone;
        }

        public void setCarDealerPhone(String carDealerPhone) {
            CarDealerPhone = carDealerPhone;
        }

        public String getProgramId() {
            return ProgramId;
        }

        public void setProgramId(String programId) {
            ProgramId = programId;
        }

        /**
         * Returns the stored list itself, so additions by the caller show up in this model and in
         * its next writeToParcel.
         */
        public ArrayList<Integer> getSpecialProvinceList() {
            return SpecialProvinceList;
        }

        /**
         * Stores the reference given, null included. Later changes the caller makes to that list
         * are seen here, and a null list is parceled as an empty one.
         */
        public void setSpecialProvinceList(ArrayList<Integer> specialProvinceList) {
            SpecialProvinceList = specialProvinceList;
        }

        public String getRefuseReason() {
            return RefuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            RefuseReason = refuseReason;
        }

        public int getTaskVersion() {
            return TaskVersion;
        }

        public void setTaskVersion(int taskVersion) {
            TaskVersion = taskVersion;
        }

        public int getConfigID() {
            return ConfigID;
        }

        public void setConfigID(int configID) {
            ConfigID = configID;
        }

        public String getConfigName() {
            return ConfigName;
        }

        public void setConfigName(String configName) {
            ConfigName = configName;
        }

        /**
         * Accessor for a list declared further down with the other picture lists. It can be null
         * after a round trip, because createTypedArrayList returns null for a list that was
         * written as null.
         */
        public ArrayList<PicListEntity> getPicSpecialList() {
            return PicSpecialList;
        }

        /**
         * Stores the reference as given. Each element must be a valid PicListEntity, because
         * writeTypedList calls writeToParcel on every element.
         */
        public void setPicSpecialList(ArrayList<PicListEntity> picSpecialList) {
            PicSpecialList = picSpecialList;
        }

        public String getTaskBackTime() {
            return TaskBackTime;
        }

        public void setTaskBackTime(String taskBackTime) {
            TaskBackTime = taskBackTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getEstimatedTime() {
            return EstimatedTime;
        }

        public void setEstimatedTime(String estimatedTime) {
            EstimatedTime = estimatedTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getTaskBackMsg() {
            return TaskBackMsg;
        }

        public void setTaskBackMsg(String taskBackMsg) {
            TaskBackMsg = taskBackMsg;
        }



        public String getShowPrice() {
            return ShowPrice;
        }

        public void setShowPrice(String ShowPrice) {
            this.ShowPrice = ShowPrice;
        }

        public String getB2C() {
            return B2C;
        }

        public void setB2C(String B2C) {
            this.B2C = B2C;
        }

        public String getC2B() {
            return C2B;
        }

        public void setC2B(String C2B) {
            this.C2B = C2B;
        }

        public int getPicPositin() {
            return picPositin;
        }

        public void setPicPositin(int picPositin) {
            this.picPositin = picPositin;
        }

        public int getWhereAdpter() {
            return whereAdpter;
        }

        public void setWhereAdpter(int whereAdpter) {
            this.whereAdpter = whereAdpter;
        }

        public String getTaskBackReason() {
            return TaskBackReason;
        }

        public void setTaskBackReason(String TaskBackReason) {
            this.TaskBackReason = TaskBackReason;
        }

        public String getAppraise() {
            return Appraise;
        }

        public void setAppraise(String Appraise) {
            this.Appraise = Appraise;
        }

        public String getAppraiseBack() {
            return AppraiseBack;
        }

        public void setAppraiseBack(String AppraiseBack) {
            this.AppraiseBack = AppraiseBack;
        }

        public String getAppraiseDes() {
            return AppraiseDes;
        }

        public void setAppraiseDes(String AppraiseDes) {
            this.AppraiseDes = AppraiseDes;
        }

        public String getBusinessPrice() {
            return BusinessPrice;
        }

        public void setBusinessPrice(String BusinessPrice) {
            this.BusinessPrice = BusinessPrice;
        }

        public String getButtonStr() {
            return ButtonStr;
        }

        public void setButtonStr(String ButtonStr) {
            this.ButtonStr = ButtonStr;
        }

        public String getCarDes() {
            return CarDes;
        }

        public void setCarDes(String CarDes) {
            this.CarDes = CarDes;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String CarId) {
            this.CarId = CarId;
        }

        public String getCarLicense() {
            return CarLicense;
        }

        public void setCarLicense(String CarLicense) {
            this.CarLicense = CarLicense;
        }

        public String getCarTypeID() {
            return CarTypeID;
        }

        public void setCarTypeID(String CarTypeID) {
            this.CarTypeID = CarTypeID;
        }

        public String getCarTypeName() {
            return CarTypeName;
        }

        public void setCarTypeName(String CarTypeName) {
            this.CarTypeName = CarTypeName;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String CityId) {
            this.CityId = CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public String getColorName() {
            return ColorName;
        }

        public void setColorName(String ColorName) {
            this.ColorName = ColorName;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public String getEngineNum() {
            return EngineNum;
        }

        public void setEngineNum(String EngineNum) {
            this.EngineNum = EngineNum;
        }

        public String getEngine_Exhaust() {
            return Engine_Exhaust;
        }

        public void setEngine_Exhaust(String Engine_Exhaust) {
            this.Engine_Exhaust = Engine_Exhaust;
        }

        public String getFuel() {
            return Fuel;
        }

        public void setFuel(String Fuel) {
            this.Fuel = Fuel;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getIconName() {
            return IconName;
        }

        public void setIconName(String IconName) {
            this.IconName = IconName;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getInspectionMonth() {
            return InspectionMonth;
        }

        public void setInspectionMonth(String InspectionMonth) {
            this.InspectionMonth = InspectionMonth;
        }

        public String getInspectionYear() {
            return InspectionYear;
        }

        public void setInspectionYear(String InspectionYear) {
            this.InspectionYear = InspectionYear;
        }

        public String getInsuranceMonth() {
            return InsuranceMonth;
        }

        public void setInsuranceMonth(String InsuranceMonth) {
            this.InsuranceMonth = InsuranceMonth;
        }

        public String getInsuranceYear() {
            return InsuranceYear;
        }

        public void setInsuranceYear(String InsuranceYear) {
            this.InsuranceYear = InsuranceYear;
        }

        /**
         * Kept as a String. Nothing in this class parses or interprets its content.
         */
        public String getIsShowPrice() {
            return IsShowPrice;
        }

        public void setIsShowPrice(String IsShowPrice) {
            this.IsShowPrice = IsShowPrice;
        }

        public String getLikeAddr() {
            return LikeAddr;
        }

        public void setLikeAddr(String LikeAddr) {
            this.LikeAddr = LikeAddr;
        }

        public String getLikeMan() {
            return LikeMan;
        }

        public void setLikeMan(String LikeMan) {
            this.LikeMan = LikeMan;
        }

        public String getLikeTel() {
            return LikeTel;
        }

        public void setLikeTel(String LikeTel) {
            this.LikeTel = LikeTel;
        }

        public String getLowYear() {
            return LowYear;
        }

        public void setLowYear(String LowYear) {
            this.LowYear = LowYear;
        }

        public String getMakeId() {
            return MakeId;
        }

        public void setMakeId(String MakeId) {
            this.MakeId = MakeId;
        }

        public String getMakeName() {
            return MakeName;
        }

        public void setMakeName(String MakeName) {
            this.MakeName = MakeName;
        }

        public String getManufacturerPrice() {
            return ManufacturerPrice;
        }

        public void setManufacturerPrice(String ManufacturerPrice) {
            this.ManufacturerPrice = ManufacturerPrice;
        }

        public String getMaxYear() {
            return MaxYear;
        }

        public void setMaxYear(String MaxYear) {
            this.MaxYear = MaxYear;
        }

        public String getMileage() {
            return Mileage;
        }

        public void setMileage(String Mileage) {
            this.Mileage = Mileage;
        }

        public String getModelId() {
            return ModelId;
        }

        public void setModelId(String ModelId) {
            this.ModelId = ModelId;
        }

        public String getModelName() {
            return ModelName;
        }

        public void setModelName(String ModelName) {
            this.ModelName = ModelName;
        }

        public String getNeedauditing() {
            return Needauditing;
        }

        public void setNeedauditing(String Needauditing) {
            this.Needauditing = Needauditing;
        }

        public String getNeedsign() {
            return Needsign;
        }

        public void setNeedsign(String Needsign) {
            this.Needsign = Needsign;
        }

        public String getOperation() {
            return Operation;
        }

        public void setOperation(String Operation) {
            this.Operation = Operation;
        }

        public int getOrderCityId() {
            return OrderCityId;
        }

        public void setOrderCityId(int OrderCityId) {
            this.OrderCityId = OrderCityId;
        }

        public String getOrderCityName() {
            return OrderCityName;
        }

        public void setOrderCityName(String OrderCityName) {
            this.OrderCityName = OrderCityName;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getOrderProvinceId() {
            return OrderProvinceId;
        }

        public void setOrderProvinceId(int OrderProvinceId) {
            this.OrderProvinceId = OrderProvinceId;
        }

        public String getOrderProvinceName() {
            return OrderProvinceName;
        }

        public void setOrderProvinceName(String OrderProvinceName) {
            this.OrderProvinceName = OrderProvinceName;
        }

        public String getPerf_DriveType() {
            return Perf_DriveType;
        }

        public void setPerf_DriveType(String Perf_DriveType) {
            this.Perf_DriveType = Perf_DriveType;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        /**
         * The value that isTCKG and isYXKG compare against ProductConfig ids. They call equals on
         * it, so it must be non-null whenever a model carrying it is checked.
         */
        public String getProductTypeId() {
            return ProductTypeId;
        }

        /**
         * The outer checks read this field fresh on each call, so a new value changes their result
         * on the very next call.
         */
        public void setProductTypeId(String ProductTypeId) {
            this.ProductTypeId = ProductTypeId;
        }

        public String getProductTypeImage() {
            return ProductTypeImage;
        }

        public void setProductTypeImage(String ProductTypeImage) {
            this.ProductTypeImage = ProductTypeImage;
        }

        public String getProductTypeName() {
            return ProductTypeName;
        }

        public void setProductTypeName(String ProductTypeName) {
            this.ProductTypeName = ProductTypeName;
        }

        public String getProductionTime() {
            return ProductionTime;
        }

        public void setProductionTime(String ProductionTime) {
            this.ProductionTime = ProductionTime;
        }

        public String getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(String ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getRecordBrand() {
            return RecordBrand;
        }

        public void setRecordBrand(String RecordBrand) {
            this.RecordBrand = RecordBrand;
        }

        public String getRecordDate() {
            return RecordDate;
        }

        public void setRecordDate(String RecordDate) {
            this.RecordDate = RecordDate;
        }

        public String getRegDateMonth() {
            return RegDateMonth;
        }

        public void setRegDateMonth(String RegDateMonth) {
            this.RegDateMonth = RegDateMonth;
        }

        public String getRegDateYear() {
            return RegDateYear;
        }

        public void setRegDateYear(String RegDateYear) {
            this.RegDateYear = RegDateYear;
        }

        public int getRegisterCityId() {
            return RegisterCityId;
        }

        public void setRegisterCityId(int RegisterCityId) {
            this.RegisterCityId = RegisterCityId;
        }

        public String getRegisterCityName() {
            return RegisterCityName;
        }

        public void setRegisterCityName(String RegisterCityName) {
            this.RegisterCityName = RegisterCityName;
        }

        public String getDealerUsers() {
            return DealerUsers;
        }

        public void setDealerUsers(String dealerUsers) {
            DealerUsers = dealerUsers;
        }

        public int getRegisterProvinceId() {
            return RegisterProvinceId;
        }

        public void setRegisterProvinceId(int RegisterProvinceId) {
            this.RegisterProvinceId = RegisterProvinceId;
        }

        public String getRegisterProvinceName() {
            return RegisterProvinceName;
        }

        public void setRegisterProvinceName(String RegisterProvinceName) {
            this.RegisterProvinceName = RegisterProvinceName;
        }

        public String getReportLink() {
            return ReportLink;
        }

        public void setReportLink(String ReportLink) {
            this.ReportLink = ReportLink;
        }

        public String getSalePriceB2C() {
            return SalePriceB2C;
        }

        public void setSalePriceB2C(String SalePriceB2C) {
            this.SalePriceB2C = SalePriceB2C;
        }

        public String getSalePriceC2B() {
            return SalePriceC2B;
        }

        public void setSalePriceC2B(String SalePriceC2B) {
            this.SalePriceC2B = SalePriceC2B;
        }

        public String getSeating() {
            return Seating;
        }

        public void setSeating(String Seating) {
            this.Seating = Seating;
        }

        public String getServiceID() {
            return ServiceID;
        }

        public void setServiceID(String ServiceID) {
            this.ServiceID = ServiceID;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String ServiceName) {
            this.ServiceName = ServiceName;
        }

        public String getSourceName() {
            return SourceName;
        }

        public void setSourceName(String SourceName) {
            this.SourceName = SourceName;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getStyleId() {
            return StyleId;
        }

        public void setStyleId(String StyleId) {
            this.StyleId = StyleId;
        }

        public String getStyleYear() {
            return StyleYear;
        }

        public void setStyleYear(String StyleYear) {
            this.StyleYear = StyleYear;
        }

        public String getTaskBack() {
            return TaskBack;
        }

        public void setTaskBack(String TaskBack) {
            this.TaskBack = TaskBack;
        }

        public String getTaskOwnerName() {
            return TaskOwnerName;
        }

        public void setTaskOwnerName(String TaskOwnerName) {
            this.TaskOwnerName = TaskOwnerName;
        }

        public int getTaskType() {
            return TaskType;
        }

        public void setTaskType(int TaskType) {
            this.TaskType = TaskType;
        }

        public String getTasktel() {
            return Tasktel;
        }

        public void setTasktel(String Tasktel) {
            this.Tasktel = Tasktel;
        }

        public String getTransmissionType() {
            return TransmissionType;
        }

        public void setTransmissionType(String TransmissionType) {
            this.TransmissionType = TransmissionType;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getVideoPath() {
            return VideoPath;
        }

        public void setVideoPath(String VideoPath) {
            this.VideoPath = VideoPath;
        }

        public String getVin() {
            return Vin;
        }

        public void setVin(String Vin) {
            this.Vin = Vin;
        }

        /**
         * Held as a single String and parceled with writeString; no list structure is built from
         * it here.
         */
        public String getHistoryTaskList() {
            return historyTaskList;
        }

        public void setHistoryTaskList(String historyTaskList) {
            this.historyTaskList = historyTaskList;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


        /**
         * The four PicListEntity lists are the last entries of the parcel. They are written with
         * writeTypedList, which sends each element through PicListEntity's own writeToParcel, and
         * read back with PicListEntity.CREATOR.
         */
        private ArrayList<PicListEntity> PicList;
        private ArrayList<PicListEntity> PicMoreList;
        private ArrayList<PicListEntity> PicSpecialList;

        /**
         * Returns the stored list, not a copy; it may be null if nothing was set or a null list
         * was parceled.
         */
        public ArrayList<PicListEntity> getPicList() {
            return PicList;
        }

        /**
         * Stores the reference as given; a null list is written as a null marker and read back as
         * null.
         */
        public void setPicList(ArrayList<PicListEntity> picList) {
            this.PicList = picList;
        }

        public ArrayList<PicListEntity> getPicMoreList() {
            return PicMoreList;
        }

        public void setPicMoreList(ArrayList<PicListEntity> picMoreList) {
            PicMoreList = picMoreList;
        }

        /**
         * Written and read last in the parcel sequence. Any new field added after it must be
         * appended at the end of writeToParcel and of both readers.
         */
        private ArrayList<PicListEntity> PicProceduresList;

        public ArrayList<PicListEntity> getPicProceduresList() {
            return PicProceduresList;
        }

        public void setPicProceduresList(ArrayList<PicListEntity> picProceduresList) {
            PicProceduresList = picProceduresList;
        }

        /**
         * Leaves every field at its default: null for strings and lists, 0 for ints. Callers fill
         * it through setters.
         */
        public TaskDetailModelEntity() {
        }

        /**
         * Returning 0 tells the platform that this entity reports no special contents, such as
         * file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes strings with writeString, ints with writeInt, the Integer list with writeList and
         * the picture lists with writeTypedList. The Parcel constructor and readFromParcel read
         * back by position only, so each line here needs a partner of the same type at the same
         * position in both. Inserting, removing or reordering one line shifts every later value
         * into the wrong field or mixes string and int reads. flags is passed to nothing except
         * through the typed lists' element writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Opening run of 43 string fields, Appraise through Operation; both readers start with
            // the same 43 readString calls.
            dest.writeString(this.Appraise);
            dest.writeString(this.ShowPrice);
            dest.writeString(this.B2C);
            dest.writeString(this.C2B);
            dest.writeString(this.AppraiseBack);
            dest.writeString(this.AppraiseDes);
            dest.writeString(this.BusinessPrice);
            dest.writeString(this.ButtonStr);
            dest.writeString(this.CarDes);
            dest.writeString(this.CarId);
            dest.writeString(this.CarLicense);
            dest.writeString(this.CarTypeID);
            dest.writeString(this.CarTypeName);
            dest.writeString(this.CityId);
            dest.writeString(this.CityName);
            dest.writeString(this.Color);
            dest.writeString(this.ColorName);
            dest.writeString(this.Des);
            dest.writeString(this.EngineNum);
            dest.writeString(this.Engine_Exhaust);
            dest.writeString(this.Fuel);
            dest.writeString(this.FullName);
            dest.writeString(this.IconName);
            dest.writeString(this.IconUrl);
            dest.writeString(this.InspectionMonth);
            dest.writeString(this.InspectionYear);
            dest.writeString(this.InsuranceMonth);
            dest.writeString(this.InsuranceYear);
            dest.writeString(this.IsShowPrice);
            dest.writeString(this.LikeAddr);
            dest.writeString(this.LikeMan);
            dest.writeString(this.LikeTel);
            dest.writeString(this.LowYear);
            dest.writeString(this.MakeId);
            dest.writeString(this.MakeName);
            dest.writeString(this.ManufacturerPrice);
            dest.writeString(this.MaxYear);
            dest.writeString(this.Mileage);
            dest.writeString(this.ModelId);
            dest.writeString(this.ModelName);
            dest.writeString(this.Needauditing);
            dest.writeString(this.Needsign);
            dest.writeString(this.Operation);
            // First int in the sequence. From here strings and ints interleave, so the readers
            // switch to readInt at exactly this position.
            dest.writeInt(this.OrderCityId);
            dest.writeString(this.OrderCityName);
            dest.writeString(this.OrderNo);
            // Another single int between two strings; its reader must also use readInt at this
            // spot.
            dest.writeInt(this.OrderProvinceId);
            dest.writeString(this.OrderProvinceName);
            dest.writeString(this.Perf_DriveType);
            dest.writeString(this.Price);
            dest.writeString(this.ProductTypeId);
            dest.writeString(this.ProductTypeImage);
            dest.writeString(this.ProductTypeName);
            dest.writeString(this.ProductionTime);
            dest.writeString(this.ProvinceId);
            dest.writeString(this.ProvinceName);
            dest.writeString(this.RecordBrand);
            dest.writeString(this.RecordDate);
            dest.writeString(this.RegDateMonth);
            dest.writeString(this.RegDateYear);
            // RegisterCityId and RegisterProvinceId are ints, each followed by a string, giving an
            // int, string, int, string pattern the readers mirror.
            dest.writeInt(this.RegisterCityId);
            dest.writeString(this.RegisterCityName);
            dest.writeInt(this.RegisterProvinceId);
            dest.writeString(this.RegisterProvinceName);
            dest.writeString(this.ReportLink);
            dest.writeString(this.SalePriceB2C);
            dest.writeString(this.SalePriceC2B);
            dest.writeString(this.Seating);
            dest.writeString(this.ServiceID);
            dest.writeString(this.ServiceName);
            dest.writeString(this.SourceName);
            dest.writeString(this.Status);
            dest.writeString(this.StyleId);
            dest.writeString(this.StyleYear);
            dest.writeString(this.TaskBack);
            dest.writeString(this.TaskBackReason);
            dest.writeString(this.TaskOwnerName);
            // TaskType is an int between two strings.
            dest.writeInt(this.TaskType);
            dest.writeString(this.Tasktel);
            dest.writeString(this.TransmissionType);
            dest.writeString(this.UserHead);
            dest.writeString(this.UserId);
            dest.writeString(this.VideoPath);
            dest.writeString(this.Vin);
            dest.writeString(this.historyTaskList);
            dest.writeString(this.msg);
            // Two ints in a row, followed by the six time and message strings.
            dest.writeInt(this.picPositin);
            dest.writeInt(this.whereAdpter);
            dest.writeString(this.CreateTime);
            dest.writeString(this.EstimatedTime);
            dest.writeString(this.EndTime);
            dest.writeString(this.UpdateTime);
            dest.writeString(this.TaskBackTime);
            dest.writeString(this.TaskBackMsg);
            dest.writeString(this.RefuseReason);
            // TaskVersion is an int between RefuseReason and ProgramId.
            dest.writeInt(this.TaskVersion);
            dest.writeString(this.ProgramId);
            dest.writeString(this.CarDealerMan);
            dest.writeString(this.CarDealerPhone);
            // CloseType and ConfigID are consecutive ints, followed by the ConfigName string.
            dest.writeInt(this.CloseType);
            dest.writeInt(this.ConfigID);
            dest.writeString(this.ConfigName);
            // pgCombinationId and NewEdition are consecutive ints, followed by DealerUsers.
            dest.writeInt(this.pgCombinationId);
            dest.writeInt(this.NewEdition);
            dest.writeString(this.DealerUsers);
            // writeList writes a count and then each element with its own type tag, and accepts
            // null. This differs from writeTypedList, which relies on the reader supplying a
            // CREATOR.
            dest.writeList(this.SpecialProvinceList);
            // writeTypedList writes a count of -1 for a null list, which createTypedArrayList
            // reads back as null. Otherwise it writes the count followed by each element's fields.
            dest.writeTypedList(this.PicList);
            dest.writeTypedList(this.PicMoreList);
            dest.writeTypedList(this.PicSpecialList);
            dest.writeTypedList(this.PicProceduresList);
        }

        /**
         * Overwrites every field of an existing instance from source, in the same sequence as
         * writeToParcel and the Parcel constructor. source must be positioned at the start of data
         * written by writeToParcel. All lists are replaced with new objects, so references a
         * caller got earlier from the getters no longer track this instance. CREATOR builds
         * instances through the Parcel constructor, not through this method.
         */
        public void readFromParcel(Parcel source) {
            this.Appraise = source.readString();
            this.ShowPrice = source.readString();
            this.B2C = source.readString();
            this.C2B = source.readString();
            this.AppraiseBack = source.readString();
            this.AppraiseDes = source.readString();
            this.BusinessPrice = source.readString();
            this.ButtonStr = source.readString();
            this.CarDes = source.readString();
            this.CarId = source.readString();
            this.CarLicense = source.readString();
            this.CarTypeID = source.readString();
            this.CarTypeName = source.readString();
            this.CityId = source.readString();
            this.CityName = source.readString();
            this.Color = source.readString();
            this.ColorName = source.readString();
            this.Des = source.readString();
            this.EngineNum = source.readString();
            this.Engine_Exhaust = source.readString();
            this.Fuel = source.readString();
            this.FullName = source.readString();
            this.IconName = source.readString();
            this.IconUrl = source.readString();
            this.InspectionMonth = source.readString();
            this.InspectionYear = source.readString();
            this.InsuranceMonth = source.readString();
            this.InsuranceYear = source.readString();
            this.IsShowPrice = source.readString();
            this.LikeAddr = source.readString();
            this.LikeMan = source.readString();
            this.LikeTel = source.readString();
            this.LowYear = source.readString();
            this.MakeId = source.readString();
            this.MakeName = source.readString();
            this.ManufacturerPrice = source.readString();
            this.MaxYear = source.readString();
            this.Mileage = source.readString();
            this.ModelId = source.readString();
            this.ModelName = source.readString();
            this.Needauditing = source.readString();
            this.Needsign = source.readString();
            this.Operation = source.readString();
            // readInt mirrors the writeInt at the same position; reading a string here would
            // misalign every field after it.
            this.OrderCityId = source.readInt();
            this.OrderCityName = source.readString();
            this.OrderNo = source.readString();
            this.OrderProvinceId = source.readInt();
            this.OrderProvinceName = source.readString();
            this.Perf_DriveType = source.readString();
            this.Price = source.readString();
            this.ProductTypeId = source.readString();
            this.ProductTypeImage = source.readString();
            this.ProductTypeName = source.readString();
            this.ProductionTime = source.readString();
            this.ProvinceId = source.readString();
            this.ProvinceName = source.readString();
            this.RecordBrand = source.readString();
            this.RecordDate = source.readString();
            this.RegDateMonth = source.readString();
            this.RegDateYear = source.readString();
            // Same int, string, int, string pattern as in writeToParcel.
            this.RegisterCityId = source.readInt();
            this.RegisterCityName = source.readString();
            this.RegisterProvinceId = source.readInt();
            this.RegisterProvinceName = source.readString();
            this.ReportLink = source.readString();
            this.SalePriceB2C = source.readString();
            this.SalePriceC2B = source.readString();
            this.Seating = source.readString();
            this.ServiceID = source.readString();
            this.ServiceName = source.readString();
            this.SourceName = source.readString();
            this.Status = source.readString();
            this.StyleId = source.readString();
            this.StyleYear = source.readString();
            this.TaskBack = source.readString();
            this.TaskBackReason = source.readString();
            this.TaskOwnerName = source.readString();
            // readInt, matching TaskType's writeInt.
            this.TaskType = source.readInt();
            this.Tasktel = source.readString();
            this.TransmissionType = source.readString();
            this.UserHead = source.readString();
            this.UserId = source.readString();
            this.VideoPath = source.readString();
            this.Vin = source.readString();
            this.historyTaskList = source.readString();
            this.msg = source.readString();
            // Two consecutive readInt calls for the two consecutive writeInt calls.
            this.picPositin = source.readInt();
            this.whereAdpter = source.readInt();
            this.CreateTime = source.readString();
            this.EstimatedTime = source.readString();
            this.EndTime = source.readString();
            this.UpdateTime = source.readString();
            this.TaskBackTime = source.readString();
            this.TaskBackMsg = source.readString();
            this.RefuseReason = source.readString();
            // readInt for TaskVersion between two string reads.
            this.TaskVersion = source.readInt();
            this.ProgramId = source.readString();
            this.CarDealerMan = source.readString();
            this.CarDealerPhone = source.readString();
            // Two consecutive readInt calls, then the ConfigName string.
            this.CloseType = source.readInt();
            this.ConfigID = source.readInt();
            this.ConfigName = source.readString();
            // Two consecutive readInt calls, then DealerUsers.
            this.pgCombinationId = source.readInt();
            this.NewEdition = source.readInt();
            this.DealerUsers = source.readString();
            // A new list is created before readList because readList adds to the list it is given.
            // Reusing the old list would keep its previous elements in front of the ones read.
            this.SpecialProvinceList = new ArrayList<Integer>();
            source.readList(this.SpecialProvinceList, Integer.class.getClassLoader());
            // createTypedArrayList returns a new list or null, replacing whatever reference the
            // field held before.
            this.PicList = source.createTypedArrayList(PicListEntity.CREATOR);
            this.PicMoreList = source.createTypedArrayList(PicListEntity.CREATOR);
            this.PicSpecialList = source.createTypedArrayList(PicListEntity.CREATOR);
            this.PicProceduresList = source.createTypedArrayList(PicListEntity.CREATOR);
        }

        /**
         * Same read sequence as readFromParcel; CREATOR uses it to build a new instance. The two
         * bodies duplicate each other and must change together with writeToParcel.
         */
        protected TaskDetailModelEntity(Parcel in) {
            this.Appraise = in.readString();
            this.ShowPrice = in.readString();
            this.B2C = in.readString();
            this.C2B = in.readString();
            this.AppraiseBack = in.readString();
            this.AppraiseDes = in.readString();
            this.BusinessPrice = in.readString();
            this.ButtonStr = in.readString();
            this.CarDes = in.readString();
            this.CarId = in.readString();
            this.CarLicense = in.readString();
            this.CarTypeID = in.readString();
            this.CarTypeName = in.readString();
            this.CityId = in.readString();
            this.CityName = in.readString();
            this.Color = in.readString();
            this.ColorName = in.readString();
            this.Des = in.readString();
            this.EngineNum = in.readString();
            this.Engine_Exhaust = in.readString();
            this.Fuel = in.readString();
            this.FullName = in.readString();
            this.IconName = in.readString();
            this.IconUrl = in.readString();
            this.InspectionMonth = in.readString();
            this.InspectionYear = in.readString();
            this.InsuranceMonth = in.readString();
            this.InsuranceYear = in.readString();
            this.IsShowPrice = in.readString();
            this.LikeAddr = in.readString();
            this.LikeMan = in.readString();
            this.LikeTel = in.readString();
            this.LowYear = in.readString();
            this.MakeId = in.readString();
            this.MakeName = in.readString();
            this.ManufacturerPrice = in.readString();
            this.MaxYear = in.readString();
            this.Mileage = in.readString();
            this.ModelId = in.readString();
            this.ModelName = in.readString();
            this.Needauditing = in.readString();
            this.Needsign = in.readString();
            this.Operation = in.readString();
            // readInt at the first int slot, after the 43 leading strings.
            this.OrderCityId = in.readInt();
            this.OrderCityName = in.readString();
            this.OrderNo = in.readString();
            this.OrderProvinceId = in.readInt();
            this.OrderProvinceName = in.readString();
            this.Perf_DriveType = in.readString();
            this.Price = in.readString();
            this.ProductTypeId = in.readString();
            this.ProductTypeImage = in.readString();
            this.ProductTypeName = in.readString();
            this.ProductionTime = in.readString();
            this.ProvinceId = in.readString();
            this.ProvinceName = in.readString();
            this.RecordBrand = in.readString();
            this.RecordDate = in.readString();
            this.RegDateMonth = in.readString();
            this.RegDateYear = in.readString();
            // The int, string, int, string run for the register city and province.
            this.RegisterCityId = in.readInt();
            this.RegisterCityName = in.readString();
            this.RegisterProvinceId = in.readInt();
            this.RegisterProvinceName = in.readString();
            this.ReportLink = in.readString();
            this.SalePriceB2C = in.readString();
            this.SalePriceC2B = in.readString();
            this.Seating = in.readString();
            this.ServiceID = in.readString();
            this.ServiceName = in.readString();
            this.SourceName = in.readString();
            this.Status = in.readString();
            this.StyleId = in.readString();
            this.StyleYear = in.readString();
            this.TaskBack = in.readString();
            this.TaskBackReason = in.readString();
            this.TaskOwnerName = in.readString();
            // readInt for TaskType.
            this.TaskType = in.readInt();
            this.Tasktel = in.readString();
            this.TransmissionType = in.readString();
            this.UserHead = in.readString();
            this.UserId = in.readString();
            this.VideoPath = in.readString();
            this.Vin = in.readString();
            this.historyTaskList = in.readString();
            this.msg = in.readString();
            // Two consecutive ints, matching writeToParcel.
            this.picPositin = in.readInt();
            this.whereAdpter = in.readInt();
            this.CreateTime = in.readString();
            this.EstimatedTime = in.readString();
            this.EndTime = in.readString();
            this.UpdateTime = in.readString();
            this.TaskBackTime = in.readString();
            this.TaskBackMsg = in.readString();
            this.RefuseReason = in.readString();
            // readInt for TaskVersion.
            this.TaskVersion = in.readInt();
            this.ProgramId = in.readString();
            this.CarDealerMan = in.readString();
            this.CarDealerPhone = in.readString();
            // Two consecutive ints, then ConfigName.
            this.CloseType = in.readInt();
            this.ConfigID = in.readInt();
            this.ConfigName = in.readString();
            // Two consecutive ints, then DealerUsers.
            this.pgCombinationId = in.readInt();
            this.NewEdition = in.readInt();
            this.DealerUsers = in.readString();
            // Always a fresh list, so the field is non-null after construction even when a null
            // list was written.
            this.SpecialProvinceList = new ArrayList<Integer>();
            in.readList(this.SpecialProvinceList, Integer.class.getClassLoader());
            // Each picture list is null exactly when it was null at write time.
            this.PicList = in.createTypedArrayList(PicListEntity.CREATOR);
            this.PicMoreList = in.createTypedArrayList(PicListEntity.CREATOR);
            this.PicSpecialList = in.createTypedArrayList(PicListEntity.CREATOR);
            this.PicProceduresList = in.createTypedArrayList(PicListEntity.CREATOR);
        }

        /**
         * Platform entry point for unparceling. Parcel.readParcelable and createTypedArrayList
         * look up this public static CREATOR field to build instances.
         */
        public static final Creator<TaskDetailModelEntity> CREATOR = new Creator<TaskDetailModelEntity>() {
            @Override
            public TaskDetailModelEntity createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes exactly the data
                // writeToParcel produced.
                return new TaskDetailModelEntity(source);
            }

            @Override
            public TaskDetailModelEntity[] newArray(int size) {
                return new TaskDetailModelEntity[size];
            }
        };
    }


    /**
     * Returning 0 tells the platform this wrapper reports no special contents such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the superclass data first, then the model through writeParcelable. writeParcelable
     * records the model's class name before its fields, so readParcelable can locate
     * TaskDetailModelEntity.CREATOR, and it passes flags on to the model's writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Accepts a null model by writing a null marker in place of the class name and fields.
        dest.writeParcelable(this.TaskDetailModel, flags);
    }

    /**
     * super(in) must consume exactly what super.writeToParcel wrote, so that readParcelable starts
     * at the model's data. If the two superclass calls disagree, the model is read from the wrong
     * position.
     */
    protected CarDetails18(Parcel in) {
        super(in);
        // The entity's class loader is passed so the class name stored by writeParcelable can be
        // resolved. The result is null when a null model was written.
        this.TaskDetailModel = in.readParcelable(TaskDetailModelEntity.class.getClassLoader());
    }

    /**
     * Unparceling entry point for the wrapper, found by the platform through this public static
     * field.
     */
    public static final Creator<CarDetails18> CREATOR = new Creator<CarDetails18>() {
        @Override
        public CarDetails18 createFromParcel(Parcel source) {
            // Builds the wrapper through the Parcel constructor, which reads the superclass data
            // and then the model.
            return new CarDetails18(source);
        }

        @Override
        public CarDetails18[] newArray(int size) {
            // Returns an array of the requested size with all slots null, for the platform to
            // fill.
            return new CarDetails18[size];
        }
    };
}
