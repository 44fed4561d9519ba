/*
 * Holds one estimatedTime string, stored and returned as given; it has the same shape as
 * UploadSuccessData but is a separate type.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

public class UploadYXKGData extends BaseObject {

    private String estimatedTime;

    public String getEstimatedTime(){
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime){
        this.estimatedTime = estimatedTime;
    }


}
