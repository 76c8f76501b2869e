/*
 * Request body recording a customer's answers to four consent questions, identified by customer id
 * and phone number. Each answer is a boxed Boolean, so it can be true, false, or null when the
 * builder never set it. With Gson's default settings a null answer is left out of the JSON instead
 * of being sent as false. The builder holds the six values, and build() copies them into a new
 * request.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class SetCustomerConsentDTO extends BaseRequestDTO {
    /**
     * General consent flag. The three fields whose names end in Assent hold separate answers, and
     * none of them is derived from this one.
     */
    @Expose
    @SerializedName("customerConsent")
    private Boolean customerConsent;
    @Expose
    @SerializedName("customerGpsAssent")
    private Boolean customerGpsAssent;
    @Expose
    @SerializedName("customerHabitsAssent")
    private Boolean customerHabitsAssent;
    /**
     * This is a boxed Long, so an id that was never set stays null instead of defaulting to 0.
     */
    @Expose
    @SerializedName("customerId")
    private Long customerId;
    @Expose
    @SerializedName("customerThirdPartiesAssent")
    private Boolean customerThirdPartiesAssent;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public Boolean getCustomerConsent() {
        return customerConsent;
    }

    public Boolean getCustomerGpsAssent() {
        return customerGpsAssent;
    }

    public Boolean getCustomerHabitsAssent() {
        return customerHabitsAssent;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public Boolean getCustomerThirdPartiesAssent() {
        return customerThirdPartiesAssent;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCustomerConsent(Boolean customerConsent) {
        this.customerConsent = customerConsent;
    }

    public void setCustomerGpsAssent(Boolean customerGpsAssent) {
        this.customerGpsAssent = customerGpsAssent;
    }

    public void setCustomerHabitsAssent(Boolean customerHabitsAssent) {
        this.customerHabitsAssent = customerHabitsAssent;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerThirdPartiesAssent(Boolean customerThirdPartiesAssent) {
        this.customerThirdPartiesAssent = customerThirdPartiesAssent;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The order of these setter calls does not matter, because each one writes a different field
     * and none reads another field during construction.
     */
    private SetCustomerConsentDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setCustomerId(builder.customerId);
        setCustomerConsent(builder.customerConsent);
        setCustomerHabitsAssent(builder.customerHabitsAssent);
        setCustomerGpsAssent(builder.customerGpsAssent);
        setCustomerThirdPartiesAssent(builder.customerThirdPartiesAssent);
    }
    
    /**
     * Each method other than build() stores one value and returns this. For example, new
     * Builder().customerId(42L).customerConsent(true).build() gives a request with those two
     * values set and the other four null.
     */
    public static final class Builder {
        private Boolean customerConsent;
        private Boolean customerGpsAssent;
        private Boolean customerHabitsAssent;
        private Long customerId;
        private Boolean customerThirdPartiesAssent;
        private String phoneNumber;
        
        /**
         * Can be called more than once; each call makes a separate request from the builder's
         * current values.
         */
        public SetCustomerConsentDTO build() {
            return new SetCustomerConsentDTO(this);
        }
        
        public Builder customerConsent(Boolean val) {
            this.customerConsent = val;
            return this;
        }
        
        public Builder customerGpsAssent(Boolean val) {
            this.customerGpsAssent = val;
            return this;
        }
        
        public Builder customerHabitsAssent(Boolean val) {
            this.customerHabitsAssent = val;
            return this;
        }
        
        public Builder customerId(Long val) {
            this.customerId = val;
            return this;
        }
        
        public Builder customerThirdPartiesAssent(Boolean val) {
            this.customerThirdPartiesAssent = val;
            return this;
        }
        
        public Builder phoneNumber(String val) {
            this.phoneNumber = val;
            return this;
        }
    }
}
