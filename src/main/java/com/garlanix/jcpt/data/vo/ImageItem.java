package com.garlanix.jcpt.data.vo;

/**
 * A processed picture waiting for upload: its file, an optional thumbnail file and the slot it
 * belongs to.
 */
public class ImageItem {

    private String imagePath;
    private String thumbnailPath;
    private int position;

    public ImageItem(String imagePath, String thumbnailPath, int position) {
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
        this.position = position;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
