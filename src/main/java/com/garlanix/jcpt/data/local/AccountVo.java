package com.garlanix.jcpt.data.local;

import java.io.Serializable;

/**
 * One remembered login account (row of table t_account). type 0 is an account that logs in with
 * phone + SMS code, type 1 one that logs in with its password.
 */
public class AccountVo implements Serializable {
    private int id;
    private String user_name;
    private String user_pic;
    private String login_phone;
    private String pwd;
    private String company_name;
    private String login_code;
    private int type;
    private String operate_time;
    /**
     * UI state only (the row chosen in a list); it is not stored.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getLogin_phone() {
        return login_phone;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getLogin_code() {
        return login_code;
    }

    public void setLogin_code(String login_code) {
        this.login_code = login_code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOperate_time() {
        return operate_time;
    }

    public void setOperate_time(String operate_time) {
        this.operate_time = operate_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True for an account that logs in with phone number and SMS code (type 0).
     */
    public boolean isPhoneLogin() {
        return type == 0;
    }
}
