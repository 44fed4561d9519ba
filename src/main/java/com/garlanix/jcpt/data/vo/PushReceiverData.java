package com.garlanix.jcpt.data.vo;

import java.io.Serializable;

/**
 * The extras of a push notification about an order: which order (taskId, taskType), its new status
 * (4 returned, 9 rejected) and how it was sent.
 */
public class PushReceiverData implements Serializable {

    private String taskId;
    private String taskType;
    private int taskStatus;
    private int sendType;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}
