package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class FiscalCodeResponseDTO extends BaseResponseDTO {

    /**
     * Null when the response has no "fiscalCode" key. The value is kept exactly as received, with
     * no check or formatting here.
     */
    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;


    /**
     * Get the fiscalCode.
     * @return The fiscalCode
     */
    public String getFiscalCode() {
        return fiscalCode;
    }

    /**
     * Set the fiscalCode.
     * @param fiscalCode The fiscalCode
     */
    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }
}
