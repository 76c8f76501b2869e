/*
 * Response body carrying a list of OfferListDTO summaries under the key offerList, beside the
 * BaseResponseDTO fields.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.util.List;

public class OfferListResponseDTO extends BaseResponseDTO {

    /**
     * Explicitly null, so a response without offerList yields null rather than an empty list;
     * check before iterating.
     */
    @SerializedName("offerList")
    @Expose
    private List<OfferListDTO> offerList = null;

    public List<OfferListDTO> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<OfferListDTO> offerList) {
        this.offerList = offerList;
    }
}
