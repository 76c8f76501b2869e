/*
 * Gson model of a sticker score reply, holding the recharge gift value, the retry limit and the
 * total score.
 */
package it.renriza.vodafonelean.stickers;

import com.google.gson.annotations.SerializedName;

public class StickerScoreResponse {

    /**
     * All three fields are boxed, so an absent key stays null; callers must check before unboxing.
     */
    @SerializedName("rechargeGiftValue")
    private Integer rechargeGiftValue;

    @SerializedName("maxNumberRetry")
    private Integer maxNumberRetry;

    @SerializedName("totalScore")
    private Integer totalScore;

    public Integer getMaxNumberRetry() {
        return this.maxNumberRetry;
    }

    public Integer getRechargeGiftValue() {
        return this.rechargeGiftValue;
    }

    public Integer getTotalScore() {
        return this.totalScore;
    }

}
