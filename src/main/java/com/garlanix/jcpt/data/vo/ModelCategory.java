/*
 * Groups one manufacturer name with its models and makes the group Parcelable. It writes the
 * BaseObject state, the name and the model list in that order, and reads them back in the same
 * order.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class ModelCategory extends BaseObject implements Parcelable {

    private String ManufacturerName;
    /**
     * Starts empty for a default-constructed object. The Parcel constructor replaces it with
     * whatever was written, which is null if a null list was set before writing.
     */
    private List<Model> ModelList = new ArrayList<>();

    public String getManufacturerName() {
        return ManufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        ManufacturerName = manufacturerName;
    }

    public List<Model> getModelList() {
        return ModelList;
    }

    public void setModelList(List<Model> modelList) {
        ModelList = modelList;
    }

    @Override
    public String toString() {
        return "ModelCategory{" +
                "ManufacturerName='" + ManufacturerName + '\'' +
                ", ModelList=" + ModelList +
                '}';
    }

    public ModelCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ManufacturerName);
        dest.writeTypedList(this.ModelList);
    }

    /**
     * Any field added later must be read here at the same position it is written in writeToParcel,
     * or every later read is misaligned.
     */
    protected ModelCategory(Parcel in) {
        super(in);
        this.ManufacturerName = in.readString();
        this.ModelList = in.createTypedArrayList(Model.CREATOR);
    }

    public static final Creator<ModelCategory> CREATOR = new Creator<ModelCategory>() {
        @Override
        public ModelCategory createFromParcel(Parcel source) {
            return new ModelCategory(source);
        }

        @Override
        public ModelCategory[] newArray(int size) {
            return new ModelCategory[size];
        }
    };
}
