/*
 * Holds a product's roaming threshold as Gson parses it: id, name, numeric threshold and the
 * threshold's unit as text. Every field is a reference type, so each one is null when its key is
 * missing.
 */
package it.renriza.vodafonelean.data.source.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductThreshold {

    @SerializedName("productId")
    @Expose
    private Long productId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("roamingThreshold")
    @Expose
    private Double roamingThreshold;
    @SerializedName("thresholdUnit")
    @Expose
    private String thresholdUnit;

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Double getRoamingThreshold() {
        return roamingThreshold;
    }

    public String getThresholdUnit() {
        return thresholdUnit;
    }

}
