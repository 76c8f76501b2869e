/*
 * Request body that sends one sticker id under the stickerId key, plus any fields BaseRequestDTO
 * adds; the value is set at construction.
 */
package it.renriza.vodafonelean.data.source.stickers.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class StickerIdRequest extends BaseRequestDTO {

    public StickerIdRequest(Integer stickerId) {
        this.stickerId = stickerId;
    }

    @SerializedName("stickerId")
    private Integer stickerId;
}
