/*
 * Wraps one status record, held in the Data field, on top of BaseObject: a status id and name, a
 * task id and version, a reconsideration value and an order user id, all plain stored values.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

public class LatestOrderStatus extends BaseObject{

    /**
     * Null until setData is called, so getData() on a fresh instance returns null, and callers
     * must check it before reading the nested values.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Ints default to 0 and strings to null until they are set; the setters store values
     * unchanged, so a 0 id cannot be told apart from one that was never set.
     */
    public static class DataBean {

      private int Reconsideration;
      private int OrderUserId;
        private int StatusID;
        private int TaskID;

        public int getReconsideration() {
            return Reconsideration;
        }

        public void setReconsideration(int reconsideration) {
            Reconsideration = reconsideration;
        }

        public int getOrderUserId() {
            return OrderUserId;
        }

        public void setOrderUserId(int orderUserId) {
            OrderUserId = orderUserId;
        }

        public int getStatusID() {
            return StatusID;
        }

        public void setStatusID(int StatusID) {
            this.StatusID = StatusID;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        private String StatusName;
        private String TaskVersion;

        public String getStatusName() {
            return StatusName;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }

        public String getTaskVersion() {
            return TaskVersion;
        }

        public void setTaskVersion(String TaskVersion) {
            this.TaskVersion = TaskVersion;
        }
    }
}
