package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

/**
 * Reply of checkAccountState. Data.editPwdType 1 means the password must be changed.
 */
public class AccountState extends BaseObject {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private int editPwdType;

        public int getEditPwdType() {
            return editPwdType;
        }

        public void setEditPwdType(int editPwdType) {
            this.editPwdType = editPwdType;
        }
    }
}
