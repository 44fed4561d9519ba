/*
 * Pairs a letter string with a year string and parcels them as two strings, letter first; CREATOR
 * rebuilds instances through the protected Parcel constructor, which reads in the same order.
 */
package com.garlanix.jcpt.data.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Year2Latter implements Parcelable {
    private String letter;
    private String year;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at letter: two instances with letter A and years 2010 and 2011
        // compare equal. Any other object, including null, falls to Object.equals, which returns
        // false for these.
        if(null!=obj&&obj instanceof Year2Latter){
            return ((Year2Latter)obj).letter.equals(this.letter);
        }
        return super.equals(obj);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.letter);
        dest.writeString(this.year);
    }

    public Year2Latter() {
    }

    protected Year2Latter(Parcel in) {
        this.letter = in.readString();
        this.year = in.readString();
    }

    public static final Parcelable.Creator<Year2Latter> CREATOR = new Parcelable.Creator<Year2Latter>() {
        @Override
        public Year2Latter createFromParcel(Parcel source) {
            return new Year2Latter(source);
        }

        @Override
        public Year2Latter[] newArray(int size) {
            return new Year2Latter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
