/*
 * Response body that wraps a single OfferDetailDTO under the key offerDetail beside the
 * BaseResponseDTO fields.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class OfferDetailResponseDTO extends BaseResponseDTO {

    /**
     * Null when the key is absent from the response.
     */
    @SerializedName("offerDetail")
    @Expose
    private OfferDetailDTO offerDetail;

    public OfferDetailDTO getOfferDetail() {
        return offerDetail;
    }

    public void setOfferDetail(OfferDetailDTO offerDetail) {
        this.offerDetail = offerDetail;
    }
}
