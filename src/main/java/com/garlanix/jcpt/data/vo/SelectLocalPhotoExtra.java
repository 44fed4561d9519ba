/*
 * Carries the context for picking a local photo through three constructors; which fields hold
 * values depends on the constructor used, and the rest keep their defaults.
 */
package com.garlanix.jcpt.data.vo;

import java.io.Serializable;

public class SelectLocalPhotoExtra implements Serializable {

    public SelectLocalPhotoExtra(int taskType, int position, int photoType, int cityId) {
        this.taskType = taskType;
        this.position = position;
        this.photoType = photoType;
        this.isDrivingLicense = false;
        this.cityId = cityId;
    }

    /**
     * Leaves photoType and cityId at 0 and examplePic null; the isHeadImage argument is stored as
     * isDrivingLicense.
     */
    public SelectLocalPhotoExtra(int taskType, int position, boolean isHeadImage) {
        this.taskType = taskType;
        this.position = position;
        this.isDrivingLicense = isHeadImage;
    }

    /**
     * Only examplePic is set here; taskType, position, photoType and cityId stay 0.
     */
    public SelectLocalPhotoExtra(String examplePic) {
        isDrivingLicense = false;
        this.examplePic = examplePic;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    private int taskType;
    private String examplePic;


    public String getExamplePic() {
        return examplePic;
    }

    public int getTaskType() {
        return taskType;
    }

    private int position;

    public int getPosition() {
        return position;
    }

    public int getPhotoType() {
        return photoType;
    }

    public int getCityId() {
        return cityId;
    }

    private int photoType;
    private int cityId;

    public boolean isDrivingLicense() {
        return isDrivingLicense;
    }

    private boolean isDrivingLicense;

}
