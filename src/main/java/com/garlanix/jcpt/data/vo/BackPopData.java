package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of GetBackPopData: the returned or rejected orders to show in the pop-up cards.
 */
public class BackPopData extends BaseObject {

    private ArrayList<TaskinfmodelBean> taskinfmodel;

    public BackPopData() {
    }

    /** PopWindowService hands the cards to BackPopActivity as a Parcelable intent extra. */
    @SuppressWarnings("unchecked")
    protected BackPopData(Parcel in) {
        super(in);
        taskinfmodel = (ArrayList<TaskinfmodelBean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeSerializable(taskinfmodel);
    }

    public static final Parcelable.Creator<BackPopData> CREATOR = new Parcelable.Creator<BackPopData>() {
        @Override
        public BackPopData createFromParcel(Parcel in) {
            return new BackPopData(in);
        }

        @Override
        public BackPopData[] newArray(int size) {
            return new BackPopData[size];
        }
    };

    public ArrayList<TaskinfmodelBean> getTaskinfmodel() {
        return taskinfmodel;
    }

    public void setTaskinfmodel(ArrayList<TaskinfmodelBean> taskinfmodel) {
        this.taskinfmodel = taskinfmodel;
    }

    /**
     * One returned (status 4) or rejected (status 9) order.
     */
    public static class TaskinfmodelBean implements Serializable {

        private String ID;
        private String vin;
        private String status;
        private String taskType;
        private int orderUserId;
        private String createTime;
        private String imagePath;
        private String taskBackMsg;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public int getOrderUserId() {
            return orderUserId;
        }

        public void setOrderUserId(int orderUserId) {
            this.orderUserId = orderUserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTaskBackMsg() {
            return taskBackMsg;
        }

        public void setTaskBackMsg(String taskBackMsg) {
            this.taskBackMsg = taskBackMsg;
        }
    }
}
