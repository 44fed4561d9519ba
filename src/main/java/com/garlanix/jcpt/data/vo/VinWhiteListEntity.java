/*
 * Wraps a single boolean flag in a nested DataBean. Either level can be built from JSON by its
 * objectFromData through a default Gson, which matches the keys Data and isVinWhite to fields of
 * the same name.
 */
package com.garlanix.jcpt.data.vo;

import com.google.gson.Gson;
import com.garlanix.jcpt.base.BaseObject;

public class VinWhiteListEntity extends BaseObject {

    private DataBean Data;

    public static VinWhiteListEntity objectFromData(String str) {

        // A missing Data key leaves Data null, and a missing flag reads as false.
        return new Gson().fromJson(str, VinWhiteListEntity.class);
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private boolean isVinWhite;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public boolean isIsVinWhite() {
            return isVinWhite;
        }

        public void setIsVinWhite(boolean isVinWhite) {
            this.isVinWhite = isVinWhite;
        }
    }
}
