/*
 * Read-only pair of operation id and operation name, mapped from the "operationId" and
 * "operationName" keys. Either getter returns null when its key is missing.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the Operation.
 */
public class OperationDTO {
    @Expose
    @SerializedName("operationId")
    private String operationId;

    @Expose
    @SerializedName("operationName")
    private String operationName;

    public String getOperationId() {
        return operationId;
    }

    public String getOperationName() {
        return operationName;
    }
}
