/*
 * Describes one cost row of a roaming response as Gson reads it; RoamingResultDTO.getCostList
 * copies each field into an OfferProduct, putting amount into the product id. Every field is boxed
 * or a String, so a missing key reads as null.
 */
package it.renriza.vodafonelean.data.source.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON model.
 */
public class CostItem {
    /**
     * A Long, so an absent amount stays null rather than 0; RoamingResultDTO passes it straight to
     * setProductId.
     */
    @Expose
    @SerializedName("amount")
    private Long amount;

    @Expose
    @SerializedName("productName")
    private String productName;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("reserved")
    private String reserved;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("extra")
    private String extra;

    public Long getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public String getReserved() {
        return reserved;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }
}
