/*
 * Holds one page of message entries. MessageData wraps a DataBean that records the page size, page
 * index and total count beside the list of ListBean rows for that page. The values are stored as
 * given, and no paging arithmetic is done here. Nothing checks that the list length matches
 * PageSize or that PageIndex times PageSize stays within TotalCount.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

public class MessageData extends BaseObject {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * A caller working out the page count must round up, e.g. TotalCount 45 with PageSize 20
         * gives 3 pages. Nothing here prevents PageSize being 0, and integer division by 0 throws.
         */
        private int PageSize;
        private int PageIndex;
        private int TotalCount;
        /**
         * The field is named List, like its type. Inside DataBean a type position still means
         * java.util.List, while return List and this.List mean this field.
         */
        private List<ListBean> List;

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One message row tied to a task by TaskID. OrderType and OrderStatus are raw ints and
         * CreateTime is unparsed text, so any mapping of codes or parsing of dates is left to the
         * caller.
         */
        public static class ListBean {

            private int ID;
            private int TaskID;
            private int OrderType;
            private int OrderStatus;
            private String TaskVersion;
            private String Title;
            private String TaskPic;
            private String Content;//内容
            private String CreateTime;
            private String Vin;

            public String getVin() {
                return Vin;
            }

            public void setVin(String vin) {
                Vin = vin;
            }

            public String getTaskVersion() {
                return TaskVersion;
            }

            public void setTaskVersion(String TaskVersion) {
                this.TaskVersion = TaskVersion;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getOrderStatus() {
                return OrderStatus;
            }

            public void setOrderStatus(int OrderStatus) {
                this.OrderStatus = OrderStatus;
            }

            public int getOrderType() {
                return OrderType;
            }

            public void setOrderType(int OrderType) {
                this.OrderType = OrderType;
            }

            public int getTaskID() {
                return TaskID;
            }

            public void setTaskID(int TaskID) {
                this.TaskID = TaskID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTaskPic() {
                return TaskPic;
            }

            public void setTaskPic(String taskPic) {
                TaskPic = taskPic;
            }
        }
    }
}
