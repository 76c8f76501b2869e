/*
 * Roaming reply that adds an optional product threshold and a list of per-location results to the
 * base response fields. Both stay null when their keys are absent.
 */
package it.renriza.vodafonelean.data.source.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.offer.OfferPrice;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class RoamingResponseDTO extends BaseResponseDTO {

    @SerializedName("productThreshold")
    @Expose
    private ProductThreshold productThreshold = null;
    @SerializedName("roamingResultList")
    @Expose
    private List<RoamingResultDTO> roamingResultList = null;

    /**
     * Maps the threshold onto the generic OfferPrice: product id becomes id, product name becomes
     * code, threshold becomes amount and unit becomes label. It returns null when no threshold was
     * parsed. Example: productId 7, productName X, roamingThreshold 2.5 and thresholdUnit MB give
     * a price with id 7, code X, amount 2.5 and label MB.
     */
    public OfferPrice toRoamingThreshold() {
        OfferPrice price = null;
        if (productThreshold != null) {
            OfferPrice.OfferPriceBuilder builder = new OfferPrice.OfferPriceBuilder();
            builder.setId(productThreshold.getProductId());
            builder.setCode(productThreshold.getProductName());
            builder.setAmount(productThreshold.getRoamingThreshold());
            builder.setLabel(productThreshold.getThresholdUnit());
            price = builder.build();
        }
        return price;
    }

    /**
     * Returns the parsed list itself, which is null when the key was absent.
     */
    public List<RoamingResultDTO> getRoamingResultList() {
        return roamingResultList;
    }

}
