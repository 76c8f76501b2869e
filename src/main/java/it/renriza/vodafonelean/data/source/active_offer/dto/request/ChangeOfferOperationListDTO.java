/*
 * Holds an operation id and name under the same two keys as OperationDTO, with getters only. With
 * no setters or builder, its values come from deserialization.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the ChangeOfferOperationList.
 */
public class ChangeOfferOperationListDTO {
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
