/*
 * Holds only the tariff plan id. As a Long, it reads back as null instead of 0 when the JSON lacks
 * "tariffPlanId".
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the TariffPlan.
 */
public class TariffPlanDTO {
    @Expose
    @SerializedName("tariffPlanId")
    private Long tariffPlanId;

    public Long getTariffPlanId() {
        return tariffPlanId;
    }
}
