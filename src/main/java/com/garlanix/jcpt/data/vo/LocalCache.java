/*
 * Holds one locally cached vehicle order draft: vehicle identity and model ids, prices, order
 * location, creator details, product-type and programme settings, several PhotoItem lists, video
 * paths and a set of progress and mode flags. Photo lists start from DefaultDataFactory defaults
 * through the two-argument constructor or initData, while the no-arg constructor leaves them null.
 * The record is passed between components as a Parcelable. writeToParcel, readFromParcel and the
 * Parcel constructor must therefore walk the fields in the same order and with the same types.
 * setTCKG and setYXKG are mode switches: turning one on clears the other, writes the static
 * DefaultDataFactory.type, rebuilds YXKGrealPhotoList and can delete local photo files.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.constant.DefaultDataFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are declared in several places through the class body, not only at the top. The wire
 * layout is fixed by the order of writes in writeToParcel, not by declaration order.
 */
public class LocalCache implements Parcelable {
    /**
     * Starts at -1 on every newly constructed instance. Only setId or a parcel read replaces it.
     */
    private int id = -1;
    private String vin;
    private String price;//价格
    private String frontLeft;//左前45度的图片
    private long updateTime;//最后更新时间
    private String brandName;
    private String seriesName;
    private String modelName;
    private int brandId;
    private int seriesId;
    private int modelId;
    private String gearBox;
    private String driveMode;
    private String displacement;
    private String firstRecTime;//首次上牌日期
    private String orderCreator;
    private String creatorPhone;
    private String orderDes;
    private String orderProgress;
    private int type;//车辆类型
    private String OrderProvinceName;
    private int OrderProvinceId;
    private String OrderCityName;
    private int OrderCityId;
    private String showProductType;
    private String productTypeName;
    private String productTypeId;
    private int pgCombinationId;
    private String driveLicense;
    /**
     * Defaults to an empty string, so a fresh instance writes "" rather than null into a parcel.
     * After a round trip it holds whatever string was written.
     */
    private String imageUrl = "";
    /**
     * These three photo lists are null on an instance made with the no-arg constructor. The
     * two-argument constructor and initData fill them.
     */
    private List<PhotoItem> certificationPhotoList;
    private List<PhotoItem> realPhotoList;
    private List<PhotoItem> optionalPhotoList;
    private String videoPath;
    private String dirName;
    private int RealVehicle;
    private int Formalities;
    private int Video;


    /**
     * Leaves every photo list null and id at -1. Fields are expected to be filled by setters,
     * initData or a parcel, so check the lists for null before iterating them.
     */
    public LocalCache() {
    }

    /**
     * Seeds the certification, real and optional photo lists for the given type. Unlike initData,
     * it does not fill certificationMorePhotoList, which stays null here along with
     * YXKGrealPhotoList, specialPhotoList and morePhoto.
     */
    public LocalCache(int type, boolean needCheckPlate) {
        this.type = type;
        certificationPhotoList = DefaultDataFactory.getCertificationPhotoDefault(type, needCheckPlate);
        realPhotoList = DefaultDataFactory.getRealPhotoDefault(type);
        // Starts empty rather than null, so optional photos can be appended straight away.
        optionalPhotoList = new ArrayList<>();
    }

    public String getDriveLicense() {
        return driveLicense;
    }

    public void setDriveLicense(String driveLicense) {
        this.driveLicense = driveLicense;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFrontLeft() {
        return frontLeft;
    }

    public void setFrontLeft(String frontLeft) {
        this.frontLeft = frontLeft;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getDriveMode() {
        return driveMode;
    }

    public void setDriveMode(String driveMode) {
        this.driveMode = driveMode;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getFirstRecTime() {
        return firstRecTime;
    }

    public void setFirstRecTime(String firstRecTime) {
        this.firstRecTime = firstRecTime;
    }

    public String getOrderCreator() {
        return orderCreator;
    }

    public void setOrderCreator(String orderCreator) {
        this.orderCreator = orderCreator;
    }

    public String getCreatorPhone() {
        return creatorPhone;
    }

    public void setCreatorPhone(String creatorPhone) {
        this.creatorPhone = creatorPhone;
    }

    public String getOrderProgress() {
        return orderProgress;
    }

    public void setOrderProgress(String orderProgress) {
        this.orderProgress = orderProgress;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the type only. Photo lists built for the previous type stay as they are until
     * initData is called with the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getOrderProvinceName() {
        return OrderProvinceName;
    }

    public void setOrderProvinceName(String orderProvinceName) {
        OrderProvinceName = orderProvinceName;
    }

    public int getOrderProvinceId() {
        return OrderProvinceId;
    }

    public void setOrderProvinceId(int orderProvinceId) {
        OrderProvinceId = orderProvinceId;
    }

    public String getOrderCityName() {
        return OrderCityName;
    }

    public void setOrderCityName(String orderCityName) {
        OrderCityName = orderCityName;
    }

    public int getOrderCityId() {
        return OrderCityId;
    }

    public void setOrderCityId(int orderCityId) {
        OrderCityId = orderCityId;
    }

    public String getShowProductType() {
        return showProductType;
    }

    public void setShowProductType(String showProductType) {
        this.showProductType = showProductType;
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

    public List<PhotoItem> getCertificationPhotoList() {
        return certificationPhotoList;
    }

    public void setCertificationPhotoList(List<PhotoItem> certificationPhotoList) {
        this.certificationPhotoList = certificationPhotoList;
    }

    public List<PhotoItem> getOptionalPhotoList() {
        return optionalPhotoList;
    }

    public void setOptionalPhotoList(List<PhotoItem> optionalPhotoList) {
        this.optionalPhotoList = optionalPhotoList;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public int getRealVehicle() {
        return RealVehicle;
    }

    public void setRealVehicle(int realVehicle) {
        RealVehicle = realVehicle;
    }

    public int getFormalities() {
        return Formalities;
    }

    public void setFormalities(int formalities) {
        Formalities = formalities;
    }

    public int getVideo() {
        return Video;
    }

    public void setVideo(int video) {
        Video = video;
    }

    /**
     * Re-seeds an existing instance for a vehicle type: it stores type and replaces the
     * certification, certification-more, real and optional lists with fresh factory defaults. The
     * old list objects are dropped, not cleared, and no local files are deleted. Any photo files
     * they referenced stay on disk unless the caller removes them.
     */
    public void initData(int type, boolean needCheckPlate) {
        this.type = type;
        certificationPhotoList = DefaultDataFactory.getCertificationPhotoDefault(type, needCheckPlate);
        certificationMorePhotoList = DefaultDataFactory.getCertificationMorePhotoDefault();
        realPhotoList = DefaultDataFactory.getRealPhotoDefault(type);
        optionalPhotoList = new ArrayList<>();

    }

    /**
     * True only when productTypeId is exactly the string "11". The null check comes first, so a
     * missing id yields false instead of a NullPointerException. Because equals is exact, "011" or
     * " 11" also yield false.
     */
    public boolean isKGProduct() {
        return productTypeId != null && productTypeId.equals("11");
    }

    /**
     * Same null-safe exact match as isKGProduct, this time against "14".
     */
    public boolean isKGProductYG() {
        return productTypeId != null && productTypeId.equals("14");
    }

    /**
     * Same null-safe exact match against "13". It reads productTypeId only and is independent of
     * the isTCKG flag that setTCKG manages.
     */
    public boolean isTCKGProduct() {
        return productTypeId != null && productTypeId.equals("13");
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that readFromParcel and the Parcel constructor replay
     * read for read. A Parcel carries no field names, so any write that is inserted, removed or
     * retyped without the matching change in both readers shifts every later value into the wrong
     * field. Add new fields at the same position in all three methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.vin);
        dest.writeString(this.price);
        dest.writeString(this.frontLeft);
        dest.writeLong(this.updateTime);
        dest.writeString(this.brandName);
        // historyOrderNo sits between brandName and seriesName in the layout, not next to its
        // declaration. Both readers read it in this same slot.
        dest.writeString(this.historyOrderNo);
        dest.writeString(this.seriesName);
        dest.writeString(this.modelName);
        dest.writeInt(this.brandId);
        dest.writeInt(this.seriesId);
        dest.writeInt(this.modelId);
        dest.writeString(this.gearBox);
        dest.writeString(this.driveMode);
        dest.writeString(this.displacement);
        dest.writeString(this.firstRecTime);
        dest.writeString(this.orderCreator);
        dest.writeString(this.creatorPhone);
        dest.writeString(this.orderDes);
        dest.writeString(this.orderProgress);
        dest.writeInt(this.type);
        dest.writeString(this.OrderProvinceName);
        dest.writeInt(this.OrderProvinceId);
        dest.writeString(this.OrderCityName);
        dest.writeInt(this.OrderCityId);
        dest.writeString(this.showProductType);
        dest.writeString(this.productTypeName);
        dest.writeString(this.productTypeId);
        dest.writeInt(this.pgCombinationId);
        dest.writeString(this.driveLicense);
        dest.writeString(this.imageUrl);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null. A null photo list therefore stays null after the round trip, while an empty one
        // comes back empty.
        dest.writeTypedList(this.certificationPhotoList);
        dest.writeTypedList(this.certificationMorePhotoList);
        dest.writeTypedList(this.realPhotoList);
        dest.writeTypedList(this.YXKGrealPhotoList);
        dest.writeTypedList(this.specialPhotoList);
        dest.writeTypedList(this.optionalPhotoList);
        // configPhoto uses the untyped writeList, which tags each element with its type. The
        // readers allocate a new ArrayList first and then readList into it, so configPhoto holds a
        // list object after reading.
        dest.writeList(this.configPhoto);
        dest.writeInt(this.photoConfigID);
        dest.writeTypedList(this.morePhoto);
        dest.writeString(this.videoPath);
        dest.writeString(this.videoTime);
        dest.writeString(this.carLicense);
        dest.writeString(this.UserService);
        dest.writeInt(this.userServiceId);
        dest.writeString(this.RecordBrand);
        dest.writeString(this.EngineNum);
        dest.writeString(this.RecordDate);
        dest.writeString(this.dirName);
        // Booleans travel as one byte each, 1 for true and 0 for false. The readers map any
        // non-zero byte to true.
        dest.writeByte(this.showSpecial ? (byte) 1 : (byte) 0);
        dest.writeInt(this.configId);
        dest.writeString(this.configName);
        dest.writeInt(this.RealVehicle);
        dest.writeInt(this.Formalities);
        dest.writeInt(this.SpecialPic);
        dest.writeInt(this.Video);
        dest.writeByte(this.isYxNewOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is19 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isYXKG ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTCKG ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isQLOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPicConfig ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVinOcrSuccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGoKGDriving ? (byte) 1 : (byte) 0);
        dest.writeInt(this.programmeKind);
        dest.writeByte(this.isSubmitTxtComplete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSubmitMediaComplete ? (byte) 1 : (byte) 0);
        dest.writeString(this.carServiceJson);
        dest.writeString(this.carColorJson);
        dest.writeString(this.carType);
        dest.writeString(this.guidancePrice);
        dest.writeString(this.contractPrice);
        dest.writeString(this.carFuel);
        dest.writeString(this.fuelId);
        // writeParcelable accepts null, and the readers then get null back. The readers resolve
        // the class with the CarColorBean class loader.
        dest.writeParcelable(this.chooseColor, flags);
        dest.writeInt(this.orderType);
        dest.writeInt(this.isAssociatedDealer);
        dest.writeString(this.dealerUserCode);
        dest.writeString(this.dealerUserName);
        dest.writeString(this.des);
        dest.writeString(this.assessmentPrice);
        dest.writeString(this.salePrice);
        dest.writeString(this.ProgramId);
        // imageList goes through writeList like configPhoto and is read back into a freshly
        // allocated list.
        dest.writeList(this.imageList);
        dest.writeString(this.videoPathNet);
        dest.writeParcelable(this.localDrivingVo, flags);
        // Last value in the layout. A field appended after it must also be read last in
        // readFromParcel and in the Parcel constructor.
        dest.writeByte(this.specialPicRequired ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites this existing instance from a parcel, in exactly the order writeToParcel used,
     * for callers that keep the object and refresh it. CREATOR does not call it and uses the
     * Parcel constructor instead. Every value it assigns replaces the current one, including the
     * list references.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.vin = source.readString();
        this.price = source.readString();
        this.frontLeft = source.readString();
        this.updateTime = source.readLong();
        this.brandName = source.readString();
        this.historyOrderNo = source.readString();
        this.seriesName = source.readString();
        this.modelName = source.readString();
        this.brandId = source.readInt();
        this.seriesId = source.readInt();
        this.modelId = source.readInt();
        this.gearBox = source.readString();
        this.driveMode = source.readString();
        this.displacement = source.readString();
        this.firstRecTime = source.readString();
        this.orderCreator = source.readString();
        this.creatorPhone = source.readString();
        this.orderDes = source.readString();
        this.orderProgress = source.readString();
        this.type = source.readInt();
        this.OrderProvinceName = source.readString();
        this.OrderProvinceId = source.readInt();
        this.OrderCityName = source.readString();
        this.OrderCityId = source.readInt();
        this.showProductType = source.readString();
        this.productTypeName = source.readString();
        this.productTypeId = source.readString();
        this.pgCombinationId = source.readInt();
        this.driveLicense = source.readString();
        this.imageUrl = source.readString();
        // createTypedArrayList builds new ArrayList objects through PhotoItem.CREATOR. The lists
        // read here are distinct objects from any list the sender held.
        this.certificationPhotoList = source.createTypedArrayList(PhotoItem.CREATOR);
        this.certificationMorePhotoList = source.createTypedArrayList(PhotoItem.CREATOR);
        this.realPhotoList = source.createTypedArrayList(PhotoItem.CREATOR);
        this.YXKGrealPhotoList = source.createTypedArrayList(PhotoItem.CREATOR);
        this.specialPhotoList = source.createTypedArrayList(PhotoItem.CREATOR);
        this.optionalPhotoList = source.createTypedArrayList(PhotoItem.CREATOR);
        // The list is allocated before readList because readList appends into an existing list and
        // does not create one.
        this.configPhoto = new ArrayList<ProgrammeData.ProgrammeGroupConfigBean>();
        source.readList(this.configPhoto, ProgrammeData.ProgrammeGroupConfigBean.class.getClassLoader());
        this.photoConfigID = source.readInt();
        this.morePhoto = source.createTypedArrayList(PhotoItem.CREATOR);
        this.videoPath = source.readString();
        this.videoTime = source.readString();
        this.carLicense = source.readString();
        this.UserService = source.readString();
        this.userServiceId = source.readInt();
        this.RecordBrand = source.readString();
        this.EngineNum = source.readString();
        this.RecordDate = source.readString();
        this.dirName = source.readString();
        this.showSpecial = source.readByte() != 0;
        this.configId = source.readInt();
        this.configName = source.readString();
        this.RealVehicle = source.readInt();
        this.Formalities = source.readInt();
        this.SpecialPic = source.readInt();
        this.Video = source.readInt();
        this.isYxNewOrder = source.readByte() != 0;
        this.is19 = source.readByte() != 0;
        this.isYXKG = source.readByte() != 0;
        this.isTCKG = source.readByte() != 0;
        this.isQLOrder = source.readByte() != 0;
        this.isPicConfig = source.readByte() != 0;
        this.isVinOcrSuccess = source.readByte() != 0;
        this.isGoKGDriving = source.readByte() != 0;
        this.programmeKind = source.readInt();
        this.isSubmitTxtComplete = source.readByte() != 0;
        this.isSubmitMediaComplete = source.readByte() != 0;
        this.carServiceJson = source.readString();
        this.carColorJson = source.readString();
        this.carType = source.readString();
        this.guidancePrice = source.readString();
        this.contractPrice = source.readString();
        this.carFuel = source.readString();
        this.fuelId = source.readString();
        this.chooseColor = source.readParcelable(CarColorBean.class.getClassLoader());
        this.orderType = source.readInt();
        this.isAssociatedDealer = source.readInt();
        this.dealerUserCode = source.readString();
        this.dealerUserName = source.readString();
        this.des = source.readString();
        this.assessmentPrice = source.readString();
        this.salePrice = source.readString();
        this.ProgramId = source.readString();
        this.imageList = new ArrayList<UpLoadImageBean>();
        source.readList(this.imageList, UpLoadImageBean.class.getClassLoader());
        this.videoPathNet = source.readString();
        this.localDrivingVo = source.readParcelable(LocalDrivingVo.class.getClassLoader());
        this.specialPicRequired = source.readByte() != 0;
    }

    /**
     * Called by CREATOR. It reads the same sequence as readFromParcel but builds a new object.
     * Field initializers such as id = -1, the empty strings and isQLOrder = true run first and are
     * then overwritten by the parcel values.
     */
    protected LocalCache(Parcel in) {
        id = in.readInt();
        vin = in.readString();
        price = in.readString();
        frontLeft = in.readString();
        updateTime = in.readLong();
        brandName = in.readString();
        historyOrderNo = in.readString();

        seriesName = in.readString();
        modelName = in.readString();
        brandId = in.readInt();
        seriesId = in.readInt();
        modelId = in.readInt();
        gearBox = in.readString();
        driveMode = in.readString();
        displacement = in.readString();
        firstRecTime = in.readString();
        orderCreator = in.readString();
        creatorPhone = in.readString();
        orderDes = in.readString();
        orderProgress = in.readString();
        type = in.readInt();
        OrderProvinceName = in.readString();
        OrderProvinceId = in.readInt();
        OrderCityName = in.readString();
        OrderCityId = in.readInt();
        showProductType = in.readString();
        productTypeName = in.readString();
        productTypeId = in.readString();
        pgCombinationId = in.readInt();
        driveLicense = in.readString();
        imageUrl = in.readString();
        certificationPhotoList = in.createTypedArrayList(PhotoItem.CREATOR);
        certificationMorePhotoList = in.createTypedArrayList(PhotoItem.CREATOR);
        realPhotoList = in.createTypedArrayList(PhotoItem.CREATOR);
        YXKGrealPhotoList = in.createTypedArrayList(PhotoItem.CREATOR);
        specialPhotoList = in.createTypedArrayList(PhotoItem.CREATOR);
        optionalPhotoList = in.createTypedArrayList(PhotoItem.CREATOR);
        configPhoto = new ArrayList<>();
        in.readList(configPhoto, ProgrammeData.ProgrammeGroupConfigBean.class.getClassLoader());
        photoConfigID = in.readInt();
        morePhoto = in.createTypedArrayList(PhotoItem.CREATOR);
        videoPath = in.readString();
        videoTime = in.readString();
        carLicense = in.readString();
        UserService = in.readString();
        userServiceId = in.readInt();
        RecordBrand = in.readString();
        EngineNum = in.readString();
        RecordDate = in.readString();
        dirName = in.readString();
        showSpecial = in.readByte() != 0;
        configId = in.readInt();
        configName = in.readString();
        RealVehicle = in.readInt();
        Formalities = in.readInt();
        SpecialPic = in.readInt();
        Video = in.readInt();
        isYxNewOrder = in.readByte() != 0;
        is19 = in.readByte() != 0;
        isYXKG = in.readByte() != 0;
        isTCKG = in.readByte() != 0;
        isQLOrder = in.readByte() != 0;
        isPicConfig = in.readByte() != 0;
        isVinOcrSuccess = in.readByte() != 0;
        isGoKGDriving = in.readByte() != 0;
        programmeKind = in.readInt();
        isSubmitTxtComplete = in.readByte() != 0;
        isSubmitMediaComplete = in.readByte() != 0;
        carServiceJson = in.readString();
        carColorJson = in.readString();
        carType = in.readString();
        guidancePrice = in.readString();
        contractPrice = in.readString();
        carFuel = in.readString();
        fuelId = in.readString();
        chooseColor = in.readParcelable(CarColorBean.class.getClassLoader());
        orderType = in.readInt();
        isAssociatedDealer = in.readInt();
        dealerUserCode = in.readString();
        dealerUserName = in.readString();
        des = in.readString();
        assessmentPrice = in.readString();
        salePrice = in.readString();
        ProgramId = in.readString();

        imageList = new ArrayList<>();
        in.readList(imageList, UpLoadImageBean.class.getClassLoader());
        videoPathNet = in.readString();
        localDrivingVo = in.readParcelable(LocalDrivingVo.class.getClassLoader());
        specialPicRequired = in.readByte() != 0;

    }

    /**
     * Required by the Parcelable contract. createFromParcel hands the parcel to the protected
     * constructor, and newArray returns an array of nulls of the requested size for typed-array
     * unmarshalling.
     */
    public static final Creator<LocalCache> CREATOR = new Creator<LocalCache>() {
        @Override
        public LocalCache createFromParcel(Parcel in) {
            return new LocalCache(in);
        }

        @Override
        public LocalCache[] newArray(int size) {
            return new LocalCache[size];
        }
    };

    /**
     * Returns the same static CREATOR instance.
     */
    public static Parcelable.Creator<LocalCache> getCREATOR() {
        return CREATOR;
    }

    public List<PhotoItem> getCertificationMorePhotoList() {
        return certificationMorePhotoList;
    }

    public void setCertificationMorePhotoList(List<PhotoItem> certificationMorePhotoList) {
        this.certificationMorePhotoList = certificationMorePhotoList;
    }

    /**
     * True only when videoPath is non-empty and FileUtils.fileExist reports the file. The
     * TextUtils check runs first, so fileExist is never asked about a null or empty path.
     */
    private boolean videoExist() {
        return !TextUtils.isEmpty(videoPath) && FileUtils.fileExist(videoPath);
    }

    private String des;
    /**
     * Null until it is set, read from a parcel, or seeded by setTCKG(true) or setYXKG(true).
     */
    private List<PhotoItem> YXKGrealPhotoList;
    private int SpecialPic;
    /**
     * Defaults to an empty string on a new instance. After a parcel read it holds whatever was
     * written.
     */
    private String videoPathNet = "";
    /**
     * Starts as an empty list, so getImageList returns a list on a fresh instance. setImageList
     * can still replace it with null.
     */
    private List<UpLoadImageBean> imageList = new ArrayList<>();

    public List<PhotoItem> getYXKGrealPhotoList() {
        return YXKGrealPhotoList;
    }

    public void setYXKGrealPhotoList(List<PhotoItem> YXKGrealPhotoList) {
        this.YXKGrealPhotoList = YXKGrealPhotoList;
    }

    public int getSpecialPic() {
        return SpecialPic;
    }

    public void setSpecialPic(int specialPic) {
        SpecialPic = specialPic;
    }

    public String getVideoPathNet() {
        return videoPathNet;
    }

    public void setVideoPathNet(String videoPathNet) {
        this.videoPathNet = videoPathNet;
    }

    public void setImageList(List<UpLoadImageBean> imageList) {
        this.imageList = imageList;
    }


    public List<UpLoadImageBean> getImageList() {
        return imageList;
    }


    public LocalDrivingVo getLocalDrivingVo() {
        return localDrivingVo;
    }

    public void setLocalDrivingVo(LocalDrivingVo localDrivingVo) {
        this.localDrivingVo = localDrivingVo;
    }

    private LocalDrivingVo localDrivingVo;//行驶证信息

    private String ProgramId;

    public String getProgramId() {
        return ProgramId;
    }

    public void setProgramId(String programId) {
        ProgramId = programId;
    }

    public boolean isSpecialPicRequired() {
        return specialPicRequired;
    }

    public void setSpecialPicRequired(boolean specialPicRequired) {
        this.specialPicRequired = specialPicRequired;
    }

    private boolean specialPicRequired;

    public List<PhotoItem> getSpecialPhotoList() {
        return specialPhotoList;
    }

    public void setSpecialPhotoList(List<PhotoItem> specialPhotoList) {
        this.specialPhotoList = specialPhotoList;
    }

    /**
     * Not seeded by the constructors or initData. setTCKG reads its items, and deleteSpecialData
     * clears it.
     */
    private List<PhotoItem> specialPhotoList;

    /**
     * Empties specialPhotoList in place, so every holder of the same list reference sees it empty
     * while the list object itself remains. Null and empty lists are left alone. It removes
     * entries only and deletes no files, unlike the cleanup in setTCKG.
     */
    public void deleteSpecialData() {
        if (specialPhotoList != null && specialPhotoList.size() > 0) {
            specialPhotoList.clear();
        }
    }

    private int configId;

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    private String configName;

    public String getOrderDes() {
        return orderDes;
    }

    public void setOrderDes(String orderDes) {
        this.orderDes = orderDes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShowSpecial() {
        return showSpecial;
    }

    public void setShowSpecial(boolean showSpecial) {
        this.showSpecial = showSpecial;
    }

    private List<PhotoItem> certificationMorePhotoList;
    private boolean showSpecial;

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    private String carLicense;


    /**
     * 车牌号码
     */
    public String getCarLicense() {
        return carLicense;
    }

    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }


    public String getUserService() {
        return UserService;
    }

    public void setUserService(String userService) {
        UserService = userService;
    }

    public String getRecordBrand() {
        return RecordBrand;
    }

    public void setRecordBrand(String recordBrand) {
        RecordBrand = recordBrand;
    }

    /**
     * 发动机号
     */
    public String getEngineNum() {
        return EngineNum;
    }

    public void setEngineNum(String engineNum) {
        EngineNum = engineNum;
    }

    public List<PhotoItem> getRealPhotoList() {
        return realPhotoList;
    }

    public void setRealPhotoList(List<PhotoItem> realPhotoList) {
        this.realPhotoList = realPhotoList;
    }

    private String RecordDate;
    private String UserService;
    private String RecordBrand;
    private String EngineNum;//发动机号

    public boolean isIs19() {
        return is19;
    }

    public void setIs19(boolean is19) {
        this.is19 = is19;
    }

    public boolean isVinOcrSuccess() {
        return isVinOcrSuccess;
    }

    public boolean isGoKGDriving() {
        return isGoKGDriving;
    }

    public void setGoKGDriving(boolean goKGDriving) {
        isGoKGDriving = goKGDriving;
    }

    public void setVinOcrSuccess(boolean vinOcrSuccess) {
        isVinOcrSuccess = vinOcrSuccess;
    }

    private boolean isVinOcrSuccess = false;
    private boolean isGoKGDriving = false;

    private String historyOrderNo;

    /**
     * Returns "" when the field is null or empty, so callers can use the result without a null
     * check. The raw field, possibly null, is what goes into the parcel.
     */
    public String getHistoryOrderNo() {
        return TextUtils.isEmpty(historyOrderNo) ? "" : historyOrderNo;
    }

    public void setHistoryOrderNo(String historyOrderNo) {
        this.historyOrderNo = historyOrderNo;
    }

    private boolean is19;//是否是19年的车

    /**
     * A public field, so code can assign it directly without the setter. writeToParcel sends
     * whatever it holds, null included.
     */
    public CarColorBean chooseColor;//选择的颜色
    private String assessmentPrice;
    private String salePrice;

    public CarColorBean getChooseColor() {
        return chooseColor;
    }

    public void setChooseColor(CarColorBean chooseColor) {
        this.chooseColor = chooseColor;
    }


    private String carType;//车型
    private String guidancePrice;//指导价
    private String contractPrice;//合同价
    private String carFuel;//燃油类型
    private String fuelId;//燃油类型id


    /**
     * 车型
     */
    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * 指导价
     */
    public String getGuidancePrice() {
        return guidancePrice;
    }

    public void setGuidancePrice(String guidancePrice) {
        this.guidancePrice = guidancePrice;
    }

    /**
     * 合同价
     */
    public String getContractPrice() {
        return contractPrice;
    }

    public void setContractPrice(String contractPrice) {
        this.contractPrice = contractPrice;
    }

    /**
     * 燃油类型
     */
    public String getCarFuel() {
        return carFuel;
    }

    public void setCarFuel(String carFuel) {
        this.carFuel = carFuel;
    }


    public String getFuelId() {
        return fuelId;
    }

    public void setFuelId(String fuelId) {
        this.fuelId = fuelId;
    }

    private String carColorJson;
    private String carServiceJson;

    public String getCarColorJson() {
        return carColorJson;
    }

    public void setCarColorJson(String carColorJson) {
        this.carColorJson = carColorJson;
    }

    public String getCarServiceJson() {
        return carServiceJson;
    }

    public void setCarServiceJson(String carServiceJson) {
        this.carServiceJson = carServiceJson;
    }

    public int getPhotoConfigID() {
        return photoConfigID;
    }

    public void setPhotoConfigID(int photoConfigID) {
        this.photoConfigID = photoConfigID;
    }

    private List<ProgrammeData.ProgrammeGroupConfigBean> configPhoto;
    private int photoConfigID;  //照片配置列表id
    /**
     * Not seeded by either constructor or initData, so it is null until set or read from a parcel.
     */
    private List<PhotoItem> morePhoto;
    private String videoTime;

    public List<ProgrammeData.ProgrammeGroupConfigBean> getConfigPhoto() {
        return configPhoto;
    }

    public void setConfigPhoto(List<ProgrammeData.ProgrammeGroupConfigBean> configPhoto) {
        this.configPhoto = configPhoto;
    }

    public List<PhotoItem> getMorePhoto() {
        return morePhoto;
    }

    public void setMorePhoto(List<PhotoItem> morePhoto) {
        this.morePhoto = morePhoto;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isSubmitTxtComplete() {
        return isSubmitTxtComplete;
    }

    public void setSubmitTxtComplete(boolean submitTxtComplete) {
        isSubmitTxtComplete = submitTxtComplete;
    }

    public boolean isSubmitMediaComplete() {
        return isSubmitMediaComplete;
    }

    public void setSubmitMediaComplete(boolean submitMediaComplete) {
        isSubmitMediaComplete = submitMediaComplete;
    }

    private boolean isSubmitTxtComplete = false;
    private boolean isSubmitMediaComplete = false;

    public int getProgrammeKind() {
        return programmeKind;
    }

    public void setProgrammeKind(int programmeKind) {
        this.programmeKind = programmeKind;
    }

    private int programmeKind;//方案类别

    public boolean isTCKG() {
        return isTCKG;
    }

    /**
     * When passed true, clears isYXKG and seeds a null YXKGrealPhotoList from
     * getRealPhotoDefault(300). A list of exactly five items triggers a wipe: existing photo files
     * in the YXKG, certification, special and real lists are deleted, realPhotoList becomes null,
     * and the YXKG list is rebuilt. A list of any other size, for example two items, is kept as
     * is. Passing false only stores the flag and leaves isYXKG unchanged.
     */
    public void setTCKG(boolean TCKG) {
        isTCKG = TCKG;
        if (TCKG) {
            isYXKG = false;
            // DefaultDataFactory.type is static, so this write is seen by every other user of the
            // factory in the process, not only by this record.
            DefaultDataFactory.type = 2;
            if (YXKGrealPhotoList == null)
                YXKGrealPhotoList = DefaultDataFactory.getRealPhotoDefault(300);
            else if (YXKGrealPhotoList.size() == 5) {
                // Files are deleted before the list is replaced, because once the reference is
                // swapped the old items and their paths are no longer reachable from here.
                for (PhotoItem item : YXKGrealPhotoList) {
                    if (item.photoExist()) {
                        FileUtils.deleteFile(item.getLocalPath());
                    }
                }
                // The certification and special lists keep their PhotoItem entries after these
                // loops. Only the files behind them are removed, so their local paths can point to
                // files that no longer exist.
                if (certificationPhotoList != null) {
                    for (PhotoItem item : certificationPhotoList) {
                        if (item.photoExist()) {
                            FileUtils.deleteFile(item.getLocalPath());
                        }
                    }
                }
                if (specialPhotoList != null) {
                    for (PhotoItem item : specialPhotoList) {
                        if (item.photoExist()) {
                            FileUtils.deleteFile(item.getLocalPath());
                        }
                    }
                }
                if (realPhotoList != null) {
                    for (PhotoItem item : realPhotoList) {
                        if (item.photoExist()) {
                            FileUtils.deleteFile(item.getLocalPath());
                        }
                    }
                    // Set to null only when the list existed. Afterwards getRealPhotoList returns
                    // null, so callers must check for null before iterating.
                    realPhotoList = null;
                }
                YXKGrealPhotoList = DefaultDataFactory.getRealPhotoDefault(300);
            }
        }


    }

    private boolean isTCKG;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * A public field that is also exposed through a getter and setter. It is sent as an int in the
     * parcel, directly after chooseColor.
     */
    public int orderType;
    /**
     * dealerUserCode and dealerUserName start as empty strings, so a new record parcels "" rather
     * than null for them.
     */
    private String dealerUserCode = "";


    /**
     * Stored as an int rather than a boolean, and starts at -1 until setIsAssociatedDealer or a
     * parcel read assigns it.
     */
    private int isAssociatedDealer = -1;

    public boolean isQLOrder() {
        return isQLOrder;
    }

    public void setQLOrder(boolean QLOrder) {
        isQLOrder = QLOrder;
    }

    /**
     * Starts true, unlike the other flags, so a new instance reports isQLOrder as true until it is
     * set otherwise.
     */
    private boolean isQLOrder = true;

    public boolean isPicConfig() {
        return isPicConfig;
    }

    public void setPicConfig(boolean picConfig) {
        isPicConfig = picConfig;
    }

    private boolean isPicConfig = false;

    public boolean isYxNewOrder() {
        return isYxNewOrder;
    }

    public void setYxNewOrder(boolean yxNewOrder) {
        isYxNewOrder = yxNewOrder;
    }

    private boolean isYxNewOrder;

    public boolean isYXKG() {
        return isYXKG;
    }

    /**
     * When passed true, sets realPhotoList to null without deleting its files, clears isTCKG and
     * sets the static DefaultDataFactory.type to 1. A null YXKGrealPhotoList is seeded from
     * getRealPhotoDefault(300). A list of exactly two items has its existing photo files deleted
     * and is rebuilt from the same default, while other sizes, such as five, are kept. Passing
     * false only stores the flag.
     */
    public void setYXKG(boolean YXKG) {
        isYXKG = YXKG;
        if (isYXKG) {
            realPhotoList = null;
            isTCKG = false;
            DefaultDataFactory.type = 1;
            if (YXKGrealPhotoList == null)
                YXKGrealPhotoList = DefaultDataFactory.getRealPhotoDefault(300);
            else if (YXKGrealPhotoList.size() == 2) {
                // Deletion runs before the reassignment below for the same reason as in setTCKG:
                // the old items are unreachable once the list is replaced.
                for (PhotoItem item : YXKGrealPhotoList) {
                    if (item.photoExist()) {
                        FileUtils.deleteFile(item.getLocalPath());
                    }
                }
                YXKGrealPhotoList = DefaultDataFactory.getRealPhotoDefault(300);
            }
        }


    }

    private boolean isYXKG;

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getAssessmentPrice() {
        return assessmentPrice;
    }

    public void setAssessmentPrice(String assessmentPrice) {
        this.assessmentPrice = assessmentPrice;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getPgCombinationId() {
        return pgCombinationId;
    }

    public void setPgCombinationId(int pgCombinationId) {
        this.pgCombinationId = pgCombinationId;
    }


    public String getDealerUserCode() {
        return dealerUserCode;
    }

    public void setDealerUserCode(String dealerUserCode) {
        this.dealerUserCode = dealerUserCode;
    }

    public int getIsAssociatedDealer() {
        return isAssociatedDealer;
    }

    public void setIsAssociatedDealer(int isAssociatedDealer) {
        this.isAssociatedDealer = isAssociatedDealer;
    }

    private String dealerUserName = "";

    public String getDealerUserName() {
        return dealerUserName;
    }

    public void setDealerUserName(String dealerUserName) {
        this.dealerUserName = dealerUserName;
    }

    public int getUserServiceId() {
        return userServiceId;
    }

    public void setUserServiceId(int userServiceId) {
        this.userServiceId = userServiceId;
    }

    /**
     * Parcelled as an int directly after the UserService string. The two fields are set
     * independently, and neither setter updates the other.
     */
    private int userServiceId;
}
