/*
 * Account value object that adds an integer group id and is Serializable through its parent.
 */
package com.garlanix.jcpt.data.vo.account;

public class AccountNewGroupVo extends AccountParentVo {
    int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

}
