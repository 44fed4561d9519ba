package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

/**
 * Reply of loadBigPicDataData: the example pictures shown while taking photos.
 */
public class BigPicData extends BaseObject {

    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One example picture (or video) with its title and description.
     */
    public static class DataBean implements Parcelable {

        private int ID;
        private String Title;
        private String Description;
        private String PictureUrl;
        private String VideoUrl;

        public DataBean() {
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getPictureUrl() {
            return PictureUrl;
        }

        public void setPictureUrl(String PictureUrl) {
            this.PictureUrl = PictureUrl;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String VideoUrl) {
            this.VideoUrl = VideoUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** Field order here and in the Parcel constructor must stay the same. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ID);
            dest.writeString(this.Title);
            dest.writeString(this.Description);
            dest.writeString(this.PictureUrl);
            dest.writeString(this.VideoUrl);
        }

        protected DataBean(Parcel in) {
            this.ID = in.readInt();
            this.Title = in.readString();
            this.Description = in.readString();
            this.PictureUrl = in.readString();
            this.VideoUrl = in.readString();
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
