package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of OrderStatusData: the steps of an order's history, oldest first.
 */
public class OrderStatus extends BaseObject {

    private List<DataEntity> Data;

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * One step of an order's history. createtime is in milliseconds; reason is set on return steps,
     * user (the appraiser) on step type 3, result on steps that produced a report; list holds the
     * media of reconsideration steps (task status 56 to 58).
     */
    public static class DataEntity {

        private String title;
        private long createtime;
        private String progressMsg;
        private String operateType;
        private String taskStatus;
        private ReasonEntity reason;
        private UserEntity user;
        private ResultEntity result;
        private ArrayList<FyItemBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public String getProgressMsg() {
            return progressMsg;
        }

        public void setProgressMsg(String progressMsg) {
            this.progressMsg = progressMsg;
        }

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public ReasonEntity getReason() {
            return reason;
        }

        public void setReason(ReasonEntity reason) {
            this.reason = reason;
        }

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public ResultEntity getResult() {
            return result;
        }

        public void setResult(ResultEntity result) {
            this.result = result;
        }

        public ArrayList<FyItemBean> getList() {
            return list;
        }

        public void setList(ArrayList<FyItemBean> list) {
            this.list = list;
        }

        /**
         * A picture (types 1) or video (types 2, timelenth seconds long) attached to a reconsideration
         * step.
         */
        public static class FyItemBean {

            private int types;
            private String url;
            private int timelenth;

            public int getTypes() {
                return types;
            }

            public void setTypes(int types) {
                this.types = types;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getTimelenth() {
                return timelenth;
            }

            public void setTimelenth(int timelenth) {
                this.timelenth = timelenth;
            }
        }

        /**
         * Why the order was returned.
         */
        public static class ReasonEntity {

            private String retMsg;

            public String getRetMsg() {
                return retMsg;
            }

            public void setRetMsg(String retMsg) {
                this.retMsg = retMsg;
            }
        }

        /**
         * The appraiser who handled the step.
         */
        public static class UserEntity {

            private String userNO;
            private String jobTitle;

            public String getUserNO() {
                return userNO;
            }

            public void setUserNO(String userNO) {
                this.userNO = userNO;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }
        }

        /**
         * The report produced by the step.
         */
        public static class ResultEntity {

            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
