/*
 * Describes one special picture item as plain fields: an int item id, an item name, an id, two
 * path strings, a photo tip and an int image direction. Parcelable support writes and reads these
 * as a fixed sequence of ints and strings, with no field names in the stream.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialPicEntity implements Parcelable {

    private int ItemId;
    private String ItemName;
    private String Id;
    private String Path;
    private String PathBig;
    private String PhotoTips;

    /**
     * PhotoTips is declared above this field but is parcelled after it; only the parcel order has
     * to agree between the two parcel methods.
     */
    private int ItemImageDirection;

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getPathBig() {
        return PathBig;
    }

    public void setPathBig(String PathBig) {
        this.PathBig = PathBig;
    }

    public int getItemImageDirection() {
        return ItemImageDirection;
    }

    public void setItemImageDirection(int ItemImageDirection) {
        this.ItemImageDirection = ItemImageDirection;
    }

    public String getPhotoTips() {
        return PhotoTips;
    }

    public void setPhotoTips(String photoTips) {
        PhotoTips = photoTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is ItemId, ItemName, Id, Path, PathBig, ItemImageDirection, PhotoTips. A new field has to go
        // in at the same position in both methods.
        dest.writeInt(this.ItemId);
        dest.writeString(this.ItemName);
        dest.writeString(this.Id);
        dest.writeString(this.Path);
        dest.writeString(this.PathBig);
        dest.writeInt(this.ItemImageDirection);
        dest.writeString(this.PhotoTips);
    }

    public SpecialPicEntity() {
    }

    /**
     * Since the Parcel holds no field names, swapping two string reads would silently load values
     * into the wrong fields, while reading an int where a string was written misaligns every later
     * read.
     */
    protected SpecialPicEntity(Parcel in) {
        this.ItemId = in.readInt();
        this.ItemName = in.readString();
        this.Id = in.readString();
        this.Path = in.readString();
        this.PathBig = in.readString();
        this.ItemImageDirection = in.readInt();
        this.PhotoTips = in.readString();
    }

    /**
     * Android rebuilds a SpecialPicEntity from a Parcel through this CREATOR, which delegates to
     * the protected Parcel constructor; newArray serves typed array reads.
     */
    public static final Creator<SpecialPicEntity> CREATOR = new Creator<SpecialPicEntity>() {
        @Override
        public SpecialPicEntity createFromParcel(Parcel source) {
            return new SpecialPicEntity(source);
        }

        @Override
        public SpecialPicEntity[] newArray(int size) {
            return new SpecialPicEntity[size];
        }
    };
}
