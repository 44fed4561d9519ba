/*
 * Serializable account value object that adds an integer role to the account parent type.
 */
package com.garlanix.jcpt.data.vo.account;

import java.io.Serializable;

public class AccountManagerVo extends AccountParentVo implements Serializable {
    int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
