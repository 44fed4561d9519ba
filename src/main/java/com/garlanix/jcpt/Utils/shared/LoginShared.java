/*
 * Loads the contact phone, real name and login type from the private "user_info" preferences once,
 * when the object is built, and exposes them as fields; the setters change only this in-memory
 * copy and write nothing back to preferences.
 */
package com.garlanix.jcpt.Utils.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录缓存工具类
 */
public class LoginShared {


    SharedPreferences sp;
    Context context;
    String cachePhone;//联系电话
    String name;//真实姓名
    /**
     * Defaults to 0 when no login type was ever stored.
     */
    int loginType;

    public LoginShared(Context context) {
        sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        cachePhone = sp.getString("cachePhone", "");
        name = sp.getString("name", "");
        loginType = sp.getInt("loginType", 0);
    }

    public String getCachePhone() {
        return cachePhone;
    }

    public void setCachePhone(String cachePhone) {
        this.cachePhone = cachePhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
