/*
 * Carries the fields for an email check request, which Gson writes to JSON under the
 * @SerializedName keys. Instances come from the nested Builder: callers chain its value methods
 * and then call build(). build() hands the builder to a private constructor, which copies every
 * builder value into the DTO through the public setters. The setters stay public, so a request can
 * still be changed after it is built.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class CheckEmailRequestDTO extends BaseRequestDTO {
    @SerializedName("inputEmail")
    @Expose
    private String inputEmail;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("surname")
    @Expose
    private String surname;
    /**
     * Gson writes this field as "fiscalcode", in lower case. CheckEndUserByFiscalcodeRequestDTO
     * uses "fiscalCode", so keep each key exactly as written when renaming the Java field.
     */
    @SerializedName("fiscalcode")
    @Expose
    private String fiscalCode;
    @SerializedName("piva")
    @Expose
    private String piva;
    /**
     * promoTypeId and flowId are boxed Integers, so they stay null when the builder never sets
     * them. With Gson's default settings, null fields are left out of the JSON.
     */
    @SerializedName("promoTypeId")
    @Expose
    private Integer promoTypeId;
    @SerializedName("flowId")
    @Expose
    private Integer flowId;

    public String getFiscalCode() {
        return fiscalCode;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public String getInputEmail() {
        return inputEmail;
    }

    public String getName() {
        return name;
    }

    public String getPiva() {
        return piva;
    }

    public Integer getPromoTypeId() {
        return promoTypeId;
    }

    public String getSurname() {
        return surname;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public void setInputEmail(String inputEmail) {
        this.inputEmail = inputEmail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPiva(String piva) {
        this.piva = piva;
    }

    public void setPromoTypeId(Integer promoTypeId) {
        this.promoTypeId = promoTypeId;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * The constructor is private, so the Builder is the way to create one. It copies fields in the
     * order they are declared, and any value the builder never set becomes null. Each build() call
     * creates a fresh object, so one Builder can produce several requests.
     */
    private CheckEmailRequestDTO(Builder builder) {
        setInputEmail(builder.inputEmail);
        setName(builder.name);
        setSurname(builder.surname);
        setFiscalCode(builder.fiscalCode);
        setPiva(builder.piva);
        setPromoTypeId(builder.promoTypeId);
        setFlowId(builder.flowId);
    }


    /**
     * The Builder holds plain copies of the DTO fields and touches no DTO until build() runs, so
     * its calls can come in any order.
     */
    public static final class Builder {
        private String inputEmail;
        private String name;
        private String surname;
        private String fiscalCode;
        private String piva;
        private Integer promoTypeId;
        private Integer flowId;

        public Builder() {
        }

        public CheckEmailRequestDTO build() {
            return new CheckEmailRequestDTO(this);
        }

        public Builder fiscalCode(String val) {
            fiscalCode = val;
            return this;
        }

        public Builder flowId(Integer val) {
            flowId = val;
            return this;
        }

        public Builder inputEmail(String val) {
            inputEmail = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder piva(String val) {
            piva = val;
            return this;
        }

        public Builder promoTypeId(Integer val) {
            promoTypeId = val;
            return this;
        }

        public Builder surname(String val) {
            surname = val;
            return this;
        }
    }
}
