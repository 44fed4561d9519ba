package com.garlanix.jcpt.data.vo.account;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getGroup: the groups a phone number can be put in.
 */
public class AccountGroupInfoVo extends AccountParentVo {

    private List<GroupListBean> groupList;

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    public static class GroupListBean implements Serializable {

        private int groupId;
        private String groupName;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
