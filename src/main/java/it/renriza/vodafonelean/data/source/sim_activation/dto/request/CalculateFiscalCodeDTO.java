/*
 * Request body with the personal data sent for a fiscal-code calculation: all eight fields are
 * Strings, gathered on the Builder and copied into a new DTO by build(). With no setters, the
 * DTO's values are fixed once built; Gson writes each under its @SerializedName key, and fields
 * never set stay null.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the CalculateFiscalCode.
 */
public class CalculateFiscalCodeDTO extends BaseRequestDTO {
    /**
     * Sent as the caller formats it; nothing here parses or checks the date.
     */
    @Expose
    @SerializedName("birthDate")
    private String birthDate;

    @Expose
    @SerializedName("cityName")
    private String cityName;

    /**
     * A String, so no length or case is enforced on the province sign.
     */
    @Expose
    @SerializedName("cityProvinceSign")
    private String cityProvinceSign;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * name and surname are independent strings; nothing here joins or trims them.
     */
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    /**
     * Public no-argument constructor; every field stays null.
     */
    public CalculateFiscalCodeDTO() {
    }

    /**
     * Only Builder.build calls this; it copies the eight Builder fields, so a new field must be
     * added in both places.
     */
    private CalculateFiscalCodeDTO(Builder builder) {
        birthDate = builder.birthDate;
        cityName = builder.cityName;
        cityProvinceSign = builder.cityProvinceSign;
        country = builder.country;
        gender = builder.gender;
        name = builder.name;
        surname = builder.surname;
        nationality = builder.nationality;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityProvinceSign() {
        return cityProvinceSign;
    }

    public String getCountry() {
        return country;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Setters return this for chaining, and a later call overwrites an earlier one, e.g.
     * name("A").name("B") builds with "B".
     */
    public static final class Builder {
        private String birthDate;
        private String cityName;
        private String cityProvinceSign;
        private String country;
        private String gender;
        private String name;
        private String surname;
        private String nationality;

        /**
         * Each call makes a new DTO from the current values; the Builder may be reused.
         */
        public CalculateFiscalCodeDTO build() {
            return new CalculateFiscalCodeDTO(this);
        }

        public Builder birthDate(String val) {
            birthDate = val;
            return this;
        }

        public Builder cityName(String val) {
            cityName = val;
            return this;
        }

        public Builder cityProvinceSign(String val) {
            cityProvinceSign = val;
            return this;
        }

        public Builder country(String val) {
            country = val;
            return this;
        }

        public Builder gender(String val) {
            gender = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder surname(String val) {
            surname = val;
            return this;
        }

        public Builder nationality(String val) {
            nationality = val;
            return this;
        }
    }
}
