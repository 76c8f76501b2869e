/*
 * Holds a customer's personal and contact data as a Gson-mapped object; unlike the request bodies,
 * it has no superclass. Values go in through the Builder and come out through getters, with no
 * setters in between. Every field except emailVerified is a String and stays null when not set.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the CustomerData.
 */
public class CustomerDataDTO {
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * A primitive boolean, so it is false when the builder never sets it or the JSON lacks the
     * key. Gson always writes it, even when it is false.
     */
    @Expose
    @SerializedName("emailVerified")
    private boolean emailVerified;

    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("surname")
    private String surname;

    /**
     * Kept as a String, so no date format is checked or converted here, and the text is sent as
     * given.
     */
    @Expose
    @SerializedName("birthDate")
    private String birthDate;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("piva")
    private String piva;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    public CustomerDataDTO() {
    }

    /**
     * Copies all nine builder values at once, and the built object keeps them because it has no
     * setters.
     */
    private CustomerDataDTO(Builder builder) {
        email = builder.email;
        emailVerified = builder.emailVerified;
        fiscalCode = builder.fiscalCode;
        name = builder.name;
        surname = builder.surname;
        birthDate = builder.birthDate;
        gender = builder.gender;
        piva = builder.piva;
        nationality = builder.nationality;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getGender() {
        return gender;
    }

    public String getPiva() {
        return piva;
    }

    public String getNationality() {
        return nationality;
    }

    public static final class Builder {
        private String email;
        /**
         * Starts false, matching the DTO field's default when emailVerified(...) is not called.
         */
        private boolean emailVerified;
        private String fiscalCode;
        private String name;
        private String surname;
        private String birthDate;
        private String gender;
        private String piva;
        private String nationality;

        /**
         * Each call yields a new object, so the builder can be reused or changed afterwards
         * without affecting objects already built.
         */
        public CustomerDataDTO build() {
            return new CustomerDataDTO(this);
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder emailVerified(boolean val) {
            emailVerified = val;
            return this;
        }

        public Builder fiscalCode(String val) {
            fiscalCode = val;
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

        public Builder birthDate(String val) {
            birthDate = val;
            return this;
        }

        public Builder gender(String val) {
            gender = val;
            return this;
        }

        public Builder piva(String val) {
            piva = val;
            return this;
        }

        public Builder nationality(String val) {
            nationality = val;
            return this;
        }
    }
}
