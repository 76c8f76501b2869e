/*
 * Holds one postal address together with the holder's personal details, and lets it travel between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor are paired:
 * the constructor reads the same fields, with the same types, in the order they are written, so a
 * change to one must be mirrored in the other. Outside parcelling, instances come from
 * CustomerAddressBuilder, whose build() hands itself to the private constructor, which copies each
 * value through the setters.
 */
package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CustomerAddress implements Parcelable {

    private String address;
    private boolean verified;
    private String firstName;
    private String lastName;
    private String fiscalCode;
    private Date birthDate;
    private String city;
    private Date expiryDate;
    private String country;
    private String zipCode;
    private String province;
    private String street;
    private String streetNumber;
    private boolean primary;

    private CustomerAddress(CustomerAddressBuilder builder) {
        setAddress(builder.address);
        setVerified(builder.verified);
        setFirstName(builder.firstName);
        setLastName(builder.lastName);
        setFiscalCode(builder.fiscalCode);
        setBirthDate(builder.birthDate);
        setCity(builder.city);
        setExpiryDate(builder.expiryDate);
        setCountry(builder.country);
        setZipCode(builder.zipCode);
        setProvince(builder.province);
        setStreet(builder.street);
        setStreetNumber(builder.streetNumber);
        setPrimary(builder.primary);
    }

    /**
     * Booleans come back from ints, where 1 means true and any other value false. Each date is a
     * long of epoch milliseconds, with Long.MIN_VALUE turned back into null; a Date whose time is
     * exactly Long.MIN_VALUE would therefore also come back as null.
     */
    private CustomerAddress(Parcel source) {
        address = source.readString();
        verified = source.readInt() == 1;
        firstName = source.readString();
        lastName = source.readString();
        fiscalCode = source.readString();
        long birth = source.readLong();
        birthDate = birth != Long.MIN_VALUE ? new Date(birth) : null;
        city = source.readString();
        long expiry = source.readLong();
        expiryDate = expiry != Long.MIN_VALUE ? new Date(expiry) : null;
        country = source.readString();
        zipCode = source.readString();
        province = source.readString();
        street = source.readString();
        streetNumber = source.readString();
        primary = source.readInt() == 1;
    }

    /**
     * Android uses this creator to rebuild addresses from a Parcel and to allocate typed arrays
     * when a list of them is unparcelled.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CustomerAddress createFromParcel(Parcel source) {
            return new CustomerAddress(source);
        }

        @Override
        public CustomerAddress[] newArray(int size) {
            return new CustomerAddress[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(verified ? 1 : 0);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(fiscalCode);
        dest.writeLong(birthDate != null ? birthDate.getTime() : Long.MIN_VALUE);
        dest.writeString(city);
        dest.writeLong(expiryDate != null ? expiryDate.getTime() : Long.MIN_VALUE);
        dest.writeString(country);
        dest.writeString(zipCode);
        dest.writeString(province);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeInt(primary ? 1 : 0);
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    /**
     * Fluent builder whose with-methods each set one value and return the same builder. It has no
     * with-method for verified, firstName, lastName, fiscalCode, country, zipCode or province, so
     * a built address has those false or null until the matching setters are called.
     */
    public static final class CustomerAddressBuilder {
        private String address;
        private boolean verified;
        private String firstName;
        private String lastName;
        private String fiscalCode;
        private Date birthDate;
        private String city;
        private Date expiryDate;
        private String country;
        private String zipCode;
        private String province;
        private String street;
        private String streetNumber;
        private boolean primary;

        public CustomerAddressBuilder() {
        }

        public CustomerAddressBuilder withAddress(String address) {
            this.address = address;
            return this;
        }

        public CustomerAddressBuilder withBirthDate(Date birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public CustomerAddressBuilder withCity(String city) {
            this.city = city;
            return this;
        }

        public CustomerAddressBuilder withExpiryDate(Date expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public CustomerAddressBuilder withStreet(String street) {
            this.street = street;
            return this;
        }

        public CustomerAddressBuilder withStreetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
            return this;
        }

        public CustomerAddressBuilder withPrimary(boolean primary) {
            this.primary = primary;
            return this;
        }

        /**
         * Each call creates a new CustomerAddress from the values set so far. The Date objects are
         * stored by reference, so mutating one later changes every address built with it.
         */
        public CustomerAddress build() {
            return new CustomerAddress(this);
        }
    }
}
