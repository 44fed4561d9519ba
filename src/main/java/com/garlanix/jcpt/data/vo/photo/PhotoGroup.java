/*
 * Describes one group of photo slots, with a name, a must-shoot flag, a media type, an expanded
 * flag and its child PhotoItemNew list. It is Parcelable so a whole group, children included, can
 * pass between Android components. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: id, groupName, mustShoot, isExpand, type, childs. That order differs
 * from the declaration order.
 */
package com.garlanix.jcpt.data.vo.photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhotoGroup implements Parcelable {

    int id;

    String groupName;

    /**
     * Kept as an int. isMustShoot reports true only for the value 1, so 0, 2 or -1 all count as
     * optional.
     */
    int mustShoot;

    /**
     * isVideo treats only 1 as video. Any other value, including the default 0, is treated as not
     * video.
     */
    int type;

    /**
     * Starts true for a group built with the no-arg constructor. A parcelled group restores
     * whatever value was written.
     */
    private boolean isExpand = true;

    List<PhotoItemNew> childs;

    public PhotoGroup() {

    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; reordering either side would
     * shift every later value.
     */
    protected PhotoGroup(Parcel in) {
        id = in.readInt();
        groupName = in.readString();
        mustShoot = in.readInt();
        // The flag was written as a single byte of 1 or 0, and any non-zero byte reads back as
        // true.
        isExpand = in.readByte() != 0;
        type = in.readInt();
        // Rebuilds the child list through PhotoItemNew.CREATOR, so each child is read with
        // PhotoItemNew's own field order.
        childs = in.createTypedArrayList(PhotoItemNew.CREATOR);
    }

    public static final Creator<PhotoGroup> CREATOR = new Creator<PhotoGroup>() {
        @Override
        public PhotoGroup createFromParcel(Parcel in) {
            return new PhotoGroup(in);
        }

        @Override
        public PhotoGroup[] newArray(int size) {
            return new PhotoGroup[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getMustShoot() {
        return mustShoot;
    }

    public void setMustShoot(int mustShoot) {
        this.mustShoot = mustShoot;
    }

    public List<PhotoItemNew> getChilds() {
        return childs;
    }

    public void setChilds(List<PhotoItemNew> childs) {
        this.childs = childs;
    }

    public boolean isMustShoot() {
        return mustShoot == 1;
    }

    public boolean isVideo() {
        return type == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(groupName);
        dest.writeInt(mustShoot);
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeInt(type);
        // Each child is written through its own writeToParcel, which matches the
        // createTypedArrayList call in the Parcel constructor.
        dest.writeTypedList(childs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
