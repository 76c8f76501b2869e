/*
 * Builds the JSON request body for a person update: a PersonRequestDTO, four Boolean flags that
 * each mark one part of the data as updated, and a list of attached documents. The private
 * constructor takes every value from Builder through the public setters, whose order carries no
 * dependency. Any builder field left unset stays null and, under Gson's default, is left out of
 * the JSON.
 */
package it.renriza.vodafonelean.data.source.infocert.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonDataUpdateRequestDTO {

    @SerializedName("person")
    @Expose
    private PersonRequestDTO person;
    /**
     * Boolean wrappers give three states: true, false, or null, which Gson omits by default.
     */
    @SerializedName("personalDataUpdated")
    @Expose
    private Boolean personalDataUpdated;
    @SerializedName("addressUpdated")
    @Expose
    private Boolean addressUpdated;
    @SerializedName("identityDocumentInfoUpdated")
    @Expose
    private Boolean identityDocumentInfoUpdated;
    /**
     * On the wire this field is "contactInfoUpdated", while Java code reaches it through the
     * contect-spelled getter, setter and builder method.
     */
    @SerializedName("contactInfoUpdated")
    @Expose
    private Boolean contectInfoUpdated;
    /**
     * Serialized under "documents", not under the Java name documentsAttach.
     */
    @SerializedName("documents")
    @Expose
    private List<DocumentAttachRequestDTO> documentsAttach;

    private PersonDataUpdateRequestDTO(Builder builder) {
        setPerson(builder.person);
        setPersonalDataUpdated(builder.personalDataUpdated);
        setAddressUpdated(builder.addressUpdated);
        setIdentityDocumentInfoUpdated(builder.identityDocumentInfoUpdated);
        setContectInfoUpdated(builder.contectInfoUpdated);
        setDocumentsAttach(builder.documentsAttach);
    }

    public PersonRequestDTO getPerson() {
        return person;
    }

    public void setPerson(PersonRequestDTO person) {
        this.person = person;
    }

    public Boolean getPersonalDataUpdated() {
        return personalDataUpdated;
    }

    public void setPersonalDataUpdated(Boolean personalDataUpdated) {
        this.personalDataUpdated = personalDataUpdated;
    }

    public Boolean getAddressUpdated() {
        return addressUpdated;
    }

    public void setAddressUpdated(Boolean addressUpdated) {
        this.addressUpdated = addressUpdated;
    }

    public Boolean getIdentityDocumentInfoUpdated() {
        return identityDocumentInfoUpdated;
    }

    public void setIdentityDocumentInfoUpdated(Boolean identityDocumentInfoUpdated) {
        this.identityDocumentInfoUpdated = identityDocumentInfoUpdated;
    }

    public Boolean getContectInfoUpdated() {
        return contectInfoUpdated;
    }

    public void setContectInfoUpdated(Boolean contectInfoUpdated) {
        this.contectInfoUpdated = contectInfoUpdated;
    }

    public List<DocumentAttachRequestDTO> getDocumentsAttach() {
        return documentsAttach;
    }

    public void setDocumentsAttach(List<DocumentAttachRequestDTO> documentsAttach) {
        this.documentsAttach = documentsAttach;
    }

    /**
     * Each method returns this for chaining. For example, new
     * Builder().person(p).addressUpdated(true).build() yields addressUpdated true, with the other
     * three flags and documentsAttach null.
     */
    public static final class Builder {
        private PersonRequestDTO person;
        private Boolean personalDataUpdated;
        private Boolean addressUpdated;
        private Boolean identityDocumentInfoUpdated;
        private Boolean contectInfoUpdated;
        private List<DocumentAttachRequestDTO> documentsAttach;

        public Builder person(PersonRequestDTO val) {
            person = val;
            return this;
        }

        public Builder personalDataUpdated(Boolean val) {
            personalDataUpdated = val;
            return this;
        }

        public Builder addressUpdated(Boolean val) {
            addressUpdated = val;
            return this;
        }

        public Builder identityDocumentInfoUpdated(Boolean val) {
            identityDocumentInfoUpdated = val;
            return this;
        }

        public Builder contectInfoUpdated(Boolean val) {
            contectInfoUpdated = val;
            return this;
        }

        public Builder documentsAttach(List<DocumentAttachRequestDTO> val) {
            documentsAttach = val;
            return this;
        }

        public PersonDataUpdateRequestDTO build() {
            return new PersonDataUpdateRequestDTO(this);
        }
    }
}
