/*
 * Maps a Gson-parsed reply carrying a PersonResponseDTO plus four Boolean flags, one each for
 * personal data, address, identity document and contact info, on top of BaseInfocertResponseDTO.
 * The four flags line up with the four Updated flags of PersonDataUpdateRequestDTO, but the JSON
 * keys differ in wording.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonDataResponseDTO extends BaseInfocertResponseDTO{
    @SerializedName("person")
    @Expose
    private PersonResponseDTO person;
    /**
     * Each Boolean flag is null when its key is absent, so unboxing it to boolean without a check
     * throws NullPointerException.
     */
    @SerializedName("personalDataEditable")
    @Expose
    private Boolean personalDataEditable;
    @SerializedName("addressEditable")
    @Expose
    private Boolean addressEditable;
    @SerializedName("identityDocumentInfoEditable")
    @Expose
    private Boolean identityDocumentInfoEditable;
    /**
     * The key read here is spelled "contectInfoEditable", the same as the Java name.
     * PersonDataUpdateRequestDTO sends "contactInfoUpdated", so the two spellings cannot be
     * unified without changing the JSON keys.
     */
    @SerializedName("contectInfoEditable")
    @Expose
    private Boolean contectInfoEditable;

    public PersonResponseDTO getPerson() {
        return person;
    }

    public void setPerson(PersonResponseDTO person) {
        this.person = person;
    }

    public Boolean getPersonalDataEditable() {
        return personalDataEditable;
    }

    public void setPersonalDataEditable(Boolean personalDataEditable) {
        this.personalDataEditable = personalDataEditable;
    }

    public Boolean getAddressEditable() {
        return addressEditable;
    }

    public void setAddressEditable(Boolean addressEditable) {
        this.addressEditable = addressEditable;
    }

    public Boolean getIdentityDocumentInfoEditable() {
        return identityDocumentInfoEditable;
    }

    public void setIdentityDocumentInfoEditable(Boolean identityDocumentInfoEditable) {
        this.identityDocumentInfoEditable = identityDocumentInfoEditable;
    }

    public Boolean getContectInfoEditable() {
        return contectInfoEditable;
    }

    public void setContectInfoEditable(Boolean contectInfoEditable) {
        this.contectInfoEditable = contectInfoEditable;
    }
}
