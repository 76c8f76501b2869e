/*
 * Carries three values read back from an operation-cost check: the cost, a paid flag and a
 * residual credit, each under a JSON key that matches its field name.
 */
package it.renriza.vodafonelean.data.source.mnp_after.dto.response;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class VerifyOperationCostResponseDTO extends BaseRequestDTO {

    /**
     * This constructor is the only way to set the fields in code, since there are no setters; the
     * boxed types let any of the three be null.
     */
    public VerifyOperationCostResponseDTO(Double operationCost, Boolean hasPayed, Double residualCredit) {
        this.operationCost = operationCost;
        this.hasPayed = hasPayed;
        this.residualCredit = residualCredit;
    }

    @SerializedName("operationCost")
    private Double operationCost;

    @SerializedName("hasPayed")
    private Boolean hasPayed;

    @SerializedName("residualCredit")
    private Double residualCredit;

    /**
     * Returns the hasPayed field even though the getter's name differs from both the field and the
     * JSON key, so search for hasPayed when tracing the value.
     */
    public Boolean getHasPayid() {
        return hasPayed;
    }

    public Double getOperationCost(){
        return operationCost;
    }

    public Double getResidualCredit() {
        return residualCredit;
    }
}
