package com.garlanix.jcpt.data.vo;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * Reply of getTaskDetail: the order's pictures in groups, plus its video and the video's cover
 * picture.
 */
public class CarDetailsNew {

    private List<PicGroupEntity> groupList;
    private String videoUrl;
    private String videoDefaultPicPath;

    public List<PicGroupEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<PicGroupEntity> groupList) {
        this.groupList = groupList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoDefaultPicPath() {
        return videoDefaultPicPath;
    }

    public void setVideoDefaultPicPath(String videoDefaultPicPath) {
        this.videoDefaultPicPath = videoDefaultPicPath;
    }

    /**
     * A named group of pictures. video marks the group holding the order's video; type 1 lays each
     * child over the full width; expand is the list's open/closed state.
     */
    public static class PicGroupEntity {

        private String groupName;
        private int type;
        private boolean video;
        private List<PicListEntity> picList;
        private boolean expand;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public List<PicListEntity> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListEntity> picList) {
            this.picList = picList;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }

    /**
     * One picture (or the video) of a group. path is the picture address, pathBig the large picture
     * (for the video: its cover), localPath a file on the device.
     */
    public static class PicListEntity {

        private int id;
        private int itemId;
        private String itemName;
        private String path;
        private String pathBig;
        private String localPath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        /**
         * True when localPath names a file that exists on the device.
         */
        public boolean photoExist() {
            return !TextUtils.isEmpty(localPath) && new File(localPath).exists();
        }
    }
}
