/*
 * Request body pairing a phone number with a new ICCID, the identifier of the SIM to be checked.
 * Objects are made only through Builder. Each build() call returns a new object holding the
 * builder's current values, so one builder can produce several requests.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class CheckSubstituteSimRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("newIccid")
    private String newIccid;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public String getNewIccid() {
        return newIccid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setNewIccid(String newIccid) {
        this.newIccid = newIccid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Java implicitly runs BaseRequestDTO's no-argument constructor first. The two setters write
     * separate fields, so their order has no effect.
     */
    private CheckSubstituteSimRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setNewIccid(builder.newIccid);
    }
    
    public static final class Builder {
        private String newIccid;
        private String phoneNumber;
    
        public CheckSubstituteSimRequestDTO build() {
            return new CheckSubstituteSimRequestDTO(this);
        }
        
        public Builder newIccid(String val) {
            this.newIccid = val;
            return this;
        }
        
        public Builder phoneNumber(String val) {
            this.phoneNumber = val;
            return this;
        }
    }
}
