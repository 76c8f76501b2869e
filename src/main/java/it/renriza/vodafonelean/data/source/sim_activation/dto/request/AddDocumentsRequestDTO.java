/*
 * Builds the request body that attaches a customer's document details to a dossier; it extends
 * BaseRequestDTO and is serialized by Gson. It nests two other request objects,
 * OfferInfoRequestDTO and MnpDetailRequestDTO, so one serialization produces a JSON object that
 * holds them as sub-objects. Callers fill a Builder with the nine values and call build(), whose
 * private constructor copies them through the public setters. Any value not set stays null.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.converter.SlashDate;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class AddDocumentsRequestDTO extends BaseRequestDTO {

    @Expose
    @SerializedName("dossierId")
    private String dossierId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("customerId")
    private Long customerId;

    /**
     * Both dates are typed as SlashDate rather than a plain string, so their JSON form is whatever
     * Gson produces for that type, not free text set by the caller.
     */
    @Expose
    @SerializedName("activationDate")
    private SlashDate activationDate;

    /**
     * The JSON key is expireDocumentDate, while the Java field, getter, setter and builder method
     * all say expirationDate. Renaming the field therefore leaves the key on the wire unchanged.
     */
    @Expose
    @SerializedName("expireDocumentDate")
    private SlashDate expirationDate;

    @Expose
    @SerializedName("documentNumber")
    private String documentNumber;

    @Expose
    @SerializedName("documentType")
    private String documentType;

    /**
     * Nested objects are serialized recursively under offerInfo and mnpDetail. With Gson's default
     * settings, a null one is left out of the JSON rather than written as null.
     */
    @Expose
    @SerializedName("offerInfo")
    private OfferInfoRequestDTO offerInfo;

    @Expose
    @SerializedName("mnpDetail")
    private MnpDetailRequestDTO mnpDetail;



    /**
     * Copies every builder value. The order of these calls has no effect, since each setter only
     * assigns its own field.
     */
    private AddDocumentsRequestDTO(Builder builder) {
        setDossierId(builder.dossierId);
        setType(builder.type);
        setCustomerId(builder.customerId);
        setActivationDate(builder.activationDate);
        setExpirationDate(builder.expirationDate);
        setDocumentNumber(builder.documentNumber);
        setDocumentType(builder.documentType);
        setOfferInfo(builder.offerInfo);
        setMnpDetail(builder.mnpDetail);
    }

    public String getDossierId() {
        return dossierId;
    }

    public void setDossierId(String dossierId) {
        this.dossierId = dossierId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public SlashDate getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(SlashDate activationDate) {
        this.activationDate = activationDate;
    }

    public SlashDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(SlashDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public OfferInfoRequestDTO getOfferInfo() {
        return offerInfo;
    }

    public void setOfferInfo(OfferInfoRequestDTO offerInfo) {
        this.offerInfo = offerInfo;
    }

    public MnpDetailRequestDTO getMnpDetail() {
        return mnpDetail;
    }

    public void setMnpDetail(MnpDetailRequestDTO mnpDetail) {
        this.mnpDetail = mnpDetail;
    }

    public static final class Builder {
        private String dossierId;
        private String type;
        private Long customerId;
        private SlashDate activationDate;
        private SlashDate expirationDate;
        private String documentNumber;
        private String documentType;
        private OfferInfoRequestDTO offerInfo;
        private MnpDetailRequestDTO mnpDetail;

        public Builder() {
        }

        public Builder dossierId(String val) {
            dossierId = val;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public Builder activationDate(SlashDate val) {
            activationDate = val;
            return this;
        }

        public Builder expirationDate(SlashDate val) {
            expirationDate = val;
            return this;
        }

        public Builder documentNumber(String val) {
            documentNumber = val;
            return this;
        }

        public Builder documentType(String val) {
            documentType = val;
            return this;
        }

        public Builder offerInfo(OfferInfoRequestDTO val) {
            offerInfo = val;
            return this;
        }

        public Builder mnpDetail(MnpDetailRequestDTO val) {
            mnpDetail = val;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values, so one builder can
         * produce several requests, and objects built earlier keep the values they were given. The
         * nested offerInfo and mnpDetail instances are shared by reference, not copied.
         */
        public AddDocumentsRequestDTO build() {
            return new AddDocumentsRequestDTO(this);
        }
    }
}
