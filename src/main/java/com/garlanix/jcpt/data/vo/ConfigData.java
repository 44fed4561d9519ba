/*
 * Holds a page's capture settings as plain values: a video section (whether present, length,
 * source, example, title and tips), a multi-picture section (whether present, count, start id,
 * name, title and source), page title and reminder text, and a list of titled photo groups.
 * Nothing is computed or checked. Each getter returns exactly what its setter stored, so unset
 * ints read 0 and unset references read null.
 */
package com.garlanix.jcpt.data.vo;

import java.util.List;

public    class ConfigData {

    /**
     * The isHave ints act as flags, but the class gives no meaning to particular values, so
     * callers decide how 0 and other values are read.
     */
    private int videoisHave;
    private int videoTimeLeng;
    private String videoExample;
    private String videoOccupationMap;
    private String videoTitleName;
    private int videoSource;
    private String videoTips;
    private int morePicSource;
    private String morePicTitle;
    private int morePicisHave;
    private int morePicNum;
    private int morePicStartId;
    private String morePicName;
    private String reminder;
    private String pageTitle;
    /**
     * Each entry pairs a title with its own list of PhotoItem; the field stays null until set.
     */
    private List<ConfigPhotoBean> configPhoto;

    public int getMorePicSource() {
        return morePicSource;
    }

    public void setMorePicSource(int morePicSource) {
        this.morePicSource = morePicSource;
    }

    public String getMorePicTitle() {
        return morePicTitle;
    }

    public void setMorePicTitle(String morePicTitle) {
        this.morePicTitle = morePicTitle;
    }

    public int getMorePicisHave() {
        return morePicisHave;
    }

    public void setMorePicisHave(int morePicisHave) {
        this.morePicisHave = morePicisHave;
    }

    public int getVideoisHave() {
        return videoisHave;
    }

    public void setVideoisHave(int videoisHave) {
        this.videoisHave = videoisHave;
    }

    public int getVideoTimeLeng() {
        return videoTimeLeng;
    }

    public void setVideoTimeLeng(int videoTimeLeng) {
        this.videoTimeLeng = videoTimeLeng;
    }

    public String getVideoExample() {
        return videoExample;
    }

    public void setVideoExample(String videoExample) {
        this.videoExample = videoExample;
    }

    public String getVideoOccupationMap() {
        return videoOccupationMap;
    }

    public void setVideoOccupationMap(String videoOccupationMap) {
        this.videoOccupationMap = videoOccupationMap;
    }

    public String getVideoTitleName() {
        return videoTitleName;
    }

    public void setVideoTitleName(String videoTitleName) {
        this.videoTitleName = videoTitleName;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public int getMorePicNum() {
        return morePicNum;
    }

    public void setMorePicNum(int morePicNum) {
        this.morePicNum = morePicNum;
    }

    public int getMorePicStartId() {
        return morePicStartId;
    }

    public void setMorePicStartId(int morePicStartId) {
        this.morePicStartId = morePicStartId;
    }

    public String getMorePicName() {
        return morePicName;
    }

    public void setMorePicName(String morePicName) {
        this.morePicName = morePicName;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ConfigPhotoBean> getConfigPhoto() {
        return configPhoto;
    }

    public void setConfigPhoto(List<ConfigPhotoBean> configPhoto) {
        this.configPhoto = configPhoto;
    }

    /**
     * As a static nested class it can be created without a ConfigData. It is a different type from
     * ConfigPhotoData.DataBean.ConfigPhotoBean, which has the same simple name but other fields,
     * so the import decides which one a caller gets.
     */
    public static class ConfigPhotoBean {

        private String photoTitle;
        private List<PhotoItem> photoList;

        public String getPhotoTitle() {
            return photoTitle;
        }

        public void setPhotoTitle(String photoTitle) {
            this.photoTitle = photoTitle;
        }

        /**
         * Items are held under photoList here, while the other ConfigPhotoBean holds them under
         * picList.
         */
        public List<PhotoItem> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoItem> photoList) {
            this.photoList = photoList;
        }
    }
}
