package com.garlanix.jcpt.data.vo.account;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getPhoneManager: the manager's own account and the groups of phone numbers it manages.
 */
public class AccountGroup2MemberInfoVo extends AccountParentVo {

    private String userName;
    private String mobile;
    private String role;
    private List<GroupsBean> groups;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * A group of managed phone numbers; expand is the list's open/closed state.
     */
    public static class GroupsBean implements Serializable {

        private String groupName;
        private int memberCount;
        private List<GroupListBean> groupList;
        private boolean expand;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * A managed phone number: its id, number, holder's name, status text, and renewal 1 when it can be
         * renewed.
         */
        public static class GroupListBean implements Serializable {

            private int itemId;
            private String itemMobile;
            private String telName;
            private String statusDes;
            private int renewal;

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getItemMobile() {
                return itemMobile;
            }

            public void setItemMobile(String itemMobile) {
                this.itemMobile = itemMobile;
            }

            public String getTelName() {
                return telName;
            }

            public void setTelName(String telName) {
                this.telName = telName;
            }

            public String getStatusDes() {
                return statusDes;
            }

            public void setStatusDes(String statusDes) {
                this.statusDes = statusDes;
            }

            public int getRenewal() {
                return renewal;
            }

            public void setRenewal(int renewal) {
                this.renewal = renewal;
            }
        }
    }
}
