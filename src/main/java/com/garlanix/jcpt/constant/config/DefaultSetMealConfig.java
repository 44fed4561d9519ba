/*
 * Fallback configuration with one placeholder slot, so getImgIds and getImgNames return
 * one-element arrays; every group getter returns null, so callers must check for null.
 */
package com.garlanix.jcpt.constant.config;

import com.garlanix.jcpt.data.vo.PhotoItem;

import java.util.List;

public class DefaultSetMealConfig extends BaseSetMealConfig {
    @Override
    public void init() {
        imgConfigs.add(new PhotoItem("default", 0));
    }

    @Override
    public List<PhotoItem> getCertificationImgs() {
        return null;
    }

    @Override
    public List<PhotoItem> getRealImgs() {
        return null;
    }

    @Override
    public List<PhotoItem> getExtraImgs() {
        return null;
    }

    @Override
    public List<PhotoItem> getSpecialImgs() {
        return null;
    }
}
