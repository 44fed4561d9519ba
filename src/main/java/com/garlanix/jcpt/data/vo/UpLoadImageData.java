/*
 * Tracks one image for upload: its local file path, an ID and its index in a list, all set and
 * read through plain accessors with no checks.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

public class UpLoadImageData extends BaseObject {

    /**
     * 本地图片地址
     */
    private String localPhotoPath;
    /**
     * 图片ID
     */
    private int picId;
    /**
     * 图片在列表的位置
     */
    private int picPositin;

    public String getLocalPhotoPath() {
        return localPhotoPath;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.localPhotoPath = localPhotoPath;
    }

    public int getPicPositin() {
        return picPositin;
    }

    public void setPicPositin(int picPositin) {
        this.picPositin = picPositin;
    }

    /**
     * picId starts at 0 until set, so 0 cannot be told apart from an unset ID.
     */
    public void setPicId(int picId) {
        this.picId = picId;
    }

    public int getPicId() {
        return picId;
    }

    /**
     * Prints picId and picPositin only; localPhotoPath is not part of the text.
     */
    @Override
    public String toString() {
        return "UpLoadImageData{" +
                ", picId=" + picId +
                ", picPositin=" + picPositin +
                '}';
    }
}
