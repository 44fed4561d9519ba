package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One picture of an order detail (PicList, PicMoreList, PicSpecialList). ItemId is the photo slot,
 * PathBig the uploaded picture (or a local file after retaking), IsEdit 1 marks a picture the user
 * must redo and BackReason says why. modified, canBeDeleted and video are kept on the device only.
 */
public class PicListEntity implements Parcelable {

    private int Id;
    private int ItemId;
    private String ItemName;
    private String Path;
    private String PathBig;
    private String PhotoTips;
    private String BackReason;
    private String SampleImg;
    private String ExamplePic;
    private String Outline;
    private String Orientation;
    private String OccupationMap;
    private String AddPicName;
    private String VideoUrl;
    private int IsEdit;
    private int IsAlbum;
    private int PhotoType;
    private int Position;
    private boolean modified;
    private boolean canBeDeleted;
    private boolean video;

    public PicListEntity() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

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

    public String getPhotoTips() {
        return PhotoTips;
    }

    public void setPhotoTips(String PhotoTips) {
        this.PhotoTips = PhotoTips;
    }

    public String getBackReason() {
        return BackReason;
    }

    public void setBackReason(String BackReason) {
        this.BackReason = BackReason;
    }

    public String getSampleImg() {
        return SampleImg;
    }

    public void setSampleImg(String SampleImg) {
        this.SampleImg = SampleImg;
    }

    public String getExamplePic() {
        return ExamplePic;
    }

    public void setExamplePic(String ExamplePic) {
        this.ExamplePic = ExamplePic;
    }

    public String getOutline() {
        return Outline;
    }

    public void setOutline(String Outline) {
        this.Outline = Outline;
    }

    public String getOrientation() {
        return Orientation;
    }

    public void setOrientation(String Orientation) {
        this.Orientation = Orientation;
    }

    public String getOccupationMap() {
        return OccupationMap;
    }

    public void setOccupationMap(String OccupationMap) {
        this.OccupationMap = OccupationMap;
    }

    public String getAddPicName() {
        return AddPicName;
    }

    public void setAddPicName(String AddPicName) {
        this.AddPicName = AddPicName;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public int getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(int IsEdit) {
        this.IsEdit = IsEdit;
    }

    public int getIsAlbum() {
        return IsAlbum;
    }

    public void setIsAlbum(int IsAlbum) {
        this.IsAlbum = IsAlbum;
    }

    public int getPhotoType() {
        return PhotoType;
    }

    public void setPhotoType(int PhotoType) {
        this.PhotoType = PhotoType;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isCanBeDeleted() {
        return canBeDeleted;
    }

    public void setCanBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * True while a sample picture is set for this slot.
     */
    public boolean isHaveSampleImg() {
        return !TextUtils.isEmpty(SampleImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field order here and in the Parcel constructor must stay the same. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.ItemId);
        dest.writeString(this.ItemName);
        dest.writeString(this.Path);
        dest.writeString(this.PathBig);
        dest.writeString(this.PhotoTips);
        dest.writeString(this.BackReason);
        dest.writeString(this.SampleImg);
        dest.writeString(this.ExamplePic);
        dest.writeString(this.Outline);
        dest.writeString(this.Orientation);
        dest.writeString(this.OccupationMap);
        dest.writeString(this.AddPicName);
        dest.writeString(this.VideoUrl);
        dest.writeInt(this.IsEdit);
        dest.writeInt(this.IsAlbum);
        dest.writeInt(this.PhotoType);
        dest.writeInt(this.Position);
        dest.writeByte(this.modified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canBeDeleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.video ? (byte) 1 : (byte) 0);
    }

    protected PicListEntity(Parcel in) {
        this.Id = in.readInt();
        this.ItemId = in.readInt();
        this.ItemName = in.readString();
        this.Path = in.readString();
        this.PathBig = in.readString();
        this.PhotoTips = in.readString();
        this.BackReason = in.readString();
        this.SampleImg = in.readString();
        this.ExamplePic = in.readString();
        this.Outline = in.readString();
        this.Orientation = in.readString();
        this.OccupationMap = in.readString();
        this.AddPicName = in.readString();
        this.VideoUrl = in.readString();
        this.IsEdit = in.readInt();
        this.IsAlbum = in.readInt();
        this.PhotoType = in.readInt();
        this.Position = in.readInt();
        this.modified = in.readByte() != 0;
        this.canBeDeleted = in.readByte() != 0;
        this.video = in.readByte() != 0;
    }

    public static final Creator<PicListEntity> CREATOR = new Creator<PicListEntity>() {
        @Override
        public PicListEntity createFromParcel(Parcel source) {
            return new PicListEntity(source);
        }

        @Override
        public PicListEntity[] newArray(int size) {
            return new PicListEntity[size];
        }
    };
}
