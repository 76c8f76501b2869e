/*
 * Gson response body for a fiscal code check. It adds the fiscalCodeStatus string to
 * BaseResponseDTO.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class CheckFiscalCodeResponseDTO extends BaseResponseDTO {

    @Expose
    @SerializedName(value = "fiscalCodeStatus")
    private String fiscalCodeStatus;

    public String getFiscalCodeStatus() {
        return fiscalCodeStatus;
    }

    public void setFiscalCodeStatus(String fiscalCodeStatus) {
        this.fiscalCodeStatus = fiscalCodeStatus;
    }

}
