package com.garlanix.jcpt.data.vo;

/**
 * Result of an image compliance check: code 200 passes, anything else fails with message.
 * isFromAlbum 1 marks a picture picked from the album.
 */
public class BurBean {

    private int code;
    private String message;
    private int isFromAlbum;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsFromAlbum() {
        return isFromAlbum;
    }

    public void setIsFromAlbum(int isFromAlbum) {
        this.isFromAlbum = isFromAlbum;
    }
}
