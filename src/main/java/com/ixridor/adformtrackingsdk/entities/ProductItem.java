/*
 * Value object describing one product line of a sale: category and product names and ids, weight,
 * step, sales amount, count and a custom string. The class exposes no setters, so values arrive
 * through the Parcel constructor or deserialization. It can be written to a Parcel or serialized.
 * Its Parcel format writes the four leading strings, then each of the four boxed numbers behind a
 * presence byte, then the custom string.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProductItem implements Serializable, Parcelable {

    /**
     * Product category name
     */
    private String categoryName;

    /**
     * Product category id
     */
    private String categoryId;

    /**
     * Product name
     */
    private String productName;

    /**
     * Product id
     */
    private String productId;

    /**
     * Product weight
     */
    private Integer weight;

    /**
     * Product step
     */
    private Byte step;

    /**
     * Product product_sales
     */
    private Double productSales;

    /**
     * Product product_count
     */
    private Integer productCount;

    /**
     * Product custom data
     */
    private String custom;

    /**
     * Creates an item with every field null.
     */
    public ProductItem() {
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Double getProductSales() {
        return productSales;
    }

    public Byte getStep() {
        return step;
    }

    public Integer getWeight() {
        return weight;
    }

    /**
     * Numeric fields are quoted like strings, so a null weight prints as 'null' and 5 as '5'.
     */
    @Override
    public String toString() {
        return "ProductItem{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", productName='" + productName + '\'' +
                ", productId='" + productId + '\'' +
                ", weight='" + weight + '\'' +
                ", step='" + step + '\'' +
                ", productSales='" + productSales + '\'' +
                ", productCount='" + productCount + '\'' +
                ", custom='" + custom + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryId);
        dest.writeString(this.productName);
        dest.writeString(this.productId);
        // A null number is written as byte 0 alone, and a value as byte 1 followed by the value.
        // So weight 5 becomes 1 then int 5, and step 3 becomes 1 then byte 3.
        if (this.weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.weight);
        }
        if (this.step == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeByte(this.step);
        }
        if (this.productSales == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.productSales);
        }
        if (this.productCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.productCount);
        }
        dest.writeString(this.custom);
    }

    /**
     * Must read in writeToParcel's order; inserting or reordering a field on one side shifts every
     * value read after it.
     */
    protected ProductItem(Parcel in) {
        this.categoryName = in.readString();
        this.categoryId = in.readString();
        this.productName = in.readString();
        this.productId = in.readString();
        // Unlike Order, any non-zero flag counts as present, so only byte 0 yields null.
        this.weight = in.readByte() == 0 ? null : in.readInt();
        this.step = in.readByte() == 0 ? null : in.readByte();
        this.productSales = in.readByte() == 0 ? null : in.readDouble();
        this.productCount = in.readByte() == 0 ? null : in.readInt();
        this.custom = in.readString();
    }

    /**
     * Creator that Parcel uses to rebuild items, for example when Products reads its list with
     * this class's loader.
     */
    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel source) {
            return new ProductItem(source);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };
}
