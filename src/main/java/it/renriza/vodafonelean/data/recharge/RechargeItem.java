/*
 * Describes one named recharge entry with a quantity, created through the Builder and passed
 * between Android components as a Parcel. Name and quantity are written and read back in that
 * order.
 */
package it.renriza.vodafonelean.data.recharge;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeItem implements Parcelable {
    private String name;
    private Integer quantity;

    public String getName() {
        return name;
    }

    public Integer getQuantity() { return quantity; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Unboxes the Integer, so the quantity must be non-null before the item is parcelled; a
        // null quantity throws a NullPointerException here.
        dest.writeInt(this.quantity);
    }

    private RechargeItem(Builder builder) {
        this.name = builder.name;
        this.quantity = builder.quantity;
    }

    private RechargeItem(Parcel in) {
        this.name = in.readString();
        // Reads back a primitive int, so after a Parcel round trip the quantity is never null.
        this.quantity = in.readInt();
    }

    /**
     * Declared with the raw Creator type; createFromParcel still returns a RechargeItem, built by
     * the private Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RechargeItem createFromParcel(Parcel source) {
            return new RechargeItem(source);
        }

        @Override
        public RechargeItem[] newArray(int size) {
            return new RechargeItem[size];
        }
    };

    public static final class Builder {
        private String name;
        private Integer quantity;

        public Builder() {
        }

        public RechargeItem build() {
            return new RechargeItem(this);
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }
    }
}
