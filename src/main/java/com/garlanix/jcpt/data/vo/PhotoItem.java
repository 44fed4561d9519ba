package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

/**
 * One photo slot of an order: its id and name, the outline and example shown while shooting, and
 * the file taken for it (localPath). photoSource tells how it was taken, mustShoot 1 marks a
 * required slot.
 */
public class PhotoItem implements Parcelable {

    private int id;
    private String name;
    private String outline;
    private String orientation;
    private String photoTips;
    private String examplePic;
    private String occupationMap;
    private String localPath;
    private int photoType;
    private int photoSource;
    private int compressRate;
    private int mustShoot;
    private int coverResId;
    private boolean selected;

    public PhotoItem() {
    }

    public PhotoItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getPhotoTips() {
        return photoTips;
    }

    public void setPhotoTips(String photoTips) {
        this.photoTips = photoTips;
    }

    public String getExamplePic() {
        return examplePic;
    }

    public void setExamplePic(String examplePic) {
        this.examplePic = examplePic;
    }

    public String getOccupationMap() {
        return occupationMap;
    }

    public void setOccupationMap(String occupationMap) {
        this.occupationMap = occupationMap;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public int getPhotoSource() {
        return photoSource;
    }

    public void setPhotoSource(int photoSource) {
        this.photoSource = photoSource;
    }

    public int getCompressRate() {
        return compressRate;
    }

    public void setCompressRate(int compressRate) {
        this.compressRate = compressRate;
    }

    public int getMustShoot() {
        return mustShoot;
    }

    public void setMustShoot(int mustShoot) {
        this.mustShoot = mustShoot;
    }

    public void setCoverResId(int coverResId) {
        this.coverResId = coverResId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True when localPath names a file that exists on the device.
     */
    public boolean photoExist() {
        return !TextUtils.isEmpty(localPath) && new File(localPath).exists();
    }

    /**
     * Two items are the same photo when they have the same slot id and the same file.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoItem)) return false;
        PhotoItem other = (PhotoItem) o;
        return id == other.id && TextUtils.equals(localPath, other.localPath);
    }

    @Override
    public int hashCode() {
        return 31 * id + (localPath == null ? 0 : localPath.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.outline);
        dest.writeString(this.orientation);
        dest.writeString(this.photoTips);
        dest.writeString(this.examplePic);
        dest.writeString(this.occupationMap);
        dest.writeString(this.localPath);
        dest.writeInt(this.photoType);
        dest.writeInt(this.photoSource);
        dest.writeInt(this.compressRate);
        dest.writeInt(this.mustShoot);
        dest.writeInt(this.coverResId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected PhotoItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.outline = in.readString();
        this.orientation = in.readString();
        this.photoTips = in.readString();
        this.examplePic = in.readString();
        this.occupationMap = in.readString();
        this.localPath = in.readString();
        this.photoType = in.readInt();
        this.photoSource = in.readInt();
        this.compressRate = in.readInt();
        this.mustShoot = in.readInt();
        this.coverResId = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel source) {
            return new PhotoItem(source);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
