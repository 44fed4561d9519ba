/*
 * Keeps an ordered list of photo slots that a subclass fills in init, then flattens it into
 * parallel id and name arrays whose positions match list order.
 */
package com.garlanix.jcpt.constant.config;

import com.garlanix.jcpt.data.vo.PhotoItem;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseSetMealConfig {
    /**
     * 图片配置
     */
    protected List<PhotoItem> imgConfigs;

    public BaseSetMealConfig() {
        // Created before init because init appends to it; init runs inside this constructor,
        // before any subclass constructor body or instance field initializer.
        imgConfigs = new LinkedList<PhotoItem>();
        init();
    }
    public abstract void init();

    public abstract List<PhotoItem> getCertificationImgs();

    public abstract List<PhotoItem> getRealImgs();

    public abstract List<PhotoItem> getExtraImgs();

    public abstract List<PhotoItem> getSpecialImgs();

    public int[] getImgIds() {
        // One array element per slot, so an empty list gives an empty array.
        int ids[] = new int[imgConfigs.size()];
        int index = 0;
        for (PhotoItem config : imgConfigs) {
            ids[index] = config.getId();
            index ++;
        }
        return  ids;
    }
    public String[] getImgNames() {
        String names[] = new String[imgConfigs.size()];
        int index = 0;
        for (PhotoItem config : imgConfigs) {
            names[index] = config.getName();
            index ++;
        }
        return names;
    }
}
