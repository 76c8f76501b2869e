/*
 * Holds one customer address as a Gson-mapped object whose seven fields are written under their
 * @SerializedName keys. It can only be created through the nested Builder, because the sole
 * constructor is private. The constructor copies every builder field once, and the class has no
 * getters or setters, so a built address stays as it was built. Fields left unset in the builder
 * stay null.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One address of a customer: residence, domicile or birth place.
 */
public class AddressInfoDTO {
    /**
     * The address kind as the backend codes it (the same codes GetSpidUserResponseDTO reads).
     */
    public enum AddressInfoType {
        /**
         * Gson writes and reads this constant as the string "R" instead of its name. A code with
         * no matching constant reads back as null.
         */
        @SerializedName("R")
        RESIDENCE,
        @SerializedName("D")
        DOMICILIARY,
        @SerializedName("B")
        BIRTH
    }

    /**
     * With Gson's default settings, a null addressType is left out of the written JSON, like any
     * other null field here.
     */
    @Expose
    @SerializedName("addressType")
    private AddressInfoType addressType;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("streetNum")
    private String streetNum;
    @Expose
    @SerializedName("zipCode")
    private String zipCode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Copies all seven values at construction, so later builder calls don't change an address that
     * is already built.
     */
    private AddressInfoDTO(Builder builder) {
        addressType = builder.addressType;
        address = builder.address;
        streetNum = builder.streetNum;
        zipCode = builder.zipCode;
        city = builder.city;
        province = builder.province;
        country = builder.country;
    }

    /**
     * Each setter stores its value and returns the same builder, so calls chain, e.g. new
     * Builder().addressType(AddressInfoType.RESIDENCE).city(c).build().
     */
    public static final class Builder {
        private AddressInfoType addressType;
        private String address;
        private String streetNum;
        private String zipCode;
        private String city;
        private String province;
        private String country;

        public Builder addressType(AddressInfoType val) {
            addressType = val;
            return this;
        }

        public Builder address(String val) {
            address = val;
            return this;
        }

        public Builder streetNum(String val) {
            streetNum = val;
            return this;
        }

        public Builder zipCode(String val) {
            zipCode = val;
            return this;
        }

        public Builder city(String val) {
            city = val;
            return this;
        }

        public Builder province(String val) {
            province = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
            return this;
        }

        public AddressInfoDTO build() {
            return new AddressInfoDTO(this);
        }
    }
}
