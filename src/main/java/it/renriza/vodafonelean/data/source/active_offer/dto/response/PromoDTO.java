/*
 * Holds one promo entry from a JSON response, created by Gson through the no-argument constructor
 * and filled by matching each field to its @SerializedName key. The remodStatus and
 * relatedProductStatus fields keep the raw strings from the JSON. The two nested enums turn such
 * strings into constants through their getEnum lookups, which return null for any string they do
 * not know.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PromoDTO {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * promoActivationValue, promoGroupId and promoTypeId are primitive ints, so a missing key
     * reads as 0, while the two Float values below stay null when absent.
     */
    @SerializedName("promoActivationValue")
    @Expose
    private int promoActivationValue;
    @SerializedName("promoGroupId")
    @Expose
    private int promoGroupId;
    @SerializedName("promoRechargeValue")
    @Expose
    private Float promoRechargeValue;
    @SerializedName("promoRenewalValue")
    @Expose
    private Float promoRenewalValue;
    @SerializedName("promoTypeId")
    @Expose
    private int promoTypeId;
    @SerializedName("relatedPhoneNumber")
    @Expose
    private String relatedPhoneNumber;
    @SerializedName("relatedProductStatus")
    @Expose
    private String relatedProductStatus;
    @SerializedName("remodDate")
    @Expose
    private Date remodDate;
    /**
     * Kept as a plain String, so a value outside RemodStatusEnum is stored as received instead of
     * failing the read; convert with RemodStatusEnum.getEnum when a constant is needed.
     */
    @SerializedName("remodStatus")
    @Expose
    private String remodStatus;


    public enum RemodStatusEnum {
        TO_DO("TO_DO"),
        DONE("DONE");

        private String remodStatusKey;
        RemodStatusEnum(String remodStatusKey) {
            this.remodStatusKey = remodStatusKey;
        }

        /**
         * Scans every constant with a case-sensitive equals and keeps the last match; since each
         * key is distinct, at most one matches. For example getEnum("DONE") gives DONE, while
         * getEnum("done"), an unknown string or null give null instead of throwing as valueOf
         * would.
         */
        public static RemodStatusEnum getEnum(String remodStatusKey) {
            RemodStatusEnum finalRemodStatusEnum = null;
            RemodStatusEnum[] remodStatusEnums = RemodStatusEnum.values();
            for (RemodStatusEnum remodStatusEnum : remodStatusEnums) {
                if (remodStatusEnum.remodStatusKey.equals(remodStatusKey)) {
                    finalRemodStatusEnum = remodStatusEnum;
                }
            }
            return finalRemodStatusEnum;
        }
    }

    public enum RelatedProductStatusEnum {
        RW("RW"),
        RN("RN"),
        S("S");

        private  String statusKey;
        RelatedProductStatusEnum(String statusKey) {
            this.statusKey = statusKey;
        }

        /**
         * Works like RemodStatusEnum.getEnum: getEnum("RN") returns RN, and any other string,
         * including lowercase "rn" or null, returns null, so callers must handle null before
         * switching on the result.
         */
        public static RelatedProductStatusEnum getEnum(String statusKey) {
            RelatedProductStatusEnum finalRelatedProductStatusEnum = null;
            RelatedProductStatusEnum[] relatedProductStatusEnums = RelatedProductStatusEnum.values();
            for (RelatedProductStatusEnum relatedProductStatusEnum : relatedProductStatusEnums) {
                if (relatedProductStatusEnum.statusKey.equals(statusKey)) {
                    finalRelatedProductStatusEnum = relatedProductStatusEnum;
                }
            }
            return finalRelatedProductStatusEnum;
        }
    }

    /**
     * No args constructor for use in serialization
     * 
     */
    public PromoDTO() {
    }

    public String getDescription() {
        return description;
    }

    public int getPromoActivationValue() {
        return promoActivationValue;
    }

    public int getPromoGroupId() {
        return promoGroupId;
    }

    public Float getPromoRechargeValue() {
        return promoRechargeValue;
    }

    public Float getPromoRenewalValue() {
        return promoRenewalValue;
    }

    public int getPromoTypeId() {
        return promoTypeId;
    }

    public String getRelatedPhoneNumber() {
        return relatedPhoneNumber;
    }

    public String getRelatedProductStatus() {
        return relatedProductStatus;
    }

    public Date getRemodDate() {
        return remodDate;
    }

    public String getRemodStatus() {
        return remodStatus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPromoActivationValue(int promoActivationValue) {
        this.promoActivationValue = promoActivationValue;
    }

    public void setPromoGroupId(int promoGroupId) {
        this.promoGroupId = promoGroupId;
    }

    public void setPromoRechargeValue(Float promoRechargeValue) {
        this.promoRechargeValue = promoRechargeValue;
    }

    public void setPromoRenewalValue(Float promoRenewalValue) {
        this.promoRenewalValue = promoRenewalValue;
    }

    public void setPromoTypeId(int promoTypeId) {
        this.promoTypeId = promoTypeId;
    }

    public void setRelatedPhoneNumber(String relatedPhoneNumber) {
        this.relatedPhoneNumber = relatedPhoneNumber;
    }

    public void setRelatedProductStatus(String relatedProductStatus) {
        this.relatedProductStatus = relatedProductStatus;
    }

    public void setRemodDate(Date remodDate) {
        this.remodDate = remodDate;
    }

    public void setRemodStatus(String remodStatus) {
        this.remodStatus = remodStatus;
    }
}
