/*
 * Wraps a single DataBean describing a photo set: extra-photo count, start id and name, a video
 * count, and a list of photo groups. Each group has a title, a required flag, a PhotoItem list, a
 * continuity-camera value and a photo type. Callers reach everything through getData() first and
 * must handle null when Data was never set.
 */
package com.garlanix.jcpt.data.vo;

import java.util.List;

 public    class ConfigPhotoData {

    /**
     * The capitalised name stands as is; getData and setData are the only way to reach it.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Unlike ConfigData, this type counts extra images with morePhotoNum and morePhotoStartId
     * instead of the morePic fields, and it has videoNum in place of the video flags.
     */
    public static class DataBean {

        private int morePhotoNum;
        private int morePhotoStartId;
        private String morePhotoName;
        private int videoNum;
        private List<ConfigPhotoBean> configPhoto;

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getMorePhotoNum() {
            return morePhotoNum;
        }

        public void setMorePhotoNum(int morePhotoNum) {
            this.morePhotoNum = morePhotoNum;
        }

        public int getMorePhotoStartId() {
            return morePhotoStartId;
        }

        public void setMorePhotoStartId(int morePhotoStartId) {
            this.morePhotoStartId = morePhotoStartId;
        }

        public String getMorePhotoName() {
            return morePhotoName;
        }

        public void setMorePhotoName(String morePhotoName) {
            this.morePhotoName = morePhotoName;
        }

        public List<ConfigPhotoBean> getConfigPhoto() {
            return configPhoto;
        }

        public void setConfigPhoto(List<ConfigPhotoBean> configPhoto) {
            this.configPhoto = configPhoto;
        }

        /**
         * Shares its simple name with ConfigData.ConfigPhotoBean but is a separate type. One
         * cannot be assigned to the other, so moving data between them means copying field by
         * field.
         */
        public static class ConfigPhotoBean {

            private String PhotoTitle;
            /**
             * An int flag, not a boolean; no range is enforced.
             */
            private int IsRequired;
            private List<PhotoItem> picList;
            private int continuityCamera;
            private int photoType;

            public int getContinuityCamera() {
                return continuityCamera;
            }

            public void setContinuityCamera(int continuityCamera) {
                this.continuityCamera = continuityCamera;
            }

            public int getPhotoType() {
                return photoType;
            }

            public void setPhotoType(int photoType) {
                this.photoType = photoType;
            }


            public String getPhotoTitle() {
                return PhotoTitle;
            }

            public void setPhotoTitle(String PhotoTitle) {
                this.PhotoTitle = PhotoTitle;
            }

            public int getIsRequired() {
                return IsRequired;
            }

            public void setIsRequired(int IsRequired) {
                this.IsRequired = IsRequired;
            }

            public List<PhotoItem> getPicList() {
                return picList;
            }

            public void setPicList(List<PhotoItem> picList) {
                this.picList = picList;
            }


        }
    }
}
