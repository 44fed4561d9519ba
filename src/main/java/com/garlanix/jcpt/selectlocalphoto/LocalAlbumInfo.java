package com.garlanix.jcpt.selectlocalphoto;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the picker: a folder name, its photos (newest first) and, for the album list,
 * the number of photos and the path of the newest one.
 */
public class LocalAlbumInfo {

    private String folderName;
    private List<PhotoInfo> photos = new ArrayList<>();

    public LocalAlbumInfo(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    public int getImageCounts() {
        return photos.size();
    }

    /**
     * Path of the first photo, "" for an empty album.
     */
    public String getTopImagePath() {
        return photos.isEmpty() ? "" : photos.get(0).getPhotoPath();
    }
}
