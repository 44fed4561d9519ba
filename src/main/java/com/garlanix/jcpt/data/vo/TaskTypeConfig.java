/*
 * Holds two lists of ConfigBean task-type settings, Online and Offline, and makes both the holder
 * and each ConfigBean Parcelable. writeToParcel writes Online, then Offline, with writeList, which
 * tags each element and runs ConfigBean.writeToParcel for it. The Parcel constructor reads the
 * lists back in that order using ConfigBean's class loader, and this reaches ConfigBean.CREATOR. A
 * ConfigBean can also be built straight from JSON through Gson.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

public class TaskTypeConfig implements Parcelable {
    /**
     * Declared before Online but parcelled after it; swapping the two reads would silently
     * exchange the lists rather than fail.
     */
    private ArrayList<ConfigBean> Offline;
    private ArrayList<ConfigBean> Online;

    public ArrayList<ConfigBean> getOnline() {
        return Online;
    }

    public void setOnline(ArrayList<ConfigBean> Online) {
        this.Online = Online;
    }

    public ArrayList<ConfigBean> getOffline() {
        return Offline;
    }

    public void setOffline(ArrayList<ConfigBean> Offline) {
        this.Offline = Offline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.Online);
        dest.writeList(this.Offline);
    }

    public TaskTypeConfig() {
    }

    protected TaskTypeConfig(Parcel in) {
        // readList appends to the list it is given, so a new ArrayList is made first; after this
        // constructor both lists are non-null.
        this.Online = new ArrayList<ConfigBean>();
        // The class loader lets readList resolve the class names that writeList stored for each
        // element.
        in.readList(this.Online, ConfigBean.class.getClassLoader());
        this.Offline = new ArrayList<ConfigBean>();
        in.readList(this.Offline, ConfigBean.class.getClassLoader());
    }

    public static final Creator<TaskTypeConfig> CREATOR = new Creator<TaskTypeConfig>() {
        @Override
        public TaskTypeConfig createFromParcel(Parcel source) {
            return new TaskTypeConfig(source);
        }

        @Override
        public TaskTypeConfig[] newArray(int size) {
            return new TaskTypeConfig[size];
        }
    };

    /**
     * One task-type configuration: an id, a name, a task type and four int settings, parcelled as
     * ConfigID, Name, TaskType, RealVehicle, Formalities, SpecialPic, Video.
     */
    public static class ConfigBean implements Parcelable {
        private int ConfigID;
        private String Name;
        private int TaskType;
        private int RealVehicle;
        private int Formalities;

        private int SpecialPic;
        private int Video;

        public int getSpecialPic() {
            return SpecialPic;
        }

        public void setSpecialPic(int SpecialPic) {
            this.SpecialPic = SpecialPic;
        }

        /**
         * Gson maps JSON keys to these capitalized field names as written, e.g.
         * {"ConfigID":3,"Name":"x"} fills those two and leaves every other int at 0; a null string
         * returns null.
         */
        public static ConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, ConfigBean.class);
        }

        public int getConfigID() {
            return ConfigID;
        }

        public void setConfigID(int ConfigID) {
            this.ConfigID = ConfigID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getTaskType() {
            return TaskType;
        }

        public void setTaskType(int TaskType) {
            this.TaskType = TaskType;
        }

        public int getRealVehicle() {
            return RealVehicle;
        }

        public void setRealVehicle(int RealVehicle) {
            this.RealVehicle = RealVehicle;
        }

        public int getFormalities() {
            return Formalities;
        }

        public void setFormalities(int Formalities) {
            this.Formalities = Formalities;
        }

        public int getVideo() {
            return Video;
        }

        public void setVideo(int Video) {
            this.Video = Video;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ConfigID);
            dest.writeString(this.Name);
            dest.writeInt(this.TaskType);
            dest.writeInt(this.RealVehicle);
            dest.writeInt(this.Formalities);

            dest.writeInt(this.SpecialPic);

            dest.writeInt(this.Video);
        }

        public ConfigBean() {
        }

        /**
         * Must mirror writeToParcel one for one; an int added to only one of the two methods would
         * shift every later read, so Name and the ints after it would come back wrong.
         */
        protected ConfigBean(Parcel in) {
            this.ConfigID = in.readInt();
            this.Name = in.readString();
            this.TaskType = in.readInt();
            this.RealVehicle = in.readInt();
            this.Formalities = in.readInt();
            this.SpecialPic = in.readInt();
            this.Video = in.readInt();
        }

        /**
         * Used whenever a ConfigBean is rebuilt on its own from a Parcel, including the
         * per-element reads that readList performs in the enclosing class.
         */
        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel source) {
                return new ConfigBean(source);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };
    }
}
