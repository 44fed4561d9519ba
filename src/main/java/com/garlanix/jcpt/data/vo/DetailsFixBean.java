/*
 * Describes a detail view for item capture: top-level limits and flags, one optional extra-picture
 * group, video settings and an ordered list of picture groups. Each group holds picture items with
 * display text, capture options, several image paths, and a back reason with a sample image. All
 * types are plain holders: values go in through setters and come out of getters unchanged, and no
 * method reads another, so any rule linking the limits to the lists is up to the callers.
 */
package com.garlanix.jcpt.data.vo;

import java.util.List;

public class DetailsFixBean {

    /**
     * A plain int that no code here ties to groupList or addPicGroup. A caller that uses it as a
     * position should check it against the list size itself.
     */
    private int maxAppendImagePosition;
    /**
     * No code here compares this limit with the number of entries in addPicGroup's picList.
     */
    private int additionPicLimit;
    private int id;
    /**
     * This and the other is-prefixed ints here and in the nested types hold flag values. The class
     * gives no meaning to 0 or 1 and accepts any int.
     */
    private int isShowAdditionPic;
    /**
     * Null until set, so callers must check it before reading its group name or pictures.
     */
    private AddPicGroupBean addPicGroup;
    private int isReturnAdditionalPicAlbum;
    private VideoInfoBean videoInfo;
    /**
     * getGroupList returns this same list reference, so adding or removing entries through the
     * getter changes this object, and positions held by callers point into this list.
     */
    private List<GroupListBean> groupList;

    public int getIsReturnAdditionalPicAlbum() {
        return isReturnAdditionalPicAlbum;
    }

    public void setIsReturnAdditionalPicAlbum(int isReturnAdditionalPicAlbum) {
        this.isReturnAdditionalPicAlbum = isReturnAdditionalPicAlbum;
    }

    public int getMaxAppendImagePosition() {
        return maxAppendImagePosition;
    }

    public void setMaxAppendImagePosition(int maxAppendImagePosition) {
        this.maxAppendImagePosition = maxAppendImagePosition;
    }

    public AddPicGroupBean getAddPicGroup() {
        return addPicGroup;
    }

    public void setAddPicGroup(AddPicGroupBean addPicGroup) {
        this.addPicGroup = addPicGroup;
    }

    public int getAdditionPicLimit() {
        return additionPicLimit;
    }

    public void setAdditionPicLimit(int additionPicLimit) {
        this.additionPicLimit = additionPicLimit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsShowAdditionPic() {
        return isShowAdditionPic;
    }

    public void setIsShowAdditionPic(int isShowAdditionPic) {
        this.isShowAdditionPic = isShowAdditionPic;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * One titled group of pictures. groupId is an int key and groupName is display text, and
     * neither is checked.
     */
    public static class GroupListBean {

        private int groupId;
        private String groupName;
        private List<PicListBeanX> picList;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<PicListBeanX> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBeanX> picList) {
            this.picList = picList;
        }

        /**
         * Has the same sixteen fields as AddPicGroupBean.PicListBean, but the two types share no
         * supertype. Code that handles both must be written twice, and a field added to one does
         * not appear on the other.
         */
        public static class PicListBeanX {

            private String itemName;
            private int isNecessary;
            private int isAlbum;
            private int shootingMode;
            private String shootingTips;
            /**
             * Held as a string, so any numeric use must parse it and handle text that is empty or
             * not a number.
             */
            private String compressionRatio;
            private int isEdit;
            /**
             * path and pathBig are separate strings that nothing here keeps in step; setting one
             * leaves the other as it was.
             */
            private String path;
            private String pathBig;
            private String examplesPicPath;
            private String backgroundPicPath;
            private String outlinePicPath;
            private String backReason;
            /**
             * id and itemId are independent ints, and neither is derived from the other.
             */
            private int id;
            private int itemId;
            private String backSampleImg;

            public String getBackSampleImg() {
                return backSampleImg;
            }

            public void setBackSampleImg(String backSampleImg) {
                this.backSampleImg = backSampleImg;
            }

            public String getBackReason() {
                return backReason;
            }

            public void setBackReason(String backReason) {
                this.backReason = backReason;
            }

            public String getBackgroundPicPath() {
                return backgroundPicPath;
            }

            public void setBackgroundPicPath(String backgroundPicPath) {
                this.backgroundPicPath = backgroundPicPath;
            }

            public String getCompressionRatio() {
                return compressionRatio;
            }

            public void setCompressionRatio(String compressionRatio) {
                this.compressionRatio = compressionRatio;
            }

            public String getExamplesPicPath() {
                return examplesPicPath;
            }

            public void setExamplesPicPath(String examplesPicPath) {
                this.examplesPicPath = examplesPicPath;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsAlbum() {
                return isAlbum;
            }

            public void setIsAlbum(int isAlbum) {
                this.isAlbum = isAlbum;
            }

            public int getIsEdit() {
                return isEdit;
            }

            public void setIsEdit(int isEdit) {
                this.isEdit = isEdit;
            }

            public int getIsNecessary() {
                return isNecessary;
            }

            public void setIsNecessary(int isNecessary) {
                this.isNecessary = isNecessary;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getOutlinePicPath() {
                return outlinePicPath;
            }

            public void setOutlinePicPath(String outlinePicPath) {
                this.outlinePicPath = outlinePicPath;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPathBig() {
                return pathBig;
            }

            public void setPathBig(String pathBig) {
                this.pathBig = pathBig;
            }

            public int getShootingMode() {
                return shootingMode;
            }

            public void setShootingMode(int shootingMode) {
                this.shootingMode = shootingMode;
            }

            public String getShootingTips() {
                return shootingTips;
            }

            public void setShootingTips(String shootingTips) {
                this.shootingTips = shootingTips;
            }
        }
    }

    /**
     * Video settings for the detail view. Unlike the picture groups, it holds a single URL with
     * one set of flags, a shot time and tips, not a list.
     */
    public static class VideoInfoBean {

        private int isVideoAlbum;
        private int isVideoDelicateAlbum;
        private int isVideoNecessary;
        private int isEdit;
        private String videoUrl;
        /**
         * An int whose unit the code does not state. Nothing bounds it, so 0 or negative values
         * pass through.
         */
        private int shotTime;
        private String backReason;
        private String shotTips;
        private int isShowVideo;


        /**
         * Two more path strings, stored like videoUrl and just as unchecked.
         */
        private String videoDefaultPicPath;
        private String videoExamplesPath;

        public String getBackReason() {
            return backReason;
        }

        public void setBackReason(String backReason) {
            this.backReason = backReason;
        }

        public int getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(int isEdit) {
            this.isEdit = isEdit;
        }

        public int getIsShowVideo() {
            return isShowVideo;
        }

        public void setIsShowVideo(int isShowVideo) {
            this.isShowVideo = isShowVideo;
        }

        public int getIsVideoAlbum() {
            return isVideoAlbum;
        }

        public void setIsVideoAlbum(int isVideoAlbum) {
            this.isVideoAlbum = isVideoAlbum;
        }

        public int getIsVideoDelicateAlbum() {
            return isVideoDelicateAlbum;
        }

        public void setIsVideoDelicateAlbum(int isVideoDelicateAlbum) {
            this.isVideoDelicateAlbum = isVideoDelicateAlbum;
        }

        public int getIsVideoNecessary() {
            return isVideoNecessary;
        }

        public void setIsVideoNecessary(int isVideoNecessary) {
            this.isVideoNecessary = isVideoNecessary;
        }

        public int getShotTime() {
            return shotTime;
        }

        public void setShotTime(int shotTime) {
            this.shotTime = shotTime;
        }

        public String getShotTips() {
            return shotTips;
        }

        public void setShotTips(String shotTips) {
            this.shotTips = shotTips;
        }

        public String getVideoDefaultPicPath() {
            return videoDefaultPicPath;
        }

        public void setVideoDefaultPicPath(String videoDefaultPicPath) {
            this.videoDefaultPicPath = videoDefaultPicPath;
        }

        public String getVideoExamplesPath() {
            return videoExamplesPath;
        }

        public void setVideoExamplesPath(String videoExamplesPath) {
            this.videoExamplesPath = videoExamplesPath;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * The extra-picture group reached through addPicGroup. It has a name and a picture list but,
     * unlike GroupListBean, no groupId.
     */
    public static class AddPicGroupBean {

        private String groupName;
        private List<PicListBean> picList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        /**
         * Field for field the same as GroupListBean.PicListBeanX. A value of one type cannot be
         * passed where the other is expected without copying all sixteen fields.
         */
        public static class PicListBean {

            private String itemName;
            private int isNecessary;
            private int isAlbum;
            private int shootingMode;
            private String shootingTips;
            private String compressionRatio;
            private int isEdit;
            private String path;
            private String pathBig;
            private String examplesPicPath;
            private String backgroundPicPath;
            private String outlinePicPath;
            private String backReason;
            /**
             * id and itemId are separate ints; setting one leaves the other unchanged.
             */
            private int id;
            private int itemId;
            private String backSampleImg;

            public String getBackSampleImg() {
                return backSampleImg;
            }

            public void setBackSampleImg(String backSampleImg) {
                this.backSampleImg = backSampleImg;
            }

            public String getBackReason() {
                return backReason;
            }

            public void setBackReason(String backReason) {
                this.backReason = backReason;
            }

            public String getBackgroundPicPath() {
                return backgroundPicPath;
            }

            public void setBackgroundPicPath(String backgroundPicPath) {
                this.backgroundPicPath = backgroundPicPath;
            }

            public String getCompressionRatio() {
                return compressionRatio;
            }

            public void setCompressionRatio(String compressionRatio) {
                this.compressionRatio = compressionRatio;
            }

            public String getExamplesPicPath() {
                return examplesPicPath;
            }

            public void setExamplesPicPath(String examplesPicPath) {
                this.examplesPicPath = examplesPicPath;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsAlbum() {
                return isAlbum;
            }

            public void setIsAlbum(int isAlbum) {
                this.isAlbum = isAlbum;
            }

            public int getIsEdit() {
                return isEdit;
            }

            public void setIsEdit(int isEdit) {
                this.isEdit = isEdit;
            }

            public int getIsNecessary() {
                return isNecessary;
            }

            public void setIsNecessary(int isNecessary) {
                this.isNecessary = isNecessary;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getOutlinePicPath() {
                return outlinePicPath;
            }

            public void setOutlinePicPath(String outlinePicPath) {
                this.outlinePicPath = outlinePicPath;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPathBig() {
                return pathBig;
            }

            public void setPathBig(String pathBig) {
                this.pathBig = pathBig;
            }

            public int getShootingMode() {
                return shootingMode;
            }

            public void setShootingMode(int shootingMode) {
                this.shootingMode = shootingMode;
            }

            public String getShootingTips() {
                return shootingTips;
            }

            public void setShootingTips(String shootingTips) {
                this.shootingTips = shootingTips;
            }
        }
    }
}
