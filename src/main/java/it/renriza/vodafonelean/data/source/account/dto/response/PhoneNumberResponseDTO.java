/*
 * Describes one phone number of a customer, with its status and customer type kept as plain
 * strings, so no set of allowed values is checked here. UserLoginResponseDTO holds a list of
 * these.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the PhoneNumberResponse.
 */
public class PhoneNumberResponseDTO {
    @Expose
    @SerializedName("phoneNumberStatus")
    private String phoneNumberStatus;

    @Expose
    @SerializedName("customerType")
    private String customerType;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public String getPhoneNumberStatus() {
        return phoneNumberStatus;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
