/*
 * Wraps a single result string that is set at construction and can be read or replaced afterwards.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseBean;

public class ShowRedData extends BaseBean {
    private String resutl;

    public ShowRedData(String resutl) {
        this.resutl = resutl;
    }

    public String getResutl() {
        return resutl;
    }

    public void setResutl(String resutl) {
        this.resutl = resutl;
    }

}
