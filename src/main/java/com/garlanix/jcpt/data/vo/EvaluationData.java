/*
 * Holds a nested result for an evaluation listing: the top object carries an order-type code and
 * one TaskInfoListBean, which holds summary counts as strings plus a list of AppraiseListBean
 * records, each describing a single task with vehicle, contact, price, status and timing fields.
 * All three types are plain holders: setters store the given value or reference as is, getters
 * return it, and none of them validate, copy or convert. Unset int fields read as 0 and unset
 * object fields as null, which matters for the coded int flags documented below.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

public class EvaluationData extends BaseObject {

    /**
     * Single summary block; it is null until setTaskInfoList is called, so callers reading counts
     * or the appraisal list must check it first.
     */
    private TaskInfoListBean TaskInfoList;
    /**
     * 0 检测工单  1 评估工单
     */
    private int orderType = 0;

    public TaskInfoListBean getTaskInfoList() {
        return TaskInfoList;
    }

    public void setTaskInfoList(TaskInfoListBean TaskInfoList) {
        this.TaskInfoList = TaskInfoList;
    }

    /**
     * Returns 0 unless set otherwise, because the field is initialised to 0, so the default reads
     * as the first of the two documented codes.
     */
    public int getOrderType() {
        return orderType;
    }

    /**
     * No range check: any int is stored, including values outside the two documented codes.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Static nested, so it can be built without an EvaluationData instance; it holds listing-wide
     * counters and the per-task records.
     */
    public static class TaskInfoListBean {

        /**
         * Two reconsideration-related strings kept apart from the per-record int Reconsideration
         * flag; their content is not interpreted anywhere in these holders.
         */
        private String ReconsiderationZ;
        private String ReconsiderationW;

        /**
         * Counts are stored as String rather than int, so a caller must parse them, for example
         * Integer.parseInt("12") gives 12, and must handle null or non-numeric text, which makes
         * that parse throw NumberFormatException.
         */
        private String TaskWaitAppraisingCount;
        private String TaskWaitAppraiseCount;
        private String AllPic;
        private String TaskCount;
        private String TaskOnlineCount;
        private String TaskOfflineCount;
        /**
         * Per-task records; the list may be null or empty, and the reference handed to
         * setAppraiseList is kept without copying.
         */
        private List<AppraiseListBean> AppraiseList;

        public String getAllPic() {
            return AllPic;
        }

        public void setAllPic(String allPic) {
            AllPic = allPic;
        }

        public String getReconsiderationZ() {
            return ReconsiderationZ;
        }

        public void setReconsiderationZ(String reconsiderationZ) {
            ReconsiderationZ = reconsiderationZ;
        }

        public String getReconsiderationW() {
            return ReconsiderationW;
        }

        public void setReconsiderationW(String reconsiderationW) {
            ReconsiderationW = reconsiderationW;
        }

        public String getTaskCount() {
            return TaskCount;
        }

        public void setTaskCount(String TaskCount) {
            this.TaskCount = TaskCount;
        }

        public String getTaskOfflineCount() {
            return TaskOfflineCount;
        }

        public void setTaskOfflineCount(String TaskOfflineCount) {
            this.TaskOfflineCount = TaskOfflineCount;
        }

        public String getTaskOnlineCount() {
            return TaskOnlineCount;
        }

        public void setTaskOnlineCount(String TaskOnlineCount) {
            this.TaskOnlineCount = TaskOnlineCount;
        }

        public String getTaskWaitAppraiseCount() {
            return TaskWaitAppraiseCount;
        }

        public void setTaskWaitAppraiseCount(String TaskWaitAppraiseCount) {
            this.TaskWaitAppraiseCount = TaskWaitAppraiseCount;
        }

        public String getTaskWaitAppraisingCount() {
            return TaskWaitAppraisingCount;
        }

        public void setTaskWaitAppraisingCount(String TaskWaitAppraisingCount) {
            this.TaskWaitAppraisingCount = TaskWaitAppraisingCount;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean as well.
         */
        public List<AppraiseListBean> getAppraiseList() {
            return AppraiseList;
        }

        /**
         * Replaces the whole list reference; passing null leaves the summary with no records
         * rather than an empty list.
         */
        public void setAppraiseList(List<AppraiseListBean> AppraiseList) {
            this.AppraiseList = AppraiseList;
        }

        /**
         * One task record. Most values are strings; only Status, IsAccident, Reconsideration,
         * ShowUpload, ModifyCount, pgCombinationId and ConfigID are ints, and each of those reads
         * 0 when never set.
         */
        public static class AppraiseListBean {
            private String TaskBackTime;
            private String TaskVersion;

            /**
             * StatusDes, StatusImg and StatusName are separate strings; nothing here keeps them in
             * step with this numeric Status, so setting one never updates the others.
             */
            private int Status;
            private String AppraiseBackReason;
            private String AppraiseDes;
            /**
             * Prices are strings, so arithmetic or comparison needs parsing first; "120.5" has to
             * pass through Double.parseDouble before it can be added or compared numerically.
             */
            private String AppraisePrice;
            private String BusinessPrice;
            private String ReportLink;
            /**
             * IsAccident is an int, unlike the string flags IsOvertime and IsShowPrice, so callers
             * test it numerically and those as text.
             */
            private int IsAccident;
            private String CarDes;
            private String ColorName;
            private String ContactAddr;
            private String ContactMan;
            private String ContactMobile;
            /**
             * Time values are plain strings with no parsing or format check, so any comparison of
             * them is textual unless the caller parses them first.
             */
            private String EndTime;
            private String CreateTime;
            private String Des;
            /**
             * Typed Object, so it accepts any value; callers must check its runtime type or rely
             * on toString before display, and null is possible.
             */
            private Object FullName;
            private String ID;
            private String ImagePath;
            private String IsOvertime;
            private String IsShowPrice;
            private String MakeId;
            private String UpdateTime;
            private String Mileage;
            private String ModelId;
            private String OrderCityId;
            private String OrderCityName;
            private String OrderNo;
            private String OrderProvinceId;
            private String OrderProvinceName;
            private String ProductTypeId;
            private String ProductTypeImage;
            private String ProductTypeName;
            private String ReadType;
            private String RecordDate;
            /**
             * Another count held as text; parse it before using it as a number.
             */
            private String ReplyCount;
            private String StatusDes;
            private String StatusImg;
            private String StatusName;
            private String StyleId;
            private String TaskBackReason;
            private String TaskType;
            private String Vin;
             /**
             * Reconsideration : 0 复议 ,1未复议
             * ShowUpload : 0 显示上传 ,1不显示
             */

            private int Reconsideration;
            /**
             * Because an unset int is 0, a record whose data omits Reconsideration or ShowUpload
             * reads as the 0 case documented above for each flag.
             */
            private int ShowUpload;
             /**
             * ModifyCount : 0 是否需要修改,0无,大于1有
             */

            private int ModifyCount;

            /**
             * pgCombinationId and ConfigID have no documented range, and 0 is both their default
             * and a storable value, so a 0 cannot be told apart from a missing id.
             */
            private int pgCombinationId;
            /**
             * ModifyProductType : 显示修改款车型
             */
            private List<ProductItem> ModifyProductType;
            /**
             * 预计返回时间-是否固定车型返回预计时间
             * 暂时作用显示
             */
            private String EstimatedTime;
            /**
             * B2C, C2B and the following ShowPrice are strings stored without interpretation;
             * ShowPrice sits alongside the separate IsShowPrice field and the two are not linked
             * in any way.
             */
            private String B2C;
            private String C2B;
            /**
             * 价格是否显示
             */
            private String ShowPrice;

            public int getPgCombinationId() {
                return pgCombinationId;
            }

            public void setPgCombinationId(int pgCombinationId) {
                this.pgCombinationId = pgCombinationId;
            }

            /**
             * 配置id
             */

            private int ConfigID;

            public int getConfigID() {
                return ConfigID;
            }

            public void setConfigID(int configID) {
                ConfigID = configID;
            }

            public int getShowUpload() {
                return ShowUpload;
            }

            public void setShowUpload(int showUpload) {
                ShowUpload = showUpload;
            }

            public int getReconsideration() {
                return Reconsideration;
            }

            public void setReconsideration(int reconsideration) {
                Reconsideration = reconsideration;
            }

            public int getModifyCount() {
                return ModifyCount;
            }

            public void setModifyCount(int modifyCount) {
                ModifyCount = modifyCount;
            }

            /**
             * Returns the stored list reference, not a copy, so edits made by a caller show up in
             * this record.
             */
            public List<ProductItem> getModifyProductType() {
                return ModifyProductType;
            }

            /**
             * Keeps the passed reference; a null argument leaves the record with no list at all.
             */
            public void setModifyProductType(List<ProductItem> modifyProductType) {
                ModifyProductType = modifyProductType;
            }

            public int getIsAccident() {
                return IsAccident;
            }

            /**
             * Any int is accepted; no mapping to a boolean happens here.
             */
            public void setIsAccident(int isAccident) {
                IsAccident = isAccident;
            }

            public String getTaskBackTime() {
                return TaskBackTime;
            }

            public void setTaskBackTime(String taskBackTime) {
                TaskBackTime = taskBackTime;
            }

            public String getTaskVersion() {
                return TaskVersion;
            }

            public void setTaskVersion(String taskVersion) {
                TaskVersion = taskVersion;
            }

            public String getReportLink() {
                return ReportLink;
            }

            public void setReportLink(String reportLink) {
                ReportLink = reportLink;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getShowPrice() {
                return ShowPrice;
            }

            public void setShowPrice(String showPrice) {
                ShowPrice = showPrice;
            }

            public String getB2C() {
                return B2C;
            }

            public void setB2C(String b2C) {
                B2C = b2C;
            }

            public String getC2B() {
                return C2B;
            }

            public void setC2B(String c2B) {
                C2B = c2B;
            }

            public String getAppraiseBackReason() {
                return AppraiseBackReason;
            }

            public void setAppraiseBackReason(String AppraiseBackReason) {
                this.AppraiseBackReason = AppraiseBackReason;
            }

            public String getAppraiseDes() {
                return AppraiseDes;
            }

            public void setAppraiseDes(String AppraiseDes) {
                this.AppraiseDes = AppraiseDes;
            }

            public String getAppraisePrice() {
                return AppraisePrice;
            }

            public void setAppraisePrice(String AppraisePrice) {
                this.AppraisePrice = AppraisePrice;
            }

            public String getBusinessPrice() {
                return BusinessPrice;
            }

            public void setBusinessPrice(String BusinessPrice) {
                this.BusinessPrice = BusinessPrice;
            }

            public String getCarDes() {
                return CarDes;
            }

            public void setCarDes(String CarDes) {
                this.CarDes = CarDes;
            }

            public String getColorName() {
                return ColorName;
            }

            public void setColorName(String ColorName) {
                this.ColorName = ColorName;
            }

            public String getContactAddr() {
                return ContactAddr;
            }

            public void setContactAddr(String ContactAddr) {
                this.ContactAddr = ContactAddr;
            }

            public String getContactMan() {
                return ContactMan;
            }

            public void setContactMan(String ContactMan) {
                this.ContactMan = ContactMan;
            }

            public String getContactMobile() {
                return ContactMobile;
            }

            public void setContactMobile(String ContactMobile) {
                this.ContactMobile = ContactMobile;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getDes() {
                return Des;
            }

            public void setDes(String Des) {
                this.Des = Des;
            }

            public Object getFullName() {
                return FullName;
            }

            /**
             * Accepts any object, so the type later returned by getFullName depends entirely on
             * whoever set it.
             */
            public void setFullName(Object FullName) {
                this.FullName = FullName;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getImagePath() {
                return ImagePath;
            }

            public void setImagePath(String ImagePath) {
                this.ImagePath = ImagePath;
            }

            public String getIsOvertime() {
                return IsOvertime;
            }

            public void setIsOvertime(String IsOvertime) {
                this.IsOvertime = IsOvertime;
            }

            public String getIsShowPrice() {
                return IsShowPrice;
            }

            public void setIsShowPrice(String IsShowPrice) {
                this.IsShowPrice = IsShowPrice;
            }

            public String getMakeId() {
                return MakeId;
            }

            public void setMakeId(String MakeId) {
                this.MakeId = MakeId;
            }

            public String getMileage() {
                return Mileage;
            }

            public void setMileage(String Mileage) {
                this.Mileage = Mileage;
            }

            public String getModelId() {
                return ModelId;
            }

            public void setModelId(String ModelId) {
                this.ModelId = ModelId;
            }

            public String getOrderCityId() {
                return OrderCityId;
            }

            public void setOrderCityId(String OrderCityId) {
                this.OrderCityId = OrderCityId;
            }

            public String getOrderCityName() {
                return OrderCityName;
            }

            public void setOrderCityName(String OrderCityName) {
                this.OrderCityName = OrderCityName;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public String getOrderProvinceId() {
                return OrderProvinceId;
            }

            public void setOrderProvinceId(String OrderProvinceId) {
                this.OrderProvinceId = OrderProvinceId;
            }

            public String getOrderProvinceName() {
                return OrderProvinceName;
            }

            public void setOrderProvinceName(String OrderProvinceName) {
                this.OrderProvinceName = OrderProvinceName;
            }

            public String getProductTypeId() {
                return ProductTypeId;
            }

            public void setProductTypeId(String ProductTypeId) {
                this.ProductTypeId = ProductTypeId;
            }

            public String getProductTypeImage() {
                return ProductTypeImage;
            }

            public void setProductTypeImage(String ProductTypeImage) {
                this.ProductTypeImage = ProductTypeImage;
            }

            public String getProductTypeName() {
                return ProductTypeName;
            }

            public void setProductTypeName(String ProductTypeName) {
                this.ProductTypeName = ProductTypeName;
            }

            public String getReadType() {
                return ReadType;
            }

            public void setReadType(String ReadType) {
                this.ReadType = ReadType;
            }

            public String getRecordDate() {
                return RecordDate;
            }

            public void setRecordDate(String RecordDate) {
                this.RecordDate = RecordDate;
            }

            public String getReplyCount() {
                return ReplyCount;
            }

            public void setReplyCount(String ReplyCount) {
                this.ReplyCount = ReplyCount;
            }

            /**
             * Returns 0 for a record whose status was never set, so a real status code of 0 and a
             * missing one look the same.
             */
            public int getStatus() {
                return Status;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public String getStatusDes() {
                return StatusDes;
            }

            public void setStatusDes(String StatusDes) {
                this.StatusDes = StatusDes;
            }

            public String getStatusImg() {
                return StatusImg;
            }

            public void setStatusImg(String StatusImg) {
                this.StatusImg = StatusImg;
            }

            public String getStatusName() {
                return StatusName;
            }

            public void setStatusName(String StatusName) {
                this.StatusName = StatusName;
            }

            public String getStyleId() {
                return StyleId;
            }

            public void setStyleId(String StyleId) {
                this.StyleId = StyleId;
            }

            public String getTaskBackReason() {
                return TaskBackReason;
            }

            public void setTaskBackReason(String TaskBackReason) {
                this.TaskBackReason = TaskBackReason;
            }

            public String getTaskType() {
                return TaskType;
            }

            public void setTaskType(String TaskType) {
                this.TaskType = TaskType;
            }

            public String getVin() {
                return Vin;
            }

            public void setVin(String Vin) {
                this.Vin = Vin;
            }

            /**
             * Returned as stored text; per the field comment it is for display only, so nothing
             * here derives it from the other time fields.
             */
            public String getEstimatedTime() {
                return EstimatedTime;
            }

            public void setEstimatedTime(String estimatedTime) {
                EstimatedTime = estimatedTime;
            }
        }
    }
}
