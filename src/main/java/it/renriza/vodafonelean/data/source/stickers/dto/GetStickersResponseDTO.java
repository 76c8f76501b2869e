/*
 * Carries a sticker list response: a current score and a recharge number, plus a list of stickers.
 * Each sticker has its status, score, retry count, survey date, value and display data. Gson fills
 * every field from the named JSON keys. Apart from setImageUrl the types expose getters only, so a
 * parsed sticker keeps what was received except its image address.
 */
package it.renriza.vodafonelean.data.source.stickers.dto;

import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GetStickersResponseDTO extends BaseResponseDTO implements Serializable {
    @SerializedName("currentScore")
    private Integer currentScore;

    @SerializedName("rechargeNumber")
    private Integer rechargeNumber;

    @SerializedName("stickerList")
    private List<StickerDTO> stickerList;


    public Integer getCurrentScore() {
        return currentScore;
    }

    public Integer getRechargeNumber() {
        return rechargeNumber;
    }

    public List<StickerDTO> getStickerList() {
        return stickerList;
    }

    public class StickerDTO implements Serializable {
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("retryCounter")
        private Integer retryCounter;
        @SerializedName("score")
        private Integer score;
        /**
         * Gson turns the status string into a StickerStatusEnum constant, and a status it does not
         * recognise leaves this null.
         */
        @SerializedName("status")
        private StickerStatusEnum status;
        @SerializedName("stickerDescription")
        private String stickerDescription;
        @SerializedName("stickerId")
        private Integer stickerId;
        @SerializedName("stickerName")
        private String stickerName;
        /**
         * Parsed into a Date using the date settings of the Gson instance doing the parsing, so
         * the JSON date text must match how that instance is configured.
         */
        @SerializedName("surveyDate")
        private Date surveyDate;
        @SerializedName("typeId")
        private Integer typeId;
        @SerializedName("value")
        private Float value;
        @SerializedName("priority")
        private Integer priority;

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getRetryCounter() {
            return retryCounter;
        }

        public Integer getScore() {
            return score;
        }

        public StickerStatusEnum getStatus() {
            return status;
        }

        public String getStickerDescription() {
            return stickerDescription;
        }

        public Integer getStickerId() {
            return stickerId;
        }

        public String getStickerName() {
            return stickerName;
        }

        public Date getSurveyDate() {
            return surveyDate;
        }

        public Integer getTypeId() {
            return typeId;
        }

        public Float getValue() {
            return value;
        }

        /**
         * The only setter in these types; it lets code replace the image address of a parsed
         * sticker while every other field stays as received.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

}
