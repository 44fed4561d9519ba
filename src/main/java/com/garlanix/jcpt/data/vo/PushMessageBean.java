package com.garlanix.jcpt.data.vo;

/**
 * A message pushed to the home screen. msgDetail is the address of its full text. Two messages are
 * equal when their ids are.
 */
public class PushMessageBean {

    private int msgId;
    private String msgTitle;
    private String msgSummary;
    private String msgDetail;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushMessageBean)) return false;
        return msgId == ((PushMessageBean) o).msgId;
    }

    @Override
    public int hashCode() {
        return msgId;
    }
}
