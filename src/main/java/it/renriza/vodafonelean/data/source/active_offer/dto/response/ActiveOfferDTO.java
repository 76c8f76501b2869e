/*
 * Groups a tariff plan with a list of products as read from the JSON. Each getter returns the
 * deserialized object or list itself, or null when its key is absent.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * JSON body of the ActiveOffer.
 */
public class ActiveOfferDTO {
    @Expose
    @SerializedName("tariffPlan")
    private TariffPlanDTO tariffPlan;

    @Expose
    @SerializedName("productList")
    private List<ProductListDTO> productList;

    public TariffPlanDTO getTariffPlan() {
        return tariffPlan;
    }

    public List<ProductListDTO> getProductList() {
        return productList;
    }
}
