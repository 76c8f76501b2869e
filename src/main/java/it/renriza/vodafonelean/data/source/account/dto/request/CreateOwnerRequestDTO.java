/*
 * Request body that places a UserLoginRequestDTO and a CustomerDataDTO beside a phone number and
 * an addAccount flag. Gson writes the two nested objects as JSON objects under accountInfo and
 * customerData. Builder collects the four values, and build() hands them to the private
 * constructor, which stores them through the setters. Only object references are assigned, never
 * copies, so a nested DTO changed after build() is also changed inside the request.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class CreateOwnerRequestDTO extends BaseRequestDTO {
    
    @Expose
    @SerializedName("accountInfo")
    private UserLoginRequestDTO accountInfo;
    /**
     * This is a boxed Boolean, so a builder that never calls addAccount() leaves it null, and Gson
     * by default omits it instead of sending false.
     */
    @Expose
    @SerializedName("addAccount")
    private Boolean addAccount;
    @Expose
    @SerializedName("customerData")
    private CustomerDataDTO customerData;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    
    public UserLoginRequestDTO getAccountInfo() {
        return accountInfo;
    }
    
    public Boolean getAddAccount() {
        return addAccount;
    }
    
    public CustomerDataDTO getCustomerData() {
        return customerData;
    }
    
    public String getPhoneNumber() {
        return phoneNumber;
    }
    
    public void setAccountInfo(UserLoginRequestDTO accountInfo) {
        this.accountInfo = accountInfo;
    }
    
    public void setAddAccount(Boolean addAccount) {
        this.addAccount = addAccount;
    }
    
    public void setCustomerData(CustomerDataDTO customerData) {
        this.customerData = customerData;
    }
    
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    
    /**
     * Copies the builder's values one at a time. The setters are plain assignments, so nothing is
     * validated and null is accepted for every field.
     */
    private CreateOwnerRequestDTO(Builder builder) {
        setAddAccount(builder.addAccount);
        setPhoneNumber(builder.phoneNumber);
        setCustomerData(builder.customerData);
        setAccountInfo(builder.accountInfo);
    }
    
    /**
     * Each method other than build() returns the same Builder instance, so calls can be chained,
     * and the last value given for a field is the one kept.
     */
    public static final class Builder {
        private UserLoginRequestDTO accountInfo;
        private Boolean addAccount;
        private CustomerDataDTO customerData;
        private String phoneNumber;
        
        public Builder accountInfo(UserLoginRequestDTO accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }
        
        public Builder addAccount(Boolean addAccount) {
            this.addAccount = addAccount;
            return this;
        }
        
        public CreateOwnerRequestDTO build() {
            return new CreateOwnerRequestDTO(this);
        }
        
        public Builder customerData(CustomerDataDTO customerData) {
            this.customerData = customerData;
            return this;
        }
        
        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
    }
}
