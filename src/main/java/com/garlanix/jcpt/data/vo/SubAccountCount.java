/*
 * Wraps a single int count in Data and parses it from JSON with Gson.
 */
package com.garlanix.jcpt.data.vo;

import com.google.gson.Gson;
import com.garlanix.jcpt.base.BaseObject;

public class SubAccountCount extends BaseObject {

    private int Data;

    /**
     * Gson matches the JSON key Data by field name; a missing key leaves 0.
     */
    public static SubAccountCount objectFromData(String str) {

        return new Gson().fromJson(str, SubAccountCount.class);
    }

    public int getData() {
        return Data;
    }

    public void setData(int Data) {
        this.Data = Data;
    }
}
