/*
 * Describes a single photo or recording slot: its name, outline, compression rate, source, angle,
 * local file path, preview and server image URLs, required flag and an add-photo limit. It
 * implements Parcelable with a hand-written field order; the Parcel constructor and writeToParcel
 * must list fields in the same sequence. Two helpers test whether a slot is filled. photoExist
 * checks the device for the file at localPath. photoServerImgExist only checks that imgUrl is
 * non-empty.
 */
package com.garlanix.jcpt.data.vo.photo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.utils.FileUtils;

public class PhotoItemNew implements Parcelable {

    private int id;
    private String name;
    private String outline;
    private int compressRate;
    private int photoSource;//拍照来源
    private String orientation;//拍照角度
    private String localPath;//拍照后，添加图片的本地路径
    private String placeholderUrl;//预览图
    private String imgUrl;//接口返回的图
    /**
     * The default of 1 applies only to the no-arg constructor. Parcelling carries over whatever
     * value was set.
     */
    private int photoType = 1;//拍照或录制类型，默认1
    private String typeName;
    private boolean isRequire;//true-必拍，false-选拍
    /**
     * A plain int that no code here checks; it stays 0 unless set.
     */
    private int addPhotoMax;

    public PhotoItemNew() {
    }

    /**
     * The read order must mirror writeToParcel field by field: id, name, outline, compressRate,
     * photoSource, orientation, localPath, placeholderUrl, imgUrl, photoType, typeName, isRequire,
     * addPhotoMax.
     */
    protected PhotoItemNew(Parcel in) {
        id = in.readInt();
        name = in.readString();
        outline = in.readString();
        compressRate = in.readInt();
        photoSource = in.readInt();
        orientation = in.readString();
        localPath = in.readString();
        placeholderUrl = in.readString();
        imgUrl = in.readString();
        photoType = in.readInt();
        typeName=in.readString();
        // isRequire travels as one byte, and any non-zero byte becomes true.
        isRequire=in.readByte()!=0;
        addPhotoMax = in.readInt();
    }

    public String getPlaceholderUrl() {
        return placeholderUrl;
    }

    public void setPlaceholderUrl(String placeholderUrl) {
        this.placeholderUrl = placeholderUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public static final Creator<PhotoItemNew> CREATOR = new Creator<PhotoItemNew>() {
        @Override
        public PhotoItemNew createFromParcel(Parcel in) {
            return new PhotoItemNew(in);
        }

        @Override
        public PhotoItemNew[] newArray(int size) {
            return new PhotoItemNew[size];
        }
    };

    /**
     * Returns the same static CREATOR instance that PhotoGroup uses when rebuilding its child
     * list.
     */
    public static Creator<PhotoItemNew> getCREATOR() {
        return CREATOR;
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

    public int getCompressRate() {
        return compressRate;
    }

    public void setCompressRate(int compressRate) {
        this.compressRate = compressRate;
    }

    public int getPhotoSource() {
        return photoSource;
    }

    public void setPhotoSource(int photoSource) {
        this.photoSource = photoSource;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public boolean isRequire() {
        return isRequire;
    }

    public void setRequire(boolean require) {
        isRequire = require;
    }

    public int getAddPhotoMax() {
        return addPhotoMax;
    }

    public void setAddPhotoMax(int addPhotoMax) {
        this.addPhotoMax = addPhotoMax;
    }

    /**
     * A null or empty localPath returns false straight away, without touching the file system.
     * Otherwise the result is whether a file exists at that path right now, so it can change if
     * the file is deleted.
     */
    public boolean photoExist() {
        if (TextUtils.isEmpty(localPath)) return false;
        return FileUtils.isFileExists(localPath);
    }
    /**
     * This only checks the string. A non-empty imgUrl returns true even if the server no longer
     * has the image.
     */
    public boolean photoServerImgExist() {
        return !TextUtils.isEmpty(imgUrl) ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(outline);
        dest.writeInt(compressRate);
        dest.writeInt(photoSource);
        dest.writeString(orientation);
        dest.writeString(localPath);
        dest.writeString(placeholderUrl);
        dest.writeString(imgUrl);
        dest.writeInt(photoType);
        dest.writeString(typeName);
        // The boolean is encoded as byte 1 or 0 to match the readByte() != 0 decode in the Parcel
        // constructor.
        dest.writeByte((byte) (isRequire ? 1 : 0));
        dest.writeInt(addPhotoMax);
    }
}
