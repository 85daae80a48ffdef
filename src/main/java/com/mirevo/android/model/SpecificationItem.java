/*
 * Holds one key/value pair of text and lets Android pass it between components inside a Parcel.
 * writeToParcel and the Parcel constructor must handle the two fields in the same order, key first
 * and then value, or they come back swapped.
 */
package com.mirevo.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecificationItem implements Parcelable {

    private String specKey;
    private String specValue;

    public SpecificationItem() {
    }
    public SpecificationItem(String  specKey, String specValue) {
        this.specKey = specKey;
        this.specValue = specValue;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null written there is read back as null.
     */
    protected SpecificationItem(Parcel in) {
        specKey = in.readString();
        specValue = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR to rebuild single items and arrays of
     * them.
     */
    public static final Creator<SpecificationItem> CREATOR = new Creator<SpecificationItem>() {
        @Override
        public SpecificationItem createFromParcel(Parcel in) {
            return new SpecificationItem(in);
        }

        @Override
        public SpecificationItem[] newArray(int size) {
            return new SpecificationItem[size];
        }
    };

    public String getSpecKey() {
        return specKey;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specKey);
        dest.writeString(specValue);
    }
}
