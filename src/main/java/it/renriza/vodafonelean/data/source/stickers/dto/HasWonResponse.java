/*
 * Wraps a win result read from the hasWon JSON key; the boxed Boolean stays null when that key is
 * missing.
 */
package it.renriza.vodafonelean.data.source.stickers.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

public class HasWonResponse extends BaseResponseDTO {
    @SerializedName("hasWon")
    private Boolean hasWon;

    public Boolean getHasWon() {
        return hasWon;
    }
}
