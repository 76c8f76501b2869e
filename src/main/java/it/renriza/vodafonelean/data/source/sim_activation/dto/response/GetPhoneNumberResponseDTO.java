/*
 * Response body that Gson fills with a phone number on top of the fields of BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * JSON body of the GetPhoneNumberResponse.
 */
public class GetPhoneNumberResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * The value is kept as a String, so leading zeros or a plus sign stay as they were sent.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
