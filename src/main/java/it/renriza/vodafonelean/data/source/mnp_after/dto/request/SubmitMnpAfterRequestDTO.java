/*
 * Gathers the sixteen values of one submit request, each keyed by its @SerializedName string: an
 * OTP, Integer dealer and pdv ids, string identifiers, four SlashHourDate timestamps, two Boolean
 * flags, and a document number and type. Callers fill a Builder and call build(). The private
 * constructor copies every builder field into the new request, so the Builder is the only way
 * other classes can create one. The public getters and setters then read or change single values
 * on the built request.
 */
package it.renriza.vodafonelean.data.source.mnp_after.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.converter.SlashHourDate;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class SubmitMnpAfterRequestDTO extends BaseRequestDTO {


    /**
     * The JSON key is upper-case "OTP" while the Java field and accessors use oTP. Renaming the
     * field leaves the key unchanged, but editing the annotation changes the key that is written.
     */
    @SerializedName("OTP")
    @Expose
    private String oTP;

    /**
     * Integer rather than int, so an id never passed to the builder is null, not 0. With Gson's
     * default settings a null field is left out of the JSON instead of being written as 0.
     */
    @SerializedName("dealerId")
    @Expose
    private Integer dealerId;

    @SerializedName("pdvId")
    @Expose
    private Integer pdvId;

    @SerializedName("msisdnLean")
    @Expose
    private String msisdnLean;

    /**
     * String identifiers are stored exactly as passed; nothing here checks their format or length.
     */
    @SerializedName("iccidMNP")
    @Expose
    private String iccidMNP;

    @SerializedName("msisdnMNP")
    @Expose
    private String msisdnMNP;

    @SerializedName("oloId")
    @Expose
    private String oloId;

    @SerializedName("feaTeC")
    @Expose
    private String feaTeC;

    /**
     * Each timestamp is its own field and none is filled in automatically; one the caller never
     * sets stays null.
     */
    @SerializedName("feaTS")
    @Expose
    private SlashHourDate feaTS;

    @SerializedName("feaViewTS")
    @Expose
    private SlashHourDate feaViewTS;

    @SerializedName("mnpAssentTS")
    @Expose
    private SlashHourDate mnpAssentTS;

    @SerializedName("creditTransferTS")
    @Expose
    private SlashHourDate creditTransferTS;

    /**
     * The Boolean wrapper gives three states: true, false, or null when the builder value was
     * never set. Gson by default omits a null field.
     */
    @SerializedName("isRechargeableMNP")
    @Expose
    private Boolean isRechargeableMNP;

    @SerializedName("creditTransferAccept")
    @Expose
    private Boolean creditTransferAccept;

    /**
     * The document number and type are independent strings, and nothing here requires both to be
     * set together.
     */
    @SerializedName("documentNumber")
    @Expose
    private String documentNumber;

    @SerializedName("documentType")
    @Expose
    private String documentType;


    public Boolean getCreditTransferAccept() {
        return creditTransferAccept;
    }

    public SlashHourDate getCreditTransferTS() {
        return creditTransferTS;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public SlashHourDate getFeaTS() {
        return feaTS;
    }

    public String getFeaTeC() {
        return feaTeC;
    }

    public SlashHourDate getFeaViewTS() {
        return feaViewTS;
    }

    public String getIccidMNP() {
        return iccidMNP;
    }

    public Boolean getIsRechargeableMNP() {
        return isRechargeableMNP;
    }

    public SlashHourDate getMnpAssentTS() {
        return mnpAssentTS;
    }

    public String getMsisdnLean() {
        return msisdnLean;
    }

    public String getMsisdnMNP() {
        return msisdnMNP;
    }

    public String getOTP() {
        return oTP;
    }

    public String getOloId() {
        return oloId;
    }

    public Integer getPdvId() {
        return pdvId;
    }

    public void setCreditTransferAccept(Boolean creditTransferAccept) {
        this.creditTransferAccept = creditTransferAccept;
    }

    public void setCreditTransferTS(SlashHourDate creditTransferTS) {
        this.creditTransferTS = creditTransferTS;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setFeaTS(SlashHourDate feaTS) {
        this.feaTS = feaTS;
    }

    public void setFeaTeC(String feaTeC) {
        this.feaTeC = feaTeC;
    }

    public void setFeaViewTS(SlashHourDate feaViewTS) {
        this.feaViewTS = feaViewTS;
    }

    public void setIccidMNP(String iccidMNP) {
        this.iccidMNP = iccidMNP;
    }

    public void setIsRechargeableMNP(Boolean isRechargeableMNP) {
        this.isRechargeableMNP = isRechargeableMNP;
    }

    public void setMnpAssentTS(SlashHourDate mnpAssentTS) {
        this.mnpAssentTS = mnpAssentTS;
    }

    public void setMsisdnLean(String msisdnLean) {
        this.msisdnLean = msisdnLean;
    }

    public void setMsisdnMNP(String msisdnMNP) {
        this.msisdnMNP = msisdnMNP;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }

    public void setOloId(String oloId) {
        this.oloId = oloId;
    }

    public void setPdvId(Integer pdvId) {
        this.pdvId = pdvId;
    }

    /**
     * Copies all sixteen builder values. oTP is assigned directly while the rest go through their
     * setters; this has the same effect because every setter is a plain assignment. Logic added to
     * a setter would run for those fifteen fields only.
     */
    private SubmitMnpAfterRequestDTO(Builder builder) {
        this.oTP = builder.oTP;
        setDealerId(builder.dealerId);
        setPdvId(builder.pdvId);
        setMsisdnLean(builder.msisdnLean);
        setIccidMNP(builder.iccidMNP);
        setMsisdnMNP(builder.msisdnMNP);
        setOloId(builder.oloId);
        setFeaTeC(builder.feaTeC);
        setFeaTS(builder.feaTS);
        setFeaViewTS(builder.feaViewTS);
        setMnpAssentTS(builder.mnpAssentTS);
        setCreditTransferTS(builder.creditTransferTS);
        setIsRechargeableMNP(builder.isRechargeableMNP);
        setCreditTransferAccept(builder.creditTransferAccept);
        setDocumentNumber(builder.documentNumber);
        setDocumentType(builder.documentType);
    }

    /**
     * The fields are listed alphabetically, not in the request's order. Each fluent method stores
     * one value and returns this, so for example new Builder().oTP(code).dealerId(12).build()
     * gives a request holding those two values with the other fourteen null.
     */
    public static final class Builder {
        private Boolean creditTransferAccept;
        private SlashHourDate creditTransferTS;
        private Integer dealerId;
        private String documentNumber;
        private String documentType;
        private SlashHourDate feaTS;
        private String feaTeC;
        private SlashHourDate feaViewTS;
        private String iccidMNP;
        private Boolean isRechargeableMNP;
        private SlashHourDate mnpAssentTS;
        private String msisdnLean;
        private String msisdnMNP;
        private String oTP;
        private String oloId;
        private Integer pdvId;

        /**
         * Can be called more than once. Each call makes a new request from the builder's current
         * values, so later builder changes do not reassign fields in requests already built.
         */
        public SubmitMnpAfterRequestDTO build() {
            return new SubmitMnpAfterRequestDTO(this);
        }

        public Builder creditTransferAccept(Boolean creditTransferAccept) {
            this.creditTransferAccept = creditTransferAccept;
            return this;
        }

        public Builder creditTransferTS(SlashHourDate creditTransferTS) {
            this.creditTransferTS = creditTransferTS;
            return this;
        }

        public Builder dealerId(Integer dealerId) {
            this.dealerId = dealerId;
            return this;
        }

        public Builder documentNumber(String documentNumber) {
            this.documentNumber = documentNumber;
            return this;
        }

        public Builder documentType(String documentType) {
            this.documentType = documentType;
            return this;
        }

        public Builder feaTS(SlashHourDate feaTS) {
            this.feaTS = feaTS;
            return this;
        }

        public Builder feaTeC(String feaTeC) {
            this.feaTeC = feaTeC;
            return this;
        }

        public Builder feaViewTS(SlashHourDate feaViewTS) {
            this.feaViewTS = feaViewTS;
            return this;
        }

        public Builder iccidMNP(String iccidMNP) {
            this.iccidMNP = iccidMNP;
            return this;
        }

        public Builder isRechargeableMNP(Boolean isRechargeableMNP) {
            this.isRechargeableMNP = isRechargeableMNP;
            return this;
        }

        public Builder mnpAssentTS(SlashHourDate mnpAssentTS) {
            this.mnpAssentTS = mnpAssentTS;
            return this;
        }

        public Builder msisdnLean(String msisdnLean) {
            this.msisdnLean = msisdnLean;
            return this;
        }

        public Builder msisdnMNP(String msisdnMNP) {
            this.msisdnMNP = msisdnMNP;
            return this;
        }

        /**
         * Takes the OTP as a String, so a code with leading zeros keeps them.
         */
        public Builder oTP(String oTP) {
            this.oTP = oTP;
            return this;
        }

        public Builder oloId(String oloId) {
            this.oloId = oloId;
            return this;
        }

        public Builder pdvId(Integer pdvId) {
            this.pdvId = pdvId;
            return this;
        }
    }
}
