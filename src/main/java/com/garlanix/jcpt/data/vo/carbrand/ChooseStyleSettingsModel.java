/*
 * Settings for style selection: integer flags for in-sale, estimate and show type, a boolean for
 * adding an all-makes entry, and a JzgCarChooseStyle reference.
 */
package com.garlanix.jcpt.data.vo.carbrand;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.Serializable;

/**
 * 车款选车设置VO
 */
public class ChooseStyleSettingsModel implements Serializable {
    /**
     * The int flags inSale and isEstimate default to 0.
     */
    private int inSale = 0;
    private int isEstimate = 0;  //是否估价
    /**
     * Unlike the other int flags this one starts at 3, so a new settings object does not have all
     * flags at zero.
     */
    private int isShowType = 3;
    /**
     * Not part of toString, so logged settings leave out this reference.
     */
    private JzgCarChooseStyle mChooseStyle;
    private boolean isAddAllMake = false;  //是否添加全部品牌按钮

    public JzgCarChooseStyle getmChooseStyle() {
        return mChooseStyle;
    }

    public void setmChooseStyle(JzgCarChooseStyle mChooseStyle) {
        this.mChooseStyle = mChooseStyle;
    }

    public int getInSale() {
        return inSale;
    }

    public void setInSale(int inSale) {
        this.inSale = inSale;
    }

    public int getIsEstimate() {
        return isEstimate;
    }

    public void setIsEstimate(int isEstimate) {
        this.isEstimate = isEstimate;
    }

    public int getIsShowType() {
        return isShowType;
    }

    public void setIsShowType(int isShowType) {
        this.isShowType = isShowType;
    }

    public boolean isAddAllMake() {
        return isAddAllMake;
    }

    /**
     * Bean naming drops the is prefix, so the property reads as addAllMake while the field stays
     * isAddAllMake.
     */
    public void setAddAllMake(boolean addAllMake) {
        isAddAllMake = addAllMake;
    }

    @Override
    public String toString() {
        // Prints the four simple flags only; mChooseStyle is left out.
        return "ChooseStyleSettingsModel{" +
                "inSale=" + inSale +
                ", isEstimate=" + isEstimate +
                ", isShowType=" + isShowType +
                ", isAddAllMake=" + isAddAllMake +
                '}';
    }
}
