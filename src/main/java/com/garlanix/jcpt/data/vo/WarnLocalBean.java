/*
 * Holds two lists of task IDs for the reminders described on its fields, as a Serializable bean.
 * The getters and setters hand over the lists themselves, so changing a returned list changes the
 * bean.
 */
package com.garlanix.jcpt.data.vo;

import java.io.Serializable;
import java.util.List;

public class WarnLocalBean implements Serializable {
    /***
     * 签退提醒，保存到本地的TaskId
     */
    List<Long> BackTaskIds;
    /***
     * 战败提醒，保存到本地的TaskId
     */
    List<Long> RejectTaskIds;

    public List<Long> getBackTaskIds() {
        return BackTaskIds;
    }

    public void setBackTaskIds(List<Long> backTaskIds) {
        BackTaskIds = backTaskIds;
    }

    public List<Long> getRejectTaskIds() {
        return RejectTaskIds;
    }

    public void setRejectTaskIds(List<Long> rejectTaskIds) {
        RejectTaskIds = rejectTaskIds;
    }
}
