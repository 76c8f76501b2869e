/*
 * Wraps a list of ProductItem entries that starts empty. It carries the list through
 * serialization, or through a Parcel as a presence byte followed by the list.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public final class Products implements Serializable, Parcelable {

    /**
     * getItems returns this list itself, so callers add to or remove from the Products contents
     * directly.
     */
    private ArrayList<ProductItem> itms = new ArrayList<>();

    public ArrayList<ProductItem> getItems() {
        return itms;
    }

    @Override
    public String toString() {
        return "Products{" +
                ", itms=" + itms +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.itms == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.itms);
        }
    }

    public Products() {
    }

    public Products(Products copy) {
        // The copy shares the source's list instead of duplicating it; a null source keeps the new
        // empty list.
        if(copy != null)
            itms = copy.getItems();
    }

    protected Products(Parcel in) {
        // Byte 1 means a list follows and is read into a new ArrayList; any other byte restores a
        // null list.
        if (in.readByte() == 1) {
            this.itms = new ArrayList<>();
            in.readList(this.itms, ProductItem.class.getClassLoader());
        } else {
            this.itms = null;
        }
    }

    public static final Creator<Products> CREATOR = new Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel source) {
            return new Products(source);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };
}
