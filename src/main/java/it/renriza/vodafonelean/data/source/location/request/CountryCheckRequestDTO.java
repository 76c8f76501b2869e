/*
 * Builds the body of a country check, which adds five string fields to the base request fields;
 * Gson writes each one under its @SerializedName key. Callers create instances only through the
 * nested Builder, chaining its with… calls and then calling build(). build() copies every builder
 * field into the DTO through the public setters, and those setters can still change values
 * afterwards. isShip and gpsEnabled are strings, not booleans, so they reach the JSON as whatever
 * text the caller supplied. A field never set stays null, and Gson's default configuration then
 * leaves its key out of the output.
 */
package it.renriza.vodafonelean.data.source.location.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class CountryCheckRequestDTO extends BaseRequestDTO {

    @SerializedName("countryFrom")
    @Expose
    private String countryFrom;
    @SerializedName("countryTo")
    @Expose
    private String countryTo;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("isShip")
    @Expose
    private String isShip;
    @SerializedName("gpsEnabled")
    @Expose
    private String gpsEnabled;

    public void setCountryFrom(String countryFrom) {
        this.countryFrom = countryFrom;
    }

    public void setCountryTo(String countryTo) {
        this.countryTo = countryTo;
    }

    public void setGpsEnabled(String gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    public void setIsShip(String isShip) {
        this.isShip = isShip;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Private, so Builder.build() is the only way to construct an instance. It copies all five
     * values as they are, including nulls.
     */
    private CountryCheckRequestDTO(Builder builder) {
        setCountryFrom(builder.countryFrom);
        setCountryTo(builder.countryTo);
        setPhoneNumber(builder.phoneNumber);
        setIsShip(builder.isShip);
        setGpsEnabled(builder.gpsEnabled);
    }

    /**
     * build() reads the builder's current fields on every call, so one builder can produce several
     * DTOs. Calling a with… method afterwards does not alter DTOs already built.
     */
    public static final class Builder {
        private String countryFrom;
        private String countryTo;
        private String phoneNumber;
        private String isShip;
        private String gpsEnabled;

        public Builder() {
        }

        public CountryCheckRequestDTO build() {
            return new CountryCheckRequestDTO(this);
        }

        public Builder withCountryFrom(String val) {
            countryFrom = val;
            return this;
        }

        public Builder withCountryTo(String val) {
            countryTo = val;
            return this;
        }

        public Builder withGpsEnabled(String val) {
            gpsEnabled = val;
            return this;
        }

        public Builder withIsShip(String val) {
            isShip = val;
            return this;
        }

        public Builder withPhoneNumber(String val) {
            phoneNumber = val;
            return this;
        }
    }
}
