/*
 * Describes one shooting programme: product and combination identity, video rules, a reminder and
 * a list of picture groups. Each ProgrammeGroupConfigBean holds a group of PicConfigListBean
 * slots. Each slot pairs configured paths for its example, outline and background images with a
 * localPath that holds where its photo is. photoExist is the one method with logic: it decides
 * from localPath whether a slot already has a photo, counting any http-prefixed path as present
 * and checking the file system otherwise. Most flags are ints whose meanings are noted beside each
 * field.
 */
package com.garlanix.jcpt.data.vo;

import android.text.TextUtils;

import com.blankj.utilcode.utils.FileUtils;

import java.util.List;

public class ProgrammeData {

    /**
     * These combination fields and programmeKind have the same names and types as those in
     * ProductTypeData.ProductType.
     */
    private String pgCombinationExplain;
    private int programmeId;
    private int productId;
    private String programmeName;
    private String remarks;
    private int programmeKind;
    /**
     * shotTips, the video paths and the picture paths below are plain strings; nothing in this
     * class resolves or checks them, except photoExist on localPath.
     */
    private String shotTips;
    private String videoExamplesPath;
    /// 视频默认图片，在视频未拍摄前显示，个数1
    private String videoDefaultPicPath;
    /// 拍摄时间
    private int shotTime;
    private int pgCombinationId;
    private String pgCombinationName;
    private String pgCombinationShowName;
    private String productName;
    /**
     * The is* flags below are ints, not booleans, so a value outside the noted 0 and 1 is kept as
     * it is and left to callers to interpret.
     */
    private int isShowAdditionPic;//0不显示 1显示
    private int isShowVideo;//0不显示 1显示
    private int isVideoAlbum;//0必须拍摄 1从相册选择
    private int isVideoDelicateAlbum;//0自带相机，1原生相机
    private int isVideoNecessary;//0非必须 1必须
    /**
     * By its note, 0 here means the album is used, the reverse of isVideoAlbum, where 1 means
     * picking from the album; keep the two apart when adding checks.
     */
    private int isAdditionalPicAlbum;//是否投诉使用手机相册，0使用，1不使用
    /**
     * A plain count with no bounds applied here, so 0 or a negative value reaches callers
     * unchanged.
     */
    private int additionPicLimit;//其他照片张数
    /**
     * Null until set; the class neither sorts the groups by groupOrder nor guards against a null
     * list.
     */
    private List<ProgrammeGroupConfigBean> programmeGroupConfig;
    private ReminderBean reminder;

    public int getIsAdditionalPicAlbum() {
        return isAdditionalPicAlbum;
    }

    public void setIsAdditionalPicAlbum(int isAdditionalPicAlbum) {
        this.isAdditionalPicAlbum = isAdditionalPicAlbum;
    }

    public ReminderBean getReminder() {
        return reminder;
    }

    public void setReminder(ReminderBean reminder) {
        this.reminder = reminder;
    }

    public int getAdditionPicLimit() {
        return additionPicLimit;
    }

    public void setAdditionPicLimit(int additionPicLimit) {
        this.additionPicLimit = additionPicLimit;
    }

    public int getIsShowAdditionPic() {
        return isShowAdditionPic;
    }

    public void setIsShowAdditionPic(int isShowAdditionPic) {
        this.isShowAdditionPic = isShowAdditionPic;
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

    public int getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(int programmeId) {
        this.programmeId = programmeId;
    }

    public int getProgrammeKind() {
        return programmeKind;
    }

    public void setProgrammeKind(int programmeKind) {
        this.programmeKind = programmeKind;
    }


    public String getProgrammeName() {
        return programmeName;
    }

    public void setProgrammeName(String programmeName) {
        this.programmeName = programmeName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public List<ProgrammeGroupConfigBean> getProgrammeGroupConfig() {
        return programmeGroupConfig;
    }

    public void setProgrammeGroupConfig(List<ProgrammeGroupConfigBean> programmeGroupConfig) {
        this.programmeGroupConfig = programmeGroupConfig;
    }

    /**
     * Optional notice for the programme; the sample shows isShowReminder as 0 with an empty title
     * and content, so readers should expect empty strings as well as null.
     */
    public static class ReminderBean {
        /**
         * isShowReminder : 0
         * reminderTitle :
         * reminderContent :
         */

        private int isShowReminder;
        private String reminderTitle;
        private String reminderContent;

        public int getIsShowReminder() {
            return isShowReminder;
        }

        public void setIsShowReminder(int isShowReminder) {
            this.isShowReminder = isShowReminder;
        }

        public String getReminderContent() {
            return reminderContent;
        }

        public void setReminderContent(String reminderContent) {
            this.reminderContent = reminderContent;
        }

        public String getReminderTitle() {
            return reminderTitle;
        }

        public void setReminderTitle(String reminderTitle) {
            this.reminderTitle = reminderTitle;
        }
    }

    /**
     * One group of picture slots; groupId and groupOrder are ints, while the order of each slot
     * inside picConfigList is kept as a string on PicConfigListBean.
     */
    public static class ProgrammeGroupConfigBean {
        /**
         * groupId : 1
         * groupName : 必拍项
         * groupOrder : 1
         * isContinuousShooting : 0
         * picConfigList : [{"picDisplayName":"左前45度半侧面照","pictureId":1,"pictureOrder":"1","shootingTips":"","isNecessary":1,"examplesPicPath":"/CarDressingCheck/s1.png","outlinePicPath":"/CarDressingCheck/a7.png","backgroundPicPath":"/CarDressingCheck/ic_photomengban_car1.png","compressionRatio":""}]
         */

        private int groupId;
        private String groupName;
        private int groupOrder;
        private int isContinuousShooting;
        private List<PicConfigListBean> picConfigList;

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

        public int getGroupOrder() {
            return groupOrder;
        }

        public void setGroupOrder(int groupOrder) {
            this.groupOrder = groupOrder;
        }

        public int getIsContinuousShooting() {
            return isContinuousShooting;
        }

        public void setIsContinuousShooting(int isContinuousShooting) {
            this.isContinuousShooting = isContinuousShooting;
        }

        public List<PicConfigListBean> getPicConfigList() {
            return picConfigList;
        }

        public void setPicConfigList(List<PicConfigListBean> picConfigList) {
            this.picConfigList = picConfigList;
        }

        /**
         * One picture slot; the sample shows shootingTips and compressionRatio arriving as empty
         * strings, so code that reads them must allow for empty as well as null.
         */
        public static class PicConfigListBean {
            /**
             * picDisplayName : 左前45度半侧面照
             * pictureId : 1
             * pictureOrder : 1
             * shootingTips :
             * isNecessary : 1
             * examplesPicPath : /CarDressingCheck/s1.png
             * outlinePicPath : /CarDressingCheck/a7.png
             * backgroundPicPath : /CarDressingCheck/ic_photomengban_car1.png
             * compressionRatio :

             */
            private String picDisplayName;
            private int pictureId;
            /**
             * pictureOrder is text even though it holds a number, so sorting it as text would put
             * "10" before "2"; parse it before comparing numerically.
             */
            private String pictureOrder;
            private String shootingTips;
            private int isNecessary;
            private String examplesPicPath;
            private String outlinePicPath;
            private String backgroundPicPath;
            //shootingMode	整型	拍照形式	1为相册选择形式，2为系统相机拍摄形式，4为新系统相机拍摄形式
            private int shootingMode;
            /**
             * isAlbum is a separate int flag from shootingMode, whose mode 1 also stands for album
             * selection; nothing here keeps the two in step.
             */
            private int isAlbum;
            private String compressionRatio;
            /**
             * 拍摄本地路径
             */
            private String localPath;

            /**
             * Decides from localPath alone: null or empty gives false, a path starting with "http"
             * gives true without any check, and anything else is looked up on disk.
             */
            public boolean photoExist() {
                if (TextUtils.isEmpty(localPath)) {
                    return false;
                } else {
                    if (!localPath.startsWith("http"))
                        return FileUtils.isFileExists(localPath);
                    return true;
                }
            }

            /**
             * Holds the location that photoExist tests; setting it to null or to an empty string
             * makes the slot read as having no photo.
             */
            public String getLocalPath() {
                return localPath;
            }

            public void setLocalPath(String localPath) {
                this.localPath = localPath;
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

            public int getIsAlbum() {
                return isAlbum;
            }

            public void setIsAlbum(int isAlbum) {
                this.isAlbum = isAlbum;
            }

            public int getIsNecessary() {
                return isNecessary;
            }

            public void setIsNecessary(int isNecessary) {
                this.isNecessary = isNecessary;
            }

            public String getOutlinePicPath() {
                return outlinePicPath;
            }

            public void setOutlinePicPath(String outlinePicPath) {
                this.outlinePicPath = outlinePicPath;
            }

            public String getPicDisplayName() {
                return picDisplayName;
            }

            public void setPicDisplayName(String picDisplayName) {
                this.picDisplayName = picDisplayName;
            }

            public int getPictureId() {
                return pictureId;
            }

            public void setPictureId(int pictureId) {
                this.pictureId = pictureId;
            }

            public String getPictureOrder() {
                return pictureOrder;
            }

            public void setPictureOrder(String pictureOrder) {
                this.pictureOrder = pictureOrder;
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
