/*
 * Carries a vehicle style lookup result: a flat list of configuration strings, per-trim
 * configuration records, style detail records, a list of selectable style entries each tied to a
 * vin string, one single history record, and a few analysis values. The outer class is Parcelable
 * so it can be passed between Android components. Every nested bean is Serializable so it can
 * travel inside the parcel through writeList and writeSerializable. writeToParcel, the protected
 * constructor and readFromParcel must all handle the same eight values in the same order, and
 * CREATOR hands incoming parcels to the constructor.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder in which no setter validates or copies its argument, so a list passed in is
 * stored by reference and later changes made by the caller show through the getters.
 */
public class KGVinQueryResults implements Parcelable {
    private List<String> configList;
    private List<StyleConfigsBean> styleConfigs;
    private List<StyleInfoBean> styleInfo;
    private List<VinCarStyleInfoBean> vinCarStyleInfo;
    /**
     * A single record rather than a list; it is parceled with writeSerializable, so it, and any
     * value held in its Object-typed fields, must be serializable when writeToParcel runs.
     */
    private VinHisCarInfo vinHisCarInfo;
    /**
     * Holds the raw int exactly as set; the remapping of 0 happens only in getVinAnalyzing, never
     * in this field.
     */
    private int vinAnalyzing;
    /**
     * Stored and parceled as given; nothing in this class parses this string or checks the type
     * code below against it.
     */
    private String analysisProductionTime;
    private int analysisProductionTimeType;
    public int getAnalysisProductionTimeType() {
        return analysisProductionTimeType;
    }

    public void setAnalysisProductionTimeType(int analysisProductionTimeType) {
        this.analysisProductionTimeType = analysisProductionTimeType;
    }

    public String getAnalysisProductionTime() {
        return analysisProductionTime;
    }

    public void setAnalysisProductionTime(String analysisProductionTime) {
        this.analysisProductionTime = analysisProductionTime;
    }

    /**
     * Static accessor for the same CREATOR instance that the platform uses to rebuild this class
     * from a Parcel.
     */
    public static Creator<KGVinQueryResults> getCREATOR() {
        return CREATOR;
    }

    // 未返回值（0）时按 1 处理
    public int getVinAnalyzing() {
        // Worked example: a stored 0 reads back as 1, while 2 or -1 come back unchanged, because
        // only exactly zero is replaced; callers therefore never see 0 from this getter, even on a
        // freshly constructed object.
        return 0==vinAnalyzing?1:vinAnalyzing;
    }

    public void setVinAnalyzing(int vinAnalyzing) {
        this.vinAnalyzing = vinAnalyzing;
    }

    public VinHisCarInfo getVinHisCarInfo() {
        return vinHisCarInfo;
    }

    public void setVinHisCarInfo(VinHisCarInfo vinHisCarInfo) {
        this.vinHisCarInfo = vinHisCarInfo;
    }

    public List<String> getConfigList() {
        return configList;
    }

    public void setConfigList(List<String> configList) {
        this.configList = configList;
    }

    public List<StyleConfigsBean> getStyleConfigs() {
        return styleConfigs;
    }

    public void setStyleConfigs(List<StyleConfigsBean> styleConfigs) {
        this.styleConfigs = styleConfigs;
    }

    public List<StyleInfoBean> getStyleInfo() {
        return styleInfo;
    }

    public void setStyleInfo(List<StyleInfoBean> styleInfo) {
        this.styleInfo = styleInfo;
    }

    public List<VinCarStyleInfoBean> getVinCarStyleInfo() {
        return vinCarStyleInfo;
    }

    public void setVinCarStyleInfo(List<VinCarStyleInfoBean> vinCarStyleInfo) {
        this.vinCarStyleInfo = vinCarStyleInfo;
    }

    /**
     * One selectable style entry that carries its own configList, kept apart from the outer
     * configList; position, isChoice and isSelected are plain stored state, and nothing here keeps
     * them consistent with each other or with the entry's place in the list.
     */
    public static class VinCarStyleInfoBean implements  Serializable{
      private  int position;

        private List<String> configList;
        /**
         * A boolean flag separate from the int isSelected below; because the accessor pair is
         * isChoice()/setChoice(), JavaBeans-style introspection sees this as a property named
         * choice rather than isChoice.
         */
        private boolean isChoice;
        private int id;
        private int isSelected;
        private String styleConfigs;
        private String styleFullName;
        private String styleId;
        private String styleYear;
        private int userId;
        private String vin;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<String> getConfigList() {
            return configList;
        }

        public void setConfigList(List<String> configList) {
            this.configList = configList;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public String getStyleConfigs() {
            return styleConfigs;
        }

        public void setStyleConfigs(String styleConfigs) {
            this.styleConfigs = styleConfigs;
        }

        public String getStyleFullName() {
            return styleFullName;
        }

        public void setStyleFullName(String styleFullName) {
            this.styleFullName = styleFullName;
        }

        public String getStyleId() {
            return styleId;
        }

        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }

        public String getStyleYear() {
            return styleYear;
        }

        public void setStyleYear(String styleYear) {
            this.styleYear = styleYear;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    /**
     * Style detail record in which every field except productionTimeType and newCarPrice is a
     * String, so values are kept as text and no parsing or formatting happens in this class.
     */
    public static class StyleInfoBean  implements  Serializable{

        private String color;
        private String emission;
        private String engineNum;
        private String environmentStandard;
        private String makeId;
        private String makeName;
        private String modelId;
        private String modelName;
        /**
         * Typed Object, so readers must check the runtime type before use; for this bean to go
         * through writeList, whatever it holds must itself be serializable.
         */
        private Object newCarPrice;
        private String nowMsrp;
        private String productionTime;
        private int productionTimeType;
        private String recordBrand;
        private String recordDate;
        private String seating;
        private String styleId;
        private String styleName;
        private String styleYear;

        public int getProductionTimeType() {
            return productionTimeType;
        }

        public void setProductionTimeType(int productionTimeType) {
            this.productionTimeType = productionTimeType;
        }

        public Object getNewCarPrice() {
            return newCarPrice;
        }

        public void setNewCarPrice(Object newCarPrice) {
            this.newCarPrice = newCarPrice;
        }

        public String getProductionTime() {
            return productionTime;
        }

        public void setProductionTime(String productionTime) {
            this.productionTime = productionTime;
        }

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

        public String getEngineNum() {
            return engineNum;
        }

        public void setEngineNum(String engineNum) {
            this.engineNum = engineNum;
        }

        public String getRecordBrand() {
            return recordBrand;
        }

        public void setRecordBrand(String recordBrand) {
            this.recordBrand = recordBrand;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getEmission() {
            return emission;
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }

        public String getEnvironmentStandard() {
            return environmentStandard;
        }

        public void setEnvironmentStandard(String environmentStandard) {
            this.environmentStandard = environmentStandard;
        }

        public String getMakeId() {
            return makeId;
        }

        public void setMakeId(String makeId) {
            this.makeId = makeId;
        }

        public String getMakeName() {
            return makeName;
        }

        public void setMakeName(String makeName) {
            this.makeName = makeName;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getStyleId() {
            return styleId;
        }

        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getStyleYear() {
            return styleYear;
        }

        public void setStyleYear(String styleYear) {
            this.styleYear = styleYear;
        }
    }

    /**
     * Pairs one configs string, stored unparsed, with an int trimId; elements of the outer
     * styleConfigs list are of this type.
     */
    public static class StyleConfigsBean implements  Serializable{

        private String configs;
        private int trimId;

        public String getConfigs() {
            return configs;
        }

        public void setConfigs(String configs) {
            this.configs = configs;
        }

        public int getTrimId() {
            return trimId;
        }

        public void setTrimId(int trimId) {
            this.trimId = trimId;
        }
    }

    /**
     * Returns 0 because the parcel written by this class contains only strings, lists, serialized
     * objects and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight values in a fixed order: the string list, the three bean lists, the history
        // record, vinAnalyzing, the time string and its type code. writeList passes each element
        // through writeValue, so the Serializable beans are stored as serialized objects. Any
        // reordering or insertion here must be mirrored in both readers, or every later value is
        // read from the wrong slot.
        dest.writeStringList(this.configList);
        dest.writeList(this.styleConfigs);
        dest.writeList(this.styleInfo);
        dest.writeList(this.vinCarStyleInfo);
        dest.writeSerializable(this.vinHisCarInfo);
        // Writes the raw field rather than getVinAnalyzing(), so a stored 0 stays 0 in the parcel
        // and is mapped to 1 again only when read through the getter.
        dest.writeInt(this.vinAnalyzing);
        dest.writeString(this.analysisProductionTime);
        dest.writeInt(this.analysisProductionTimeType);
    }

    /**
     * Refills an existing instance from a parcel positioned at this object's data, reading in
     * exactly the order writeToParcel wrote. It repeats the constructor's steps and overwrites
     * every field, so nothing from the previous state survives.
     */
    public void readFromParcel(Parcel source) {
        // createStringArrayList builds a new list and returns null when a null list was written,
        // so configList, unlike the three bean lists, can come back null.
        this.configList = source.createStringArrayList();
        // readList adds elements into the list it is given, so a fresh ArrayList is assigned
        // first; the three bean lists are therefore non-null after reading, and no element from an
        // earlier read is kept.
        this.styleConfigs = new ArrayList<StyleConfigsBean>();
        // Passing the bean class's loader lets the serialized elements be resolved to the nested
        // classes when they are read back.
        source.readList(this.styleConfigs, StyleConfigsBean.class.getClassLoader());
        this.styleInfo = new ArrayList<StyleInfoBean>();
        source.readList(this.styleInfo, StyleInfoBean.class.getClassLoader());
        this.vinCarStyleInfo = new ArrayList<VinCarStyleInfoBean>();
        source.readList(this.vinCarStyleInfo, VinCarStyleInfoBean.class.getClassLoader());
        // A null written value reads back as null and passes the cast; an object of any other
        // class would throw ClassCastException here.
        this.vinHisCarInfo = (VinHisCarInfo) source.readSerializable();
        this.vinAnalyzing = source.readInt();
        this.analysisProductionTime = source.readString();
        this.analysisProductionTimeType = source.readInt();
    }

    /**
     * Leaves every field at its Java default: lists and objects null and ints 0, so
     * getVinAnalyzing returns 1 on a fresh instance.
     */
    public KGVinQueryResults() {
    }

    /**
     * Used by CREATOR; it reads the same sequence as readFromParcel, so this constructor,
     * readFromParcel and writeToParcel must be changed together.
     */
    protected KGVinQueryResults(Parcel in) {
        this.configList = in.createStringArrayList();
        this.styleConfigs = new ArrayList<StyleConfigsBean>();
        in.readList(this.styleConfigs, StyleConfigsBean.class.getClassLoader());
        this.styleInfo = new ArrayList<StyleInfoBean>();
        in.readList(this.styleInfo, StyleInfoBean.class.getClassLoader());
        this.vinCarStyleInfo = new ArrayList<VinCarStyleInfoBean>();
        in.readList(this.vinCarStyleInfo, VinCarStyleInfoBean.class.getClassLoader());
        this.vinHisCarInfo = (VinHisCarInfo) in.readSerializable();
        this.vinAnalyzing = in.readInt();
        this.analysisProductionTime = in.readString();
        this.analysisProductionTimeType = in.readInt();
    }

    /**
     * The platform finds this field by the name CREATOR. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<KGVinQueryResults> CREATOR = new Creator<KGVinQueryResults>() {
        @Override
        public KGVinQueryResults createFromParcel(Parcel source) {
            return new KGVinQueryResults(source);
        }

        @Override
        public KGVinQueryResults[] newArray(int size) {
            return new KGVinQueryResults[size];
        }
    };

    /**
     * Has the same field names as StyleInfoBean plus styleFullName, but types emission and
     * environmentStandard as Object instead of String; the two classes share no code, so a change
     * to one is not reflected in the other.
     */
    public static class VinHisCarInfo implements Serializable {

        private String color;
        /**
         * Object-typed values such as this one are serialized together with the record by
         * writeSerializable, so whatever they hold at that moment must be Serializable, or the
         * parcel write throws.
         */
        private Object emission;
        private String engineNum;
        private Object environmentStandard;
        private String makeId;
        private String makeName;
        private String modelId;
        private String modelName;
        private Object newCarPrice;
        private String nowMsrp;
        private String productionTime;
        private int productionTimeType;
        private String recordBrand;
        private String recordDate;
        private String seating;
        private String styleId;
        private String styleName;
        private String styleFullName;

        public String getStyleFullName() {
            return styleFullName;
        }

        public void setStyleFullName(String styleFullName) {
            this.styleFullName = styleFullName;
        }

        /**
         * Declared below the styleFullName accessors, but it is an ordinary field of the record;
         * default Java serialization does not depend on where a field is declared.
         */
        private String styleYear;

        public int getProductionTimeType() {
            return productionTimeType;
        }

        public void setProductionTimeType(int productionTimeType) {
            this.productionTimeType = productionTimeType;
        }

        public Object getNewCarPrice() {
            return newCarPrice;
        }

        public void setNewCarPrice(Object newCarPrice) {
            this.newCarPrice = newCarPrice;
        }

        public String getProductionTime() {
            return productionTime;
        }

        public void setProductionTime(String productionTime) {
            this.productionTime = productionTime;
        }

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

        public String getEngineNum() {
            return engineNum;
        }

        public void setEngineNum(String engineNum) {
            this.engineNum = engineNum;
        }

        public String getRecordBrand() {
            return recordBrand;
        }

        public void setRecordBrand(String recordBrand) {
            this.recordBrand = recordBrand;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getStyleYear() {
            return styleYear;
        }

        public void setStyleYear(String styleYear) {
            this.styleYear = styleYear;
        }

        public String getMakeName() {
            return makeName;
        }

        public void setMakeName(String makeName) {
            this.makeName = makeName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public Object getEmission() {
            return emission;
        }

        public void setEmission(Object emission) {
            this.emission = emission;
        }

        public Object getEnvironmentStandard() {
            return environmentStandard;
        }

        public void setEnvironmentStandard(Object environmentStandard) {
            this.environmentStandard = environmentStandard;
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
    }


}
