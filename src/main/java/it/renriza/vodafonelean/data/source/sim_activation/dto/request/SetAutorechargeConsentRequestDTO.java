/*
 * Request carrying only a customerId, set once in the constructor. The class has no getter or
 * setter, so Gson reads the field by reflection when serializing.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class SetAutorechargeConsentRequestDTO extends BaseRequestDTO {
    @SerializedName("customerId")
    @Expose
    private Integer customerId;

    public SetAutorechargeConsentRequestDTO(Integer customerId) {
        this.customerId = customerId;
    }
}
