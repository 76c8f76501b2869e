/*
 * Gson-mapped description of a person sent in a request: contact details, country code,
 * identification flag, identity document info, person id and serial number. Values arrive either
 * through the setters or through the nested Builder, whose build() passes each builder field to
 * the matching setter. Unset fields stay null, and nested objects are held by reference rather
 * than copied.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.infocert.dto.ContactDetailsDTO;

public class PersonRequestDTO {

    /**
     * Uses the same ContactDetailsDTO type as PersonResponseDTO, unlike identityDocumentInfo,
     * which has separate request and response types.
     */
    @Expose
    @SerializedName("contactDetails")
    private ContactDetailsDTO contactDetails;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Boxed Boolean with three states: true, false, or null when never set. Unboxing a null value
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("identified")
    private Boolean identified;

    @Expose
    @SerializedName("identityDocumentInfo")
    private IdentityDocumentInfoRequestDTO identityDocumentInfo;

    @Expose
    @SerializedName("personId")
    private String personId;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    public ContactDetailsDTO getContactDetails() {
        return contactDetails;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Boolean getIdentified() {
        return identified;
    }

    public IdentityDocumentInfoRequestDTO getIdentityDocumentInfo() {
        return identityDocumentInfo;
    }

    public String getPersonId() {
        return personId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setContactDetails(ContactDetailsDTO contactDetails) {
        this.contactDetails = contactDetails;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIdentified(Boolean identified) {
        this.identified = identified;
    }

    public void setIdentityDocumentInfo(IdentityDocumentInfoRequestDTO identityDocumentInfo) {
        this.identityDocumentInfo = identityDocumentInfo;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    //builder
    private PersonRequestDTO(Builder builder) {
        // The order of these calls does not matter, since each setter only assigns its own field.
        setPersonId(builder.personId);
        setCountryCode(builder.countryCode);
        setSerialNumber(builder.serialNumber);
        setIdentified(builder.identified);
        setIdentityDocumentInfo(builder.identityDocumentInfo);
        setContactDetails(builder.contactDetails);
    }


    /**
     * Fluent builder: each method stores one value and returns the same builder, so calls chain in
     * any order and a repeated call keeps the last value.
     */
    public static final class Builder {
        private ContactDetailsDTO contactDetails;
        private String countryCode;
        private Boolean identified;
        private IdentityDocumentInfoRequestDTO identityDocumentInfo;
        private String personId;
        private String serialNumber;

        public Builder() {
        }

        /**
         * Every call creates a new DTO from the builder's current values, so one builder can
         * produce several objects; those objects share any nested objects passed in.
         */
        public PersonRequestDTO build() {
            return new PersonRequestDTO(this);
        }

        public Builder contactDetails(ContactDetailsDTO contactDetails) {
            this.contactDetails = contactDetails;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder identified(Boolean identified) {
            this.identified = identified;
            return this;
        }

        public Builder identityDocumentInfo(IdentityDocumentInfoRequestDTO identityDocumentInfo) {
            this.identityDocumentInfo = identityDocumentInfo;
            return this;
        }

        public Builder personId(String personId) {
            this.personId = personId;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }
    }
}
