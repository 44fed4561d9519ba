/*
 * A fastjson-annotated, serializable holder for product-type settings: a dealer list, online and
 * offline lists of ProductType entries, and two integer flags. ProductType carries the id, name
 * and combination fields of one product plus two int flags, and offers extra accessors under older
 * names that read the same fields. getData hands back the object itself, so callers that go
 * through a data wrapper reach these same lists. GspType is a separate holder for a single int
 * that starts at 1.
 */
package com.garlanix.jcpt.data.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.garlanix.jcpt.Utils.location.LocationUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every object reachable from its fields, including the ProductType entries in
 * both lists, must also be serializable for Java serialization of this class to succeed.
 */
public class ProductTypeData implements Serializable {
    public static final String PRODUCT_TYPE = "product_type";
    private String locateConfig;
    //1，班车用户、0 普通检测员
    private int isAssociatedDealer = -1;
    //0 关闭Gpa，1 打开Gps
    private int isOpenGps = 0;
    /**
     * No default list is assigned here, so dealerList and both product lists stay null until a
     * setter or a deserializer fills them.
     */
    private List<DealersBean> dealerList;
    private List<com.garlanix.jcpt.data.vo.ProductTypeData.ProductType> onLineProductType;
    private List<com.garlanix.jcpt.data.vo.ProductTypeData.ProductType> offLineProductType;

    /**
     * A fixed version id, so serialized instances keep reading back for as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    public int getLocateConfig() {
        return LocationUtil.GPS_AMP;
    }

    public void setLocateConfig(String locateConfig) {
        this.locateConfig = locateConfig;
    }

    public int getIsAssociatedDealer() {
        return isAssociatedDealer;
    }

    public void setIsAssociatedDealer(int isAssociatedDealer) {
        this.isAssociatedDealer = isAssociatedDealer;
    }

    public int getIsOpenGps() {
        return isOpenGps;
    }

    public void setIsOpenGps(int isOpenGps) {
        this.isOpenGps = isOpenGps;
    }

    public List<DealersBean> getDealerList() {
        return dealerList;
    }

    public void setDealerList(List<DealersBean> dealerList) {
        this.dealerList = dealerList;
    }


    public List<com.garlanix.jcpt.data.vo.ProductTypeData.ProductType> getOnLineProductType() {
        return onLineProductType;
    }

    public void setOnLineProductType(List<com.garlanix.jcpt.data.vo.ProductTypeData.ProductType> onLineProductType) {
        this.onLineProductType = onLineProductType;
    }


    public List<com.garlanix.jcpt.data.vo.ProductTypeData.ProductType> getOffLineProductType() {
        return offLineProductType;
    }

    public void setOffLineProductType(List<com.garlanix.jcpt.data.vo.ProductTypeData.ProductType> offLineProductType) {
        this.offLineProductType = offLineProductType;
    }

    /**
     * Older screens read the lists through a data wrapper; the lists live on this object.
     */
    @JSONField(serialize = false)
    public ProductTypeData getData() {
        // Returning this rather than a copy means changes made through the wrapper land on these
        // same lists; serialize=false keeps fastjson from writing this getter out as a nested copy
        // of the object.
        return this;
    }


    /**
     * Holds one int, android, which is 1 unless a setter or a deserializer changes it.
     */
    public static class GspType {
        int android = 1;

        public int getAndroid() {
            return android;
        }

        public void setAndroid(int android) {
            this.android = android;
        }
    }

    /**
     * One product entry; its fields are package-private, so code in the same package can read them
     * without going through the getters.
     */
    public static class ProductType implements Serializable {
        /// <summary>
        /// 项目类型
        /// </summary>
        int programmeKind;
        /// <summary>
        /// pg项目组合Id
        /// </summary>
        int pgCombinationId;
        /// <summary>
        /// pg项目组合名（1开头系统，2带看，3线下看车,4综合1）
        /// </summary>
        String pgCombinationName;
        /// <summary>
        /// pg项目组合显示文案
        /// </summary>
        String pgCombinationShowName;
        /// <summary>
        /// pg项目组合说明
        /// </summary>
        String pgCombinationExplain;
        //产品编号
        int productId;
        //产品名称
        String productName;
        /// 是否为快速出价，1为快速出价，0
        int isQuickAssessView;
        /// 是否为强制拍照，1为强制拍照，0
        int userMustPic;

        public int getProgrammeKind() {
            return programmeKind;
        }

        public void setProgrammeKind(int programmeKind) {
            this.programmeKind = programmeKind;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getIsQuickAssessView() {
            return isQuickAssessView;
        }

        public void setIsQuickAssessView(int isQuickAssessView) {
            this.isQuickAssessView = isQuickAssessView;
        }

        public int getUserMustPic() {
            return userMustPic;
        }

        public void setUserMustPic(int userMustPic) {
            this.userMustPic = userMustPic;
        }

        public String getPgCombinationExplain() {
            return pgCombinationExplain;
        }

        public void setPgCombinationExplain(String pgCombinationExplain) {
            this.pgCombinationExplain = pgCombinationExplain;
        }

        public int getPgCombinationId() {
            return pgCombinationId;
        }

        public void setPgCombinationId(int pgCombinationId) {
            this.pgCombinationId = pgCombinationId;
        }

        public String getPgCombinationName() {
            return pgCombinationName;
        }

        public void setPgCombinationName(String pgCombinationName) {
            this.pgCombinationName = pgCombinationName;
        }

        public String getPgCombinationShowName() {
            return pgCombinationShowName;
        }

        public void setPgCombinationShowName(String pgCombinationShowName) {
            this.pgCombinationShowName = pgCombinationShowName;
        }
        /**
         * True only when isQuickAssessView equals 1; a value of 0, or any other value, gives
         * false.
         */
        public boolean isGoKGDriving() {
            return isQuickAssessView == 1;
        }

        //旧版名称：产品编号、显示文案、说明
        public Integer getID() {
            // productId is an int that gets autoboxed, so getID never returns null; an entry whose
            // id was never set returns 0.
            return productId;
        }

        public String getValue() {
            // Reads the same field as getPgCombinationShowName, so the two getters always agree.
            return pgCombinationShowName;
        }

        public String getExplain() {
            return pgCombinationExplain;
        }
    }
}
