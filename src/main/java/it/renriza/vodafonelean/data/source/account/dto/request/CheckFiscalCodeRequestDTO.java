/*
 * Request body carrying a customer id and a fiscal code, which Gson writes under the names given
 * in @SerializedName. Instances come only from Builder.build(), which copies both builder fields
 * into the new object through the public setters. A field left unset on the builder stays null,
 * and with Gson's default settings a null field is left out of the JSON.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class CheckFiscalCodeRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("customerId")
    private Long customerId;
    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;

    public Long getCustomerId() {
        return customerId;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    /**
     * The builder is not passed to BaseRequestDTO, so Java calls the parent's no-argument
     * constructor before these two setter calls run.
     */
    private CheckFiscalCodeRequestDTO(Builder builder) {
        setCustomerId(builder.customerId);
        setFiscalCode(builder.fiscalCode);
    }
    
    public static final class Builder {
        private Long customerId;
        private String fiscalCode;
    
        public CheckFiscalCodeRequestDTO build() {
            return new CheckFiscalCodeRequestDTO(this);
        }
        
        public Builder customerId(Long val) {
            this.customerId = val;
            return this;
        }
        
        public Builder fiscalCode(String val) {
            this.fiscalCode = val;
            return this;
        }
    }
}
