/*
 * Wraps an Info record of vehicle document fields, such as plate, owner, VIN, engine number and
 * dates, behind getInfo and setInfo. Parcel handling is passed wholly to BaseObject: the Parcel
 * constructor calls super(in) and writeToParcel calls super, so nothing here writes or reads info
 * itself. Info is a non-static inner class, so each Info is created through an enclosing
 * UpLoadVinImageData instance. Both classes give one-line text from toString for logging.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

public class UpLoadVinImageData extends BaseObject implements Parcelable {
    /**
     * This is the only constructor, and it is protected, so instances come from CREATOR reading a
     * Parcel, from subclasses or from code in the same package.
     */
    protected UpLoadVinImageData(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field written here must be read back in the Parcel constructor in the same order,
        // because Parcel values have no keys, only positions.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<UpLoadVinImageData> CREATOR = new Parcelable.Creator<UpLoadVinImageData>() {
        @Override
        public UpLoadVinImageData createFromParcel(Parcel source) {
            return new UpLoadVinImageData(source);
        }

        @Override
        public UpLoadVinImageData[] newArray(int size) {
            return new UpLoadVinImageData[size];
        }
    };

    /**
     * Accessor names do not follow the field spelling: for example, getPlateno reads PlateNo and
     * getVin reads VIN.
     */
    public class Info {
        private String PlateNo;
        private String Owner;
        private String Address;
        private String Model;
        private String VIN;
        private String EngineNo;
        private String RegisterDate;

        private String VehicleType;
        private String ImgURL;

        public String getImgURL() {
            return ImgURL;
        }

        public void setImgURL(String imgURL) {
            ImgURL = imgURL;
        }

        public String getVehicleType() {
            return VehicleType;
        }

        public void setVehicleType(String vehicleType) {
            VehicleType = vehicleType;
        }

        public String getPlateno() {
            return PlateNo;
        }

        public void setPlateno(String plateno) {
            PlateNo = plateno;
        }

        public String getOwner() {
            return Owner;
        }

        public void setOwner(String owner) {
            Owner = owner;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getVin() {
            return VIN;
        }

        public void setVin(String vin) {
            VIN = vin;
        }

        public String getEngineno() {
            return EngineNo;
        }

        public void setEngineno(String engineno) {
            EngineNo = engineno;
        }

        public String getRegisterdate() {
            return RegisterDate;
        }

        public void setRegisterdate(String registerdate) {
            RegisterDate = registerdate;
        }

        /**
         * IssueDate and UseCharacter are declared below their accessors; declaration order does
         * not change behavior.
         */
        public String getIssuedate() {
            return IssueDate;
        }

        public void setIssuedate(String issuedate) {
            IssueDate = issuedate;
        }

        public String getUsecharacter() {
            return UseCharacter;
        }

        public void setUsecharacter(String usecharacter) {
            UseCharacter = usecharacter;
        }

        private String IssueDate;
        private String UseCharacter;

        /**
         * Lists the document fields and ImgURL; VehicleType is not part of the text.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "Plateno='" + PlateNo + '\'' +
                    ", Owner='" + Owner + '\'' +
                    ", Address='" + Address + '\'' +
                    ", Model='" + Model + '\'' +
                    ", VIN='" + VIN + '\'' +
                    ", Engineno='" + EngineNo + '\'' +
                    ", Registerdate='" + RegisterDate + '\'' +
                    ", Issuedate='" + IssueDate + '\'' +
                    ", Usecharacter='" + UseCharacter + '\'' +
                    ", ImgURL='" + ImgURL + '\'' +
                    '}';
        }
    }

    /**
     * Null until setInfo is called.
     */
    private Info info;

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Embeds Info's own toString text, or null when no Info has been set.
     */
    @Override
    public String toString() {
        return "UpLoadVinImageData{" +
                ", info=" + info +
                '}';
    }
}
