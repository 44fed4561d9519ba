package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

/**
 * Reply of loadSystemNotifyData (code 200 on success, message otherwise).
 */
public class SystemNotifyBean extends BaseObject {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One notice; sendTime is in milliseconds, status 2 means read.
     */
    public static class DataBean {

        private int msgId;
        private String msgTitle;
        private String msgSummary;
        private String msgDetail;
        private String noticeType;
        private long sendTime;
        private int status;

        public int getMsgId() {
            return msgId;
        }

        public void setMsgId(int msgId) {
            this.msgId = msgId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgSummary() {
            return msgSummary;
        }

        public void setMsgSummary(String msgSummary) {
            this.msgSummary = msgSummary;
        }

        public String getMsgDetail() {
            return msgDetail;
        }

        public void setMsgDetail(String msgDetail) {
            this.msgDetail = msgDetail;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
