package com.garlanix.jcpt.data.vo;

import java.io.Serializable;

/**
 * The contact entered last on the order form, cached so the next order starts with it.
 */
public class NameAndPhone implements Serializable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
