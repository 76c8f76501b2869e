/*
 * Plain holder for the buyer and order details of a sale: identifiers, amount, contact and
 * demographic strings, currency, status, basket size and three integer-keyed maps. It can travel
 * as Serializable or through a Parcel. Values are read through getters, and addCustomVariable is
 * the only mutator method. The copy constructor builds a second instance that shares the maps with
 * the first. Any field may be null, and the Parcel format marks each boxed number and map with a
 * presence byte so that null survives the round trip.
 */
package com.ixridor.adformtrackingsdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class Order implements Parcelable, Serializable {

    /**
     * Fields are package-private, so other classes in this package can set them directly.
     */
    String orderId;
    Double sale;
    String email;
    String firstName;
    String lastName;
    String address1;
    String address2;
    String phone;
    String zip;
    String country;
    String ageGroup;
    String gender;
    String currency;
    String orderStatus;
    Integer basketSize;

    /**
     * Three maps with Integer keys; numericSystemVariables holds Double values and the other two
     * hold strings.
     */
    HashMap<Integer, String> customVariables;
    HashMap<Integer, String> systemVariables;
    HashMap<Integer, Double> numericSystemVariables;

    public Order(Order copy) {
        // A null source yields an Order with every field null, the same as the no-argument
        // constructor.
        if (copy == null)
            return;
        this.orderId = copy.getOrderId();
        this.sale = copy.getSale();
        this.email = copy.getEmail();
        this.firstName = copy.getFirstName();
        this.lastName = copy.getLastName();
        this.address1 = copy.getAddress1();
        this.address2 = copy.getAddress2();
        this.phone = copy.getPhone();
        this.zip = copy.getZip();
        this.country = copy.getCountry();
        this.ageGroup = copy.getAgeGroup();
        this.gender = copy.getGender();
        this.currency = copy.getCurrency();
        this.orderStatus = copy.getOrderStatus();
        this.basketSize = copy.getBasketSize();
        // The three maps are taken by reference, so adding to one Order's maps changes the other's
        // as well.
        this.customVariables = copy.getCustomVariables();
        this.systemVariables = copy.getSystemVariables();
        this.numericSystemVariables = copy.getNumericSystemVariables();
    }

    public Order() {
    }

    public void addCustomVariable(Integer key, String value) {
        // The custom map is created on the first add, and a repeated key replaces its earlier
        // value.
        if (customVariables == null) {
            customVariables = new HashMap<>();
        }
        customVariables.put(key, value);
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public Integer getBasketSize() {
        return basketSize;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public HashMap<Integer, String> getCustomVariables() {
        return customVariables;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public HashMap<Integer, Double> getNumericSystemVariables() {
        return numericSystemVariables;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public Double getSale() {
        return sale;
    }

    public HashMap<Integer, String> getSystemVariables() {
        return systemVariables;
    }

    public String getZip() {
        return zip;
    }

    @Override
    public String toString() {
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", sale=" + sale +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", phone='" + phone + '\'' +
                ", zip='" + zip + '\'' +
                ", country='" + country + '\'' +
                ", ageGroup='" + ageGroup + '\'' +
                ", gender='" + gender + '\'' +
                ", currency='" + currency + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", basketSize='" + basketSize + '\'' +
                ", customVariables=" + customVariables +
                ", systemVariables=" + systemVariables +
                ", numericSystemVariables=" + numericSystemVariables +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written directly. Each nullable number or map is preceded by a flag byte: 0
        // for null, or 1 followed by the value. For example, sale 12.5 becomes byte 1 then the
        // double 12.5, and a null sale becomes just byte 0.
        dest.writeString(this.orderId);
        if (this.sale == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.sale);
        }
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.phone);
        dest.writeString(this.zip);
        dest.writeString(this.country);
        dest.writeString(this.ageGroup);
        dest.writeString(this.gender);
        dest.writeString(this.currency);
        dest.writeString(this.orderStatus);
        if (this.basketSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.basketSize);
        }
        if (this.customVariables == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeValue records the map's type tag along with its entries, which readValue in the
            // Parcel constructor needs to rebuild it as a HashMap.
            dest.writeValue(this.customVariables);
        }
        if (this.systemVariables == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeValue(this.systemVariables);
        }
        if (this.numericSystemVariables == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeValue(this.numericSystemVariables);
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a change to the order in one
     * method must be mirrored in the other or all later fields shift.
     */
    protected Order(Parcel in) {
        this.orderId = in.readString();
        // Only a flag of exactly 1 means a value follows; any other byte is treated as null
        // without reading further.
        if (in.readByte() == 1) {
            this.sale = in.readDouble();
        } else {
            this.sale = null;
        }
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.phone = in.readString();
        this.zip = in.readString();
        this.country = in.readString();
        this.ageGroup = in.readString();
        this.gender = in.readString();
        this.currency = in.readString();
        this.orderStatus = in.readString();
        if (in.readByte() == 1) {
            this.basketSize = in.readInt();
        } else {
            this.basketSize = null;
        }
        if (in.readByte() == 1) {
            // Map entries are Integer, String or Double, all platform classes that the HashMap
            // class loader can resolve.
            this.customVariables = (HashMap<Integer, String>) in.readValue(HashMap.class.getClassLoader());
        } else {
            this.customVariables = null;
        }
        if (in.readByte() == 1) {
            this.systemVariables = (HashMap<Integer, String>) in.readValue(HashMap.class.getClassLoader());
        } else {
            this.systemVariables = null;
        }
        if (in.readByte() == 1) {
            this.numericSystemVariables = (HashMap<Integer, Double>) in.readValue(HashMap.class.getClassLoader());
        } else {
            this.numericSystemVariables = null;
        }
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates the array.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
