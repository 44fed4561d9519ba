/*
 * Holds a Result string and a Url string, set and read unchanged, plus a toString that prints both
 * in quotes; for example, an unset instance gives Result='null'.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

public class UploadVideoData extends BaseObject {
    private String Result;
    private String Url;

    public void setResult(String result) {
        Result = result;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getResult() {
        return Result;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public String toString() {
        return "UploadVideoData{" +
                "Result='" + Result + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }
}
