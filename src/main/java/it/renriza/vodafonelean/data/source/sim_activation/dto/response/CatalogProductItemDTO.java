package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a product's itemList. All fields are object types, so each is null when its key is
 * absent from the JSON.
 */
public class CatalogProductItemDTO {

    @Expose
    @SerializedName("itemId")
    private Integer itemId;
    @Expose
    @SerializedName("itemTypeDescription")
    private String itemTypeDescription;
    /**
     * CatalogProductDTO.getCanShowVoucherCode unboxes this to compare it with 3, so a null here
     * makes that check throw NullPointerException.
     */
    @Expose
    @SerializedName("itemTypeId")
    private Integer itemTypeId;
    @Expose
    @SerializedName("itemValue")
    private Float itemValue;

    /**
     * Get itemId
     * @return The itemId
     */
    public Integer getItemId() {
        return itemId;
    }

    /**
     * Get itemTypeDescription
     * @return The itemTypeDescription
     */
    public String getItemTypeDescription() {
        return itemTypeDescription;
    }

    /**
     * Get itemTypeId
     * @return The itemTypeId
     */
    public Integer getItemTypeId() {
        // May return null. Check for null or use equals before unboxing.
        return itemTypeId;
    }

    /**
     * Get itemValue
     * @return The itemValue
     */
    public Float getItemValue() {
        return this.itemValue;
    }

    /**
     * Set the itemId.
     * @param itemId The itemId
     */
    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    /**
     * Set the itemTypeDescription.
     * @param itemTypeDescription The itemTypeDescription
     */
    public void setItemTypeDescription(String itemTypeDescription) {
        this.itemTypeDescription = itemTypeDescription;
    }

    /**
     * Set the itemTypeId.
     * @param itemTypeId The itemTypeId
     */
    public void setItemTypeId(Integer itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    /**
     * Set the itemValue.
     * @param itemValue The itemValue
     */
    public void setItemValue(Float itemValue) {
        this.itemValue = itemValue;
    }
}
