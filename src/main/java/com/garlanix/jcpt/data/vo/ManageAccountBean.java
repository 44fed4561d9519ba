/*
 * Describes an account and the people under it as a tree. ManageAccountBean wraps one DateBean for
 * the top account, whose Subordinates list holds SubBean nodes, and each SubBean can hold its own
 * list of SubBean children to any depth. Both node types carry the same seven fields, yet they are
 * separate classes, so a DateBean cannot be placed in a Subordinates list and a SubBean cannot be
 * set as Data. All members are plain accessors; nothing is computed or checked.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

import java.util.ArrayList;

public class ManageAccountBean extends BaseObject {

    private DateBean Data;

    public DateBean getData() {
        return Data;
    }

    public void setData(DateBean Data) {
        this.Data = Data;
    }

    public static class DateBean {

        private String NickName;
        private String LeadName;
        private String UserAccount;
        private String TaskSourceName;
        /**
         * SubordinatesCount is stored on its own, and nothing here sets it from
         * Subordinates.size(), so the two can differ, e.g. a count of 5 beside a null or empty
         * list.
         */
        private int SubordinatesCount;
        /**
         * An int that defaults to 0 when unset, so 0 cannot be told apart from a missing value.
         */
        private int SelectedUserId;
        private ArrayList<SubBean> Subordinates;

        public String getLeadName() {
            return LeadName;
        }

        public void setLeadName(String leadName) {
            LeadName = leadName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String userAccount) {
            UserAccount = userAccount;
        }

        public String getTaskSourceName() {
            return TaskSourceName;
        }

        public void setTaskSourceName(String taskSourceName) {
            TaskSourceName = taskSourceName;
        }

        public int getSubordinatesCount() {
            return SubordinatesCount;
        }

        public void setSubordinatesCount(int subordinatesCount) {
            SubordinatesCount = subordinatesCount;
        }

        public int getSelectedUserId() {
            return SelectedUserId;
        }

        public void setSelectedUserId(int selectedUserId) {
            SelectedUserId = selectedUserId;
        }

        public ArrayList<SubBean> getSubordinates() {
            return Subordinates;
        }

        public void setSubordinates(ArrayList<SubBean> subordinates) {
            Subordinates = subordinates;
        }
    }

    /**
     * Refers to itself through Subordinates, which lets the tree go deeper. A walk over the tree
     * must treat a null list as a leaf, since the list stays null until set.
     */
    public static class SubBean {

        private String NickName;
        private String LeadName;
        private String UserAccount;
        private String TaskSourceName;
        private int SubordinatesCount;
        private int SelectedUserId;
        private ArrayList<SubBean> Subordinates;

        public String getLeadName() {
            return LeadName;
        }

        public void setLeadName(String leadName) {
            LeadName = leadName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(String userAccount) {
            UserAccount = userAccount;
        }

        public String getTaskSourceName() {
            return TaskSourceName;
        }

        public void setTaskSourceName(String taskSourceName) {
            TaskSourceName = taskSourceName;
        }

        public int getSubordinatesCount() {
            return SubordinatesCount;
        }

        public void setSubordinatesCount(int subordinatesCount) {
            SubordinatesCount = subordinatesCount;
        }

        public int getSelectedUserId() {
            return SelectedUserId;
        }

        public void setSelectedUserId(int selectedUserId) {
            SelectedUserId = selectedUserId;
        }

        public ArrayList<SubBean> getSubordinates() {
            return Subordinates;
        }

        public void setSubordinates(ArrayList<SubBean> subordinates) {
            Subordinates = subordinates;
        }
    }
}
