/*
 * Response giving a phone number and a permanent token, the latter under the same "permanentToken"
 * key that UserLoginRequestDTO sends. Each getter returns null if its key is missing.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * JSON body of the EnrichmentResponse.
 */
public class EnrichmentResponseDTO extends BaseResponseDTO {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("permanentToken")
    private String permanentToken;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPermanentToken() {
        return permanentToken;
    }
}
