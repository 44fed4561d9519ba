/*
 * Holds a Table list of id-and-name entries, each with a sortLetters string, and parcels it as a
 * typed list so the entries are rebuilt through TableEntity.CREATOR.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlanix.jcpt.base.BaseObject;

import java.util.List;

public class SourceData extends BaseObject implements Parcelable {

    /**
     * Null until set; no empty list is created by default.
     */
    private List<TableEntity> Table;

    public void setTable(List<TableEntity> Table) {
        this.Table = Table;
    }

    public List<TableEntity> getTable() {
        return Table;
    }


    public static class TableEntity implements Parcelable {

        private int Id;
        private String Name;
        private String sortLetters;

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Id, Name and sortLetters are written in this order and read back in the same order
            // by the Parcel constructor; changing only one side misreads the data.
            dest.writeInt(this.Id);
            dest.writeString(this.Name);
            dest.writeString(this.sortLetters);
        }

        public TableEntity() {
        }

        protected TableEntity(Parcel in) {
            this.Id = in.readInt();
            this.Name = in.readString();
            this.sortLetters = in.readString();
        }

        public static final Creator<TableEntity> CREATOR = new Creator<TableEntity>() {
            @Override
            public TableEntity createFromParcel(Parcel source) {
                return new TableEntity(source);
            }

            @Override
            public TableEntity[] newArray(int size) {
                return new TableEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the list length first, or -1 for a null list, so a null Table
        // comes back as null rather than as an empty list.
        dest.writeTypedList(this.Table);
    }

    public SourceData() {
    }

    protected SourceData(Parcel in) {
        // createTypedArrayList builds each entry through TableEntity.CREATOR and returns an
        // ArrayList, or null when -1 was written.
        this.Table = in.createTypedArrayList(TableEntity.CREATOR);
    }

    /**
     * The static CREATOR through which Android rebuilds SourceData objects and arrays from a
     * Parcel.
     */
    public static final Creator<SourceData> CREATOR = new Creator<SourceData>() {
        @Override
        public SourceData createFromParcel(Parcel source) {
            return new SourceData(source);
        }

        @Override
        public SourceData[] newArray(int size) {
            return new SourceData[size];
        }
    };
}
