/*
 * Holds one estimatedTime string, stored and returned as given, with no parsing or unit applied.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

public class UploadSuccessData  extends BaseObject{

    private String estimatedTime;

    public String getEstimatedTime(){
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime){
        this.estimatedTime = estimatedTime;
    }

}
