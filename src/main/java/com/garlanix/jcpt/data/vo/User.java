/*
 * Holds a user's profile together with many server-supplied display and permission codes, and
 * moves the whole record between Android components as a Parcelable. Values go in through plain
 * setters and come out through getters. A few helpers (isYiXin, needShowConfigName,
 * getOnLineOffLineType) turn raw string or int codes into a boolean or a 0/1/2 category.
 * writeToParcel writes BaseObject's section first and then each field in one fixed order. The
 * protected Parcel constructor, reached through CREATOR, and readFromParcel both read back in that
 * same order, so all three must change together.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.vo.config.BrandSelectConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BaseObject supplies the parcel section that the super calls below read and write; User adds its
 * own fields after it and provides its own CREATOR for Parcelable.
 */
public class User extends BaseObject implements Parcelable{
    /**
     * Starts as an empty string, so a freshly built User returns a non-null token until it is set;
     * unparceling replaces it with whatever was written, which can be null.
     */
    private String accessToken = "";
    private int userId;
    private String nickName;
    private String IsDL;

    private String provinceName;
    private int provinceId;
    private String cityName;
    private int cityId;
    /**
     * 默认1：在线：2：离线，3：待审核
     */
    private int UserTypeOp;

    /**
     * 默认1：不可更改，2：仅仅地区可更改，3：都可以更改
     */
    private int SetArea;
    private String JpushRegister;
    /**
     * 默认1：不可更改，2：仅仅上下班可更改，3：都可以更改
     */
    private int SetOnLineArea;
    /**
     * 默认1:联系人显示电话，0：隐藏电话
     */
    private String isShowContact;
    /**
     * 默认0:展示图片(任务详情，实景拍摄页面)，1：不展示图片，2：添加水印
     */
    private int ImageProcessing;
    /**
     * 1：展示工作类型；0：隐藏
     */
    private int isShowProductType;
    /**
     * 默认0:普通用户1：享刷18天用户
     */
    private String isNewEighteen = "0";
    private String isSelectProcedures;
    private String isSelectRealCar;
    private String isShowVideo;
    private String CustomerCode;
    private int CustomerCodeUse;
    private String isShowCarDealer;
    //特殊省份的list
    private ArrayList<Integer> SpecialProvinceList;
    private BrandSelectConfig SelectCarType;
    private String userPic;
    private int IsWork;
    private String userMd5;
    private String userName;
    //是否电话登录 1开启 0关闭
    private String isBindTelephone;
    private String Telephone;
    //是否显示战败规则 1开启 0关闭
    private String IsDisplayRefuseRule;
    private String canChangeTel;
    /**
     * 是否需要订单确认  1开启 0关闭***
     */
    private String IsOrderCheck;
    private int TaskSourceID;
    /**
     * 关联管理员手机号码
     */
    private String AdminPhone;
    /**
     * 是否拍照时，拿附加信息来判断是否做AI结果参考***
     */
    private int MustInput;
    /**
     * 默认1；会员等级(1,2,3,4,5,6,7)
     */
    private int CustomerVip;
    /**
     * 1：显示车型库名称；0：隐藏
     */
    private int ShowConfigName;
    /***
     * 默认“”，订单来源名称
     */
    private String SourceName;

    /**
     * 默认""，会员等级是否过期和提示，格式：会员已到期,...前有效,请尽快续费
     */
    private String InvalidTime;
    /***
     * 默认“”，接口获取到的任务审核类型：1：微信，2：人工，3：人工+AI
     */
    private String CustomerLevel;
    /***
     * 默认“”，机构码开启屏蔽关键词的接口：0关闭，1开启
     */
    private String Upc;
    private String loginCode;
    /***
     * 默认“”，订单列表按钮list
     */
    List<OrderType> Buttonlist;

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public void setCustomerCodeUse(int customerCodeUse) {
        CustomerCodeUse = customerCodeUse;
    }


    public BrandSelectConfig getSelectCarType() {
        return SelectCarType;
    }

    public void setSelectCarType(BrandSelectConfig selectCarType) {
        SelectCarType = selectCarType;
    }

    /**
     * Id and name pair for one entry of Buttonlist. It implements Serializable rather than
     * Parcelable, which is what lets Parcel.writeList store each entry through Java serialization
     * when a User is parcelled.
     */
    public static class OrderType implements Serializable {
        int id;

        String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public int getCustomerCodeUse() {
        return CustomerCodeUse;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public String getCustomerLevel() {
        return CustomerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        CustomerLevel = customerLevel;
    }

    public String getUpc() {
        return Upc;
    }

    public void setUpc(String upc) {
        Upc = upc;
    }

    public int getMustInput() {
        return MustInput;
    }

    public void setMustInput(int mustInput) {
        MustInput = mustInput;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public int getCustomerVip() {
        return CustomerVip;
    }

    public void setCustomerVip(int customerVip) {
        CustomerVip = customerVip;
    }

    public String getAdminPhone() {
        return AdminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        AdminPhone = adminPhone;
    }

    public String getInvalidTime() {
        return InvalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        InvalidTime = invalidTime;
    }

    public String getIsShowContact() {
        return isShowContact;
    }

    public void setIsShowContact(String isShowContact) {
        this.isShowContact = isShowContact;
    }

    public int getImageProcessing() {
        return ImageProcessing;
    }

    public void setImageProcessing(int imageProcessing) {
        ImageProcessing = imageProcessing;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this User; after
     * unparceling it is a fresh ArrayList rather than null.
     */
    public List<OrderType> getButtonlist() {
        return Buttonlist;
    }

    public void setButtonlist(List<OrderType> buttonlist) {
        Buttonlist = buttonlist;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMd5() {
        return userMd5;
    }

    public void setUserMd5(String userMd5) {
        this.userMd5 = userMd5;
    }

    public String getIsShowCarDealer() {
        return isShowCarDealer;
    }

    public void setIsShowCarDealer(String isShowCarDealer) {
        this.isShowCarDealer = isShowCarDealer;
    }

    /**
     * Returns the held list itself, so changes a caller makes affect this User; after unparceling
     * the field is a new ArrayList filled from the parcel.
     */
    public ArrayList<Integer> getSpecialProvinceList() {
        return SpecialProvinceList;
    }

    public void setSpecialProvinceList(ArrayList<Integer> specialProvinceList) {
        SpecialProvinceList = specialProvinceList;
    }

    public String getIsSelectProcedures() {
        return isSelectProcedures;
    }

    public void setIsSelectProcedures(String isSelectProcedures) {
        this.isSelectProcedures = isSelectProcedures;
    }

    public String getIsShowVideo() {
        return isShowVideo;
    }

    public void setIsShowVideo(String isShowVideo) {
        this.isShowVideo = isShowVideo;
    }

    public String getIsSelectRealCar() {
        return isSelectRealCar;
    }

    public void setIsSelectRealCar(String isSelectRealCar) {
        this.isSelectRealCar = isSelectRealCar;
    }

    public int getIsShowProductType() {
        return isShowProductType;
    }

    public void setIsShowProductType(int isShowProductType) {
        this.isShowProductType = isShowProductType;
    }

    public String getIsNewEighteen() {
        return isNewEighteen;
    }

    public void setIsNewEighteen(String isNewEighteen) {
        this.isNewEighteen = isNewEighteen;
    }

    /**
     * True only when isNewEighteen is exactly "1". The default "0" gives false, and because the
     * literal is the receiver, a null value (which unparceling can produce) also gives false
     * instead of throwing.
     */
    public boolean isYiXin() {
        return "1".equals(isNewEighteen);
    }

    public String getJpushRegister() {
        return JpushRegister;
    }

    public void setJpushRegister(String jpushRegister) {
        JpushRegister = jpushRegister;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getSetArea() {
        return SetArea;
    }

    public void setSetArea(int setArea) {
        SetArea = setArea;
    }

    public int getUserTypeOp() {
        return UserTypeOp;
    }

    public void setUserTypeOp(int userTypeOp) {
        UserTypeOp = userTypeOp;
    }


    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getIsWork() {
        return IsWork;
    }

    public void setIsWork(int isWork) {
        IsWork = isWork;
    }

    public String getIsDL() {

        return IsDL;
    }

    public void setIsDL(String isDL) {
        IsDL = isDL;
    }

    public int getSetOnLineArea() {
        return SetOnLineArea;
    }

    public void setSetOnLineArea(int setOnLineArea) {
        SetOnLineArea = setOnLineArea;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getIsBindTelephone() {
        return isBindTelephone;
    }

    public void setIsBindTelephone(String isBindTelephone) {
        this.isBindTelephone = isBindTelephone;
    }

    public int getTaskSourceID() {
        return TaskSourceID;
    }

    public void setTaskSourceID(int taskSourceId) {
        this.TaskSourceID = taskSourceId;
    }

    public String getIsDisplayRefuseRule() {
        return IsDisplayRefuseRule;
    }

    public void setIsDisplayRefuseRule(String isDisplayRefuseRule) {
        IsDisplayRefuseRule = isDisplayRefuseRule;
    }

    public String getCanChangeTel() {
        return canChangeTel;
    }

    public void setCanChangeTel(String canChangeTel) {
        this.canChangeTel = canChangeTel;
    }

    public String getIsOrderCheck() {
        return IsOrderCheck;
    }

    public void setIsOrderCheck(String isOrderCheck) {
        IsOrderCheck = isOrderCheck;
    }

    /**
     * 展示车辆配置名字
     */
    public boolean needShowConfigName(){
        // Only the exact value 1 counts; 0, which is the value on a fresh instance, and any other
        // code return false.
        return ShowConfigName == 1;
    }

    public int getShowConfigName() {
        return ShowConfigName;
    }

    public void setShowConfigName(int showConfigName) {
        ShowConfigName = showConfigName;
    }

    /**
     * UserTypeOp 为1时返回0，为3时返回1，其余返回2
     */
    public int getOnLineOffLineType() {
        // With the codes documented on UserTypeOp, online (1) maps to 0 and pending review (3)
        // maps to 1. Offline (2), an unset field (0) and any unknown code all fall through to 2.
        if (1 == UserTypeOp) {
            return 0;
        } else if (3 == UserTypeOp) {
            return 1;
        } else {
            return 2;
        }
    }
    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    @Override
    public String toString() {
        // Only six fields appear, so the token, phone numbers and codes held by this User stay out
        // of this text; BaseObject's state is not included either.
        return "User{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", UserTypeOp=" + UserTypeOp +
                ", isShowProductType=" + isShowProductType +
                ", TaskSourceID=" + TaskSourceID +
                ", userMd5='" + userMd5 + '\'' +
                '}';
    }

    /**
     * Builds an empty User to fill through setters; every field starts as null or 0 except
     * accessToken and isNewEighteen, which have initial values.
     */
    public User() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseObject's section is written first, and both readers consume it through super before
        // User's fields, so it always sits at the front of the parcel.
        super.writeToParcel(dest, flags);
        // Each field below is written in one fixed order that readFromParcel and User(Parcel)
        // follow position by position. Ints and strings carry no names, so adding, dropping or
        // moving a line on one side only makes every later read pick up the wrong value.
        dest.writeInt(this.userId);
        dest.writeString(this.CustomerCode);
        dest.writeInt(this.CustomerCodeUse);
        // writeParcelable stores the object's class name with its data so the reader can find the
        // right Creator; a null SelectCarType is written as null and read back as null.
        dest.writeParcelable(this.SelectCarType, flags);
        dest.writeString(this.userPic);
        dest.writeInt(this.IsWork);
        dest.writeString(this.IsDL);
        dest.writeString(this.provinceName);
        dest.writeInt(this.provinceId);
        dest.writeString(this.cityName);
        dest.writeInt(this.cityId);
        dest.writeString(this.nickName);
        dest.writeString(this.isShowContact);
        // UserTypeOp travels as a raw int, so getOnLineOffLineType gives the same category on both
        // sides of the parcel.
        dest.writeInt(this.UserTypeOp);
        dest.writeInt(this.SetArea);
        dest.writeString(this.JpushRegister);
        dest.writeInt(this.SetOnLineArea);
        dest.writeInt(this.isShowProductType);
        // isNewEighteen is written as a string, so a null value stays null after a round trip and
        // isYiXin then returns false.
        dest.writeString(this.isNewEighteen);
        dest.writeString(this.isSelectProcedures);
        dest.writeString(this.isSelectRealCar);
        dest.writeString(this.isShowVideo);
        dest.writeString(this.isBindTelephone);
        dest.writeString(this.Telephone);
        dest.writeString(this.canChangeTel);
        dest.writeInt(this.TaskSourceID);
        dest.writeString(this.IsDisplayRefuseRule);
        // writeList records the length and then each Integer as a typed value, so the readers can
        // rebuild the list without knowing its size in advance.
        dest.writeList(this.SpecialProvinceList);
        dest.writeString(this.isShowCarDealer);
        dest.writeString(this.IsOrderCheck);
        dest.writeInt(this.ShowConfigName);
        dest.writeString(this.userMd5);
        dest.writeString(this.userName);
        dest.writeInt(this.MustInput);
        dest.writeInt(this.ImageProcessing);
        dest.writeInt(this.CustomerVip);
        dest.writeString(this.SourceName);
        dest.writeString(this.CustomerLevel);
        dest.writeString(this.Upc);
        dest.writeString(this.accessToken);
        dest.writeString(this.loginCode);
        // OrderType is Serializable, not Parcelable, so writeList stores each entry through Java
        // serialization inside the parcel.
        dest.writeList(this.Buttonlist);
        dest.writeString(this.InvalidTime);
        // Last value in the layout; a new field has to be written at the same position in this
        // method and read at that position in both readers.
        dest.writeString(this.AdminPhone);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills this existing instance instead of creating one. The body mirrors User(Parcel)
        // line for line, so a change to the field layout has to be made here, there and in
        // writeToParcel.
        super.readFromParcel(source);
        this.userId = source.readInt();
        this.CustomerCode = source.readString();
        this.CustomerCodeUse = source.readInt();
        // The class loader of BrandSelectConfig lets the parcel resolve the nested type named by
        // writeParcelable.
        this.SelectCarType = source.readParcelable(BrandSelectConfig.class.getClassLoader());
        this.userPic = source.readString();
        this.IsWork = source.readInt();
        this.IsDL = source.readString();
        this.provinceName = source.readString();
        this.provinceId = source.readInt();
        this.cityName = source.readString();
        this.cityId = source.readInt();
        this.nickName = source.readString();
        this.isShowContact = source.readString();
        this.UserTypeOp = source.readInt();
        this.SetArea = source.readInt();
        this.JpushRegister = source.readString();
        this.SetOnLineArea = source.readInt();
        this.isShowProductType = source.readInt();
        this.isNewEighteen = source.readString();
        this.isSelectProcedures = source.readString();
        this.isSelectRealCar = source.readString();
        this.isShowVideo = source.readString();
        this.isBindTelephone = source.readString();
        this.Telephone = source.readString();
        this.canChangeTel = source.readString();
        this.TaskSourceID = source.readInt();
        this.IsDisplayRefuseRule = source.readString();
        // A new list is assigned before readList because readList appends into the list it is
        // given; this drops any entries the instance held before and leaves the field non-null
        // after reading.
        this.SpecialProvinceList = new ArrayList<Integer>();
        // Integer's class loader is passed because readList takes one; the values come back as the
        // parcel's built-in typed integers.
        source.readList(this.SpecialProvinceList, Integer.class.getClassLoader());
        this.isShowCarDealer = source.readString();
        this.IsOrderCheck = source.readString();
        this.ShowConfigName = source.readInt();
        this.userMd5 = source.readString();
        this.userName = source.readString();
        this.MustInput = source.readInt();
        this.ImageProcessing = source.readInt();
        this.CustomerVip = source.readInt();
        this.SourceName = source.readString();
        this.CustomerLevel = source.readString();
        this.Upc = source.readString();
        this.accessToken = source.readString();
        this.loginCode = source.readString();
        // Rebuilt the same way as SpecialProvinceList: a new ArrayList, which readList then fills
        // with deserialized OrderType entries located through OrderType's class loader.
        this.Buttonlist = new ArrayList<OrderType>();
        source.readList(this.Buttonlist, OrderType.class.getClassLoader());
        this.InvalidTime = source.readString();
        this.AdminPhone = source.readString();
    }

    /**
     * Used by CREATOR to build a new User from a parcel. super(in) reads BaseObject's section,
     * then the fields follow in exactly the order writeToParcel uses, the same sequence
     * readFromParcel keeps.
     */
    protected User(Parcel in) {
        super(in);
        this.userId = in.readInt();
        this.CustomerCode = in.readString();
        this.CustomerCodeUse = in.readInt();
        this.SelectCarType = in.readParcelable(BrandSelectConfig.class.getClassLoader());
        this.userPic = in.readString();
        this.IsWork = in.readInt();
        this.IsDL = in.readString();
        this.provinceName = in.readString();
        this.provinceId = in.readInt();
        this.cityName = in.readString();
        this.cityId = in.readInt();
        this.nickName = in.readString();
        this.isShowContact = in.readString();
        this.UserTypeOp = in.readInt();
        this.SetArea = in.readInt();
        this.JpushRegister = in.readString();
        this.SetOnLineArea = in.readInt();
        this.isShowProductType = in.readInt();
        this.isNewEighteen = in.readString();
        this.isSelectProcedures = in.readString();
        this.isSelectRealCar = in.readString();
        this.isShowVideo = in.readString();
        this.isBindTelephone = in.readString();
        this.Telephone = in.readString();
        this.canChangeTel = in.readString();
        this.TaskSourceID = in.readInt();
        this.IsDisplayRefuseRule = in.readString();
        // The fresh lists here serve the same purpose as in readFromParcel: readList appends, so
        // it needs an empty list to fill.
        this.SpecialProvinceList = new ArrayList<Integer>();
        in.readList(this.SpecialProvinceList, Integer.class.getClassLoader());
        this.isShowCarDealer = in.readString();
        this.IsOrderCheck = in.readString();
        this.ShowConfigName = in.readInt();
        this.userMd5 = in.readString();
        this.userName = in.readString();
        this.MustInput = in.readInt();
        this.ImageProcessing = in.readInt();
        this.CustomerVip = in.readInt();
        this.SourceName = in.readString();
        this.CustomerLevel = in.readString();
        this.Upc = in.readString();
        this.accessToken = in.readString();
        this.loginCode = in.readString();
        this.Buttonlist = new ArrayList<OrderType>();
        in.readList(this.Buttonlist, OrderType.class.getClassLoader());
        this.InvalidTime = in.readString();
        this.AdminPhone = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild User objects. createFromParcel
     * delegates to the protected Parcel constructor, and newArray sizes arrays for typed-array
     * reads.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Only allocates an array of nulls; the caller fills the elements.
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
