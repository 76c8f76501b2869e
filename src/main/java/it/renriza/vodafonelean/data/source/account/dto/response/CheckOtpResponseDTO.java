/*
 * Gson response body for an OTP check, adding one boxed Boolean to BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class CheckOtpResponseDTO extends BaseResponseDTO {

    /**
     * The JSON key isOtpConfirmed maps to the field optConfirmed. Renaming the field does not
     * change the key read from the response.
     */
    @Expose
    @SerializedName(value = "isOtpConfirmed")
    private Boolean optConfirmed;

    public Boolean getOptConfirmed() {
        return optConfirmed;
    }

    public void setOptConfirmed(Boolean optConfirmed) {
        this.optConfirmed = optConfirmed;
    }

}
