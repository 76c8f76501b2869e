package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class CheckEmailResponseDTO extends BaseResponseDTO {

    /**
     * An object type, so promoId stays null when the response has no "promoId" key. Check it
     * before unboxing.
     */
    @Expose
    @SerializedName("promoId")
    private Integer promoId;


    /**
     * Get the promoId.
     * @return The promoId
     */
    public Integer getPromoId() {
        return promoId;
    }

    /**
     * Set the promoId.
     * @param promoId The promoId
     */
    public void setPromoId(Integer promoId) {
        this.promoId = promoId;
    }

}
