/*
 * Holds a configuration payload that can cross Android component boundaries as a Parcel: the outer
 * object carries one DataBean, and DataBean carries a list of Configuration entries, a list of
 * BigPicData.DataBean examples and a TaskTypeConfig. Writing nests, since writeParcelable on
 * DataBean calls DataBean.writeToParcel, which in turn hands TaskTypeConfig its own writeToParcel.
 * Reading goes back through each CREATOR in the same nesting, so every write step needs a matching
 * read step at the same position.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class SpecialConfiguration extends BaseObject {
    public static final String SPECIAL_CONFIGURATION = "special.configuration";

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public SpecialConfiguration() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name ahead of the contents, so a null Data is accepted
        // here and is read back as null by the Parcel constructor.
        dest.writeParcelable(this.Data, flags);
    }

    protected SpecialConfiguration(Parcel in) {
        // DataBean's class loader lets readParcelable resolve the class name that writeParcelable
        // stored and locate DataBean.CREATOR.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SpecialConfiguration> CREATOR = new Parcelable.Creator<SpecialConfiguration>() {
        @Override
        public SpecialConfiguration createFromParcel(Parcel source) {
            return new SpecialConfiguration(source);
        }

        @Override
        public SpecialConfiguration[] newArray(int size) {
            return new SpecialConfiguration[size];
        }
    };

    /**
     * Parcel order is ProgramList, then SpeExampleList, then TaskTypeConfig. The Parcel constructor
     * reads them back in that same order.
     */
    public static class DataBean implements Parcelable {
        /**
         * Declared first but parcelled last, after both lists.
         */
        private TaskTypeConfig TaskTypeConfig;
        private List<Configuration> ProgramList;
        private List<BigPicData.DataBean> SpeExampleList;

        public List<Configuration> getProgramList() {
            return ProgramList;
        }

        public void setProgramList(List<Configuration> ProgramList) {
            this.ProgramList = ProgramList;
        }

        public List<BigPicData.DataBean> getSpeExampleList() {
            return SpeExampleList;
        }

        public void setSpeExampleList(List<BigPicData.DataBean> SpeExampleList) {
            this.SpeExampleList = SpeExampleList;
        }

        public TaskTypeConfig getTaskTypeConfig() {
            return TaskTypeConfig;
        }

        public void setTaskTypeConfig(TaskTypeConfig TaskTypeConfig) {
            this.TaskTypeConfig = TaskTypeConfig;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList stores no per-element class names, so the reader must pass
            // Configuration.CREATOR explicitly; writeList tags each element with its type instead,
            // which is why SpeExampleList is read with readList and a class loader.
            dest.writeTypedList(this.ProgramList);
            dest.writeList(this.SpeExampleList);
            dest.writeParcelable(this.TaskTypeConfig, flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.ProgramList = in.createTypedArrayList(Configuration.CREATOR);
            // readList appends into an existing list, so a fresh ArrayList is created first; after
            // this constructor SpeExampleList is never null.
            this.SpeExampleList = new ArrayList<BigPicData.DataBean>();
            in.readList(this.SpeExampleList, BigPicData.DataBean.class.getClassLoader());
            this.TaskTypeConfig = in.readParcelable(TaskTypeConfig.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
