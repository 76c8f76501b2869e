/*
 * Response holding the balance from the reply as a Double.
 */
package it.renriza.vodafonelean.data.source.sim.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

/**
 * JSON body of the GetResidualCreditResponse.
 */
public class GetResidualCreditResponseDTO extends BaseResponseDTO {
    /**
     * Boxed, so a missing balance reads as null rather than 0.0.
     */
    @Expose
    @SerializedName("balance")
    private Double balance;

    public Double getBalance() {
        return balance;
    }
}
