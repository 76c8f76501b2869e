/*
 * Holds a JSON response body that Gson fills by reflection: the fields of BaseResponseDTO plus
 * three nested objects read from the keys activeOffer, otherProducts and simInfo.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class CatalogInfoActivationResponseDTO extends BaseResponseDTO {

    /**
     * Each nested section is null when its key is missing from the JSON, so callers of
     * getActiveOffer, getOtherProducts or getSimInfo must check for null before reading into it.
     */
    @SerializedName("activeOffer")
    @Expose
    private ActiveOfferDTO activeOffer;
    @SerializedName("otherProducts")
    @Expose
    private OtherProductsDTO otherProducts;
    @SerializedName("simInfo")
    @Expose
    private SimInfoDTO simInfo;

    public ActiveOfferDTO getActiveOffer() {
        return activeOffer;
    }

    public OtherProductsDTO getOtherProducts() {
        return otherProducts;
    }

    public SimInfoDTO getSimInfo() {
        return simInfo;
    }

    public void setActiveOffer(ActiveOfferDTO activeOffer) {
        this.activeOffer = activeOffer;
    }

    public void setOtherProducts(OtherProductsDTO otherProducts) {
        this.otherProducts = otherProducts;
    }

    public void setSimInfo(SimInfoDTO simInfo) {
        this.simInfo = simInfo;
    }
}
