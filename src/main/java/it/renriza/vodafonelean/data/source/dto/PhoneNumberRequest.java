/*
 * Gson-serialized request body whose only payload is the phone number given to the constructor,
 * written under the JSON key phoneNumber.
 */
package it.renriza.vodafonelean.data.source.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * This class provides the phone number
 */
public class PhoneNumberRequest extends BaseRequestDTO {

    @SerializedName("phoneNumber")
    private String phoneNumber;

    public PhoneNumberRequest (String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
