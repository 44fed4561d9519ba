/*
 * Holds twelve string fields describing a vehicle and its document (address, engine number, image
 * URL, dates, model, owner, plate, seal, use character, vehicle type and VIN) and carries them
 * through Android Parcels. writeToParcel writes them in one fixed order, and both the Parcel
 * constructor used by CREATOR and readFromParcel read them back in that same order. Unlike
 * UpLoadVinImageData, it has no base class and exposes a public no-arg constructor for building
 * instances directly.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class UpLoadVinImageDataNew implements Parcelable {

    /**
     * Fields are declared in alphabetical order, the same order used for parcel writes and reads
     * below, which makes a misaligned read easier to spot.
     */
    private String address;
    private String engineNo;
    private String imgURL;
    private String issueDate;
    private String model;
    private String owner;
    private String plateNo;
    private String registerDate;
    private String seal;
    private String useCharacter;
    private String vehicleType;
    private String vin;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getSeal() {
        return seal;
    }

    public void setSeal(String seal) {
        this.seal = seal;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Leaves all twelve fields null, for code that fills them through setters.
     */
    public UpLoadVinImageDataNew() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
        parcel.writeString(engineNo);
        parcel.writeString(imgURL);
        parcel.writeString(issueDate);
        parcel.writeString(model);
        parcel.writeString(owner);
        parcel.writeString(plateNo);
        parcel.writeString(registerDate);
        parcel.writeString(seal);
        parcel.writeString(useCharacter);
        parcel.writeString(vehicleType);
        parcel.writeString(vin);
    }

    public static final Creator<UpLoadVinImageDataNew> CREATOR = new Creator<UpLoadVinImageDataNew>() {
        @Override
        public UpLoadVinImageDataNew createFromParcel(Parcel parcel) {
            return new UpLoadVinImageDataNew(parcel);
        }

        @Override
        public UpLoadVinImageDataNew[] newArray(int size) {
            return new UpLoadVinImageDataNew[size];
        }
    };

    /**
     * Refills an existing instance from a parcel positioned at the start of this object's data,
     * overwriting all twelve fields. For example, swapping the seal and useCharacter reads would
     * put each value in the other's field.
     */
    public void readFromParcel(Parcel parcel) {
        address = parcel.readString();
        engineNo = parcel.readString();
        imgURL = parcel.readString();
        issueDate = parcel.readString();
        model = parcel.readString();
        owner = parcel.readString();
        plateNo = parcel.readString();
        registerDate = parcel.readString();
        seal = parcel.readString();
        useCharacter = parcel.readString();
        vehicleType = parcel.readString();
        vin = parcel.readString();
    }

    /**
     * Used by CREATOR; it repeats the reads of readFromParcel, so a change in field order has to
     * be made in writeToParcel and in both readers.
     */
    protected UpLoadVinImageDataNew(Parcel in) {
        this.address = in.readString();
        this.engineNo = in.readString();
        this.imgURL = in.readString();
        this.issueDate = in.readString();
        this.model = in.readString();
        this.owner = in.readString();
        this.plateNo = in.readString();
        this.registerDate = in.readString();
        this.seal = in.readString();
        this.useCharacter = in.readString();
        this.vehicleType = in.readString();
        this.vin = in.readString();
    }


}
