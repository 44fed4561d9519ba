/*
 * Holds a video URL and an image URL as plain strings behind getters and setters, with nothing
 * checked or derived; both stay null until set.
 */
package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

public class UploadBean extends BaseObject {


    private String VideoUrl;
    private String ImageUrl;

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }


}
