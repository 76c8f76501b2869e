/*
 * Response carrying a lean flag and a phone-number status string, both read by Gson.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * JSON body of the CheckLeanNumber.
 */
public class CheckLeanNumberDTO extends BaseResponseDTO {
    /**
     * Primitive, so a reply without the key reads as false, not null.
     */
    @Expose
    @SerializedName("lean")
    private boolean lean;

    @Expose
    @SerializedName("phoneNumberStatus")
    private String phoneNumberStatus;

    public boolean isLean() {
        return lean;
    }

    public String getPhoneNumberStatus() {
        return phoneNumberStatus;
    }
}
