package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;

/**
 * Reply of loadModel: a brand's series grouped by manufacturer.
 */
public class ModelList extends BaseObject {

    private ArrayList<ModelCategory> ManufacturerList;

    public ArrayList<ModelCategory> getManufacturerList() {
        return ManufacturerList;
    }

    public void setManufacturerList(ArrayList<ModelCategory> ManufacturerList) {
        this.ManufacturerList = ManufacturerList;
    }
}
