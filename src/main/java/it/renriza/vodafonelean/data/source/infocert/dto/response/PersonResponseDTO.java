/*
 * Gson-mapped person read from a response, with the request-side fields plus an address and
 * personal data. There is no builder or declared constructor. The annotations tie each field to
 * the JSON key of the same name, getters expose the values, and setters allow filling one by hand.
 * A field missing from the JSON stays null.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.response;

import it.renriza.vodafonelean.data.source.account.dto.response.AddressResponseDTO;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.infocert.dto.ContactDetailsDTO;

public class PersonResponseDTO {
    /**
     * Reuses AddressResponseDTO from the account package instead of an infocert-specific type.
     */
    @Expose
    @SerializedName("address")
    private AddressResponseDTO address;

    @Expose
    @SerializedName("contactDetails")
    private ContactDetailsDTO contactDetails;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Boxed Boolean that is null when the key is absent, so check it before unboxing to avoid
     * NullPointerException.
     */
    @Expose
    @SerializedName("identified")
    private Boolean identified;

    /**
     * Response-side type, distinct from the IdentityDocumentInfoRequestDTO that PersonRequestDTO
     * holds.
     */
    @Expose
    @SerializedName("identityDocumentInfo")
    private IdentityDocumentInfoResponseDTO identityDocumentInfo;

    @Expose
    @SerializedName("personId")
    private String personId;

    /**
     * personalData appears only here, not in PersonRequestDTO.
     */
    @Expose
    @SerializedName("personalData")
    private PersonalDataResponseDTO personalData;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    public AddressResponseDTO getAddress() {
        return address;
    }

    public ContactDetailsDTO getContactDetails() {
        return contactDetails;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Boolean getIdentified() {
        return identified;
    }

    public IdentityDocumentInfoResponseDTO getIdentityDocumentInfo() {
        return identityDocumentInfo;
    }

    public String getPersonId() {
        return personId;
    }

    public PersonalDataResponseDTO getPersonalData() {
        return personalData;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAddress(AddressResponseDTO address) {
        this.address = address;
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

    public void setIdentityDocumentInfo(IdentityDocumentInfoResponseDTO identityDocumentInfo) {
        this.identityDocumentInfo = identityDocumentInfo;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonalData(PersonalDataResponseDTO personalData) {
        this.personalData = personalData;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
