/*
 * Serializable value holding a photo's path and last-modified time; both are set once in the
 * constructor and have no setters.
 */
package com.garlanix.jcpt.selectlocalphoto;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private String photoPath;
    private long lastModifiedDate;

    public PhotoInfo( String photoPath, long lastModifiedDate) {
        this.photoPath = photoPath;
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

}
