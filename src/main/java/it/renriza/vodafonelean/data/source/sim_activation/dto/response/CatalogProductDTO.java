package it.renriza.vodafonelean.data.source.sim_activation.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;

import java.util.List;

/**
 * One catalog product as read by Gson from a catalog response. Every field except isTryBuy is an
 * object type, so a key missing from the JSON leaves it null. isTryBuy falls back to false
 * instead, so callers cannot tell an absent flag from a false one.
 */
public class CatalogProductDTO {

    @Expose
    @SerializedName("bundleId")
    private String bundleId;
    @Expose
    @SerializedName("catalogEndVisibilityDate")
    private String catalogEndVisibilityDate;
    @Expose
    @SerializedName("catalogStartVisibilityDate")
    private String catalogStartVisibilityDate;
    @Expose
    @SerializedName("isTryBuy")
    private boolean isTryBuy;
    /**
     * Null when the response has no itemList. getCanShowVoucherCode checks for that before
     * looping.
     */
    @Expose
    @SerializedName("itemList")
    private List<CatalogProductItemDTO> itemList;
    @Expose
    @SerializedName("parameterId")
    private Integer parameterId;
    @Expose
    @SerializedName("parameterName")
    private String parameterName;
    @Expose
    @SerializedName("parameterType")
    private String parameterType;
    @Expose
    @SerializedName("popupFlag")
    private String popupFlag;
    /**
     * The cost fields are Float, so a missing value arrives as null and must be checked before it
     * is unboxed in arithmetic.
     */
    @Expose
    @SerializedName("productActivationCost")
    private Float productActivationCost;
    @Expose
    @SerializedName("productCategoryId")
    private Integer productCategoryId;
    @Expose
    @SerializedName("productCategoryName")
    private String productCategoryName;
    @Expose
    @SerializedName("productCategoryOrder")
    private Integer productCategoryOrder;
    @Expose
    @SerializedName("productChangeOfferCost")
    private Float productChangeOfferCost;
    @Expose
    @SerializedName("productChannelGroupId")
    private Integer productChannelGroupId;
    @Expose
    @SerializedName("productDescription")
    private String productDescription;
    @Expose
    @SerializedName("productDiscountActivationCost")
    private Float productDiscountActivationCost;
    @Expose
    @SerializedName("productExpirationDate")
    private String productExpirationDate;
    @Expose
    @SerializedName("productId")
    private Integer productId;
    @Expose
    @SerializedName("productName")
    private String productName;
    @Expose
    @SerializedName("productOperationId")
    private String productOperationId;
    @Expose
    @SerializedName("productOperationName")
    private String productOperationName;
    @Expose
    @SerializedName("productOperationParameterType")
    private String productOperationParameterType;
    @Expose
    @SerializedName("productOperationSendSms")
    private String productOperationSendSms;
    @Expose
    @SerializedName("productOperationTargetSatus")
    private String productOperationTargetSatus;
    @Expose
    @SerializedName("productRenewalCost")
    private Float productRenewalCost;
    @Expose
    @SerializedName("productRenewalFrequency")
    private Integer productRenewalFrequency;
    @Expose
    @SerializedName("productRenewalNotificationDays")
    private Integer productRenewalNotificationDays;
    @Expose
    @SerializedName("productRenewalPriority")
    private Integer productRenewalPriority;
    @Expose
    @SerializedName("productTryCost")
    private Float productTryCost;
    @Expose
    @SerializedName("productTryNumber")
    private Integer productTryNumber;
    @Expose
    @SerializedName("productType")
    private String productType;
    @Expose
    @SerializedName("promoGroupId")
    private Integer promoGroupId;
    /**
     * May be null. Both promo lookups treat a null list as having no match.
     */
    @Expose
    @SerializedName("promoList")
    private List<PromoDTO> promoList;
    @Expose
    @SerializedName("restrictedViewProduct")
    private String restrictedViewProduct;
    @Expose
    @SerializedName("tryBuyProductId")
    private Integer tryBuyProductId;


    /**
     * Find the first promo in promoList with the given promoTypeId.
     * @param promoTypeId The promo type to look for
     * @return The matching promo, or null if none is found
     */
    public PromoDTO checkInPromoListIfPresentPromoTypeId(int promoTypeId) {

        // A null list and null entries are skipped. The first match in list order wins, so if
        // several promos share a promoTypeId, later ones are never returned.
        if (promoList != null) {
            for (PromoDTO promo : promoList) {
                if (promo != null && promo.getPromoTypeId() == promoTypeId) {
                    return promo;
                }
            }
        }
        // Reached for a null list, an empty list or no match alike, so a null result does not tell
        // these cases apart.
        return null;
    }

    /**
     * Get the bundleId.
     * @return The bundleId.
     */
    public String getBundleId() {
        return bundleId;
    }


    /**
     * Tell whether any item of the product has item type id 3.
     * @return TRUE if such an item is present, FALSE otherwise
     */
    public Boolean getCanShowVoucherCode() {

        // A null or empty itemList gives FALSE. The result is never null even though the return
        // type is Boolean.
        if (itemList != null) {
            for(CatalogProductItemDTO item : itemList) {
                // getItemTypeId() is unboxed for the comparison, so a non-null item whose
                // itemTypeId is null throws NullPointerException. Only the value 3 counts, and the
                // first matching item ends the loop.
                if((item != null) && (item.getItemTypeId() == 3)) {
                    return Boolean.TRUE;
                }
            }
        }

        return Boolean.FALSE;
    }

    /**
     * Get catalogEndVisibilityDate.
     * @return The catalogEndVisibilityDate.
     */
    public String getCatalogEndVisibilityDate() {
        return catalogEndVisibilityDate;
    }

    /**
     * Get catalogStartVisibilityDate.
     * @return The catalogStartVisibilityDate.
     */
    public String getCatalogStartVisibilityDate() {
        return catalogStartVisibilityDate;
    }

    /**
     * Get the list of items.
     * @return The itemList.
     */
    public List<CatalogProductItemDTO> getItemList() {
        // Returns the stored list itself, not a copy, so changes made through it alter this
        // product and the result of getCanShowVoucherCode.
        return itemList;
    }

    /**
     * Get parameterId.
     * @return The parameterId.
     */
    public Integer getParameterId() {
        return parameterId;
    }

    /**
     * Get parameterName.
     * @return The parameterName.
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * Get parameterType.
     * @return The parameterType.
     */
    public String getParameterType() {
        return parameterType;
    }

    /**
     * Get popupFlag.
     * @return The popupFlag.
     */
    public String getPopupFlag() {
        return popupFlag;
    }

    /**
     * Get productActivationCost.
     * @return The productActivationCost.
     */
    public Float getProductActivationCost() {
        return productActivationCost;
    }

    /**
     * Get productCategoryId.
     * @return The productCategoryId.
     */
    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    /**
     * Get productCategoryName
     * @return The productCategoryName
     */
    public String getProductCategoryName() {
        return productCategoryName;
    }

    /**
     * Get productCategoryOrder
     * @return The productCategoryOrder
     */
    public Integer getProductCategoryOrder() {
        return productCategoryOrder;
    }

    /**
     * Get productChangeOfferCost
     * @return The productChangeOfferCost
     */
    public Float getProductChangeOfferCost() {
        return productChangeOfferCost;
    }

    /**
     * Get productChannelGroupId
     * @return The productChannelGroupId
     */
    public Integer getProductChannelGroupId() {
        return productChannelGroupId;
    }

    /**
     * Get productDescription
     * @return The productDescription
     */
    public String getProductDescription() {
        return productDescription;
    }

    /**
     * Get productDiscountActivationCost
     * @return The productDiscountActivationCost
     */
    public Float getProductDiscountActivationCost() {
        return productDiscountActivationCost;
    }

    /**
     * Get productExpirationDate
     * @return The productExpirationDate
     */
    public String getProductExpirationDate() {
        return productExpirationDate;
    }

    /**
     * Get productId
     * @return The productId
     */
    public Integer getProductId() {
        return productId;
    }

    /**
     * Get productName
     * @return The productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Get productOperationId
     * @return The productOperationId
     */
    public String getProductOperationId() {
        return productOperationId;
    }

    /**
     * Get productOperationName
     * @return The productOperationName
     */
    public String getProductOperationName() {
        return productOperationName;
    }

    /**
     * Get productOperationParameterType
     * @return The productOperationParameterType
     */
    public String getProductOperationParameterType() {
        return productOperationParameterType;
    }

    /**
     * Get productOperationSendSms
     * @return The productOperationSendSms
     */
    public String getProductOperationSendSms() {
        return productOperationSendSms;
    }

    /**
     * Get productOperationTargetSatus
     * @return The productOperationTargetSatus
     */
    public String getProductOperationTargetSatus() {
        return productOperationTargetSatus;
    }

    /**
     * Get productRenewalCost
     * @return The productRenewalCost
     */
    public Float getProductRenewalCost() {
        return productRenewalCost;
    }

    /**
     * Get productRenewalFrequency
     * @return The productRenewalFrequency
     */
    public Integer getProductRenewalFrequency() {
        return productRenewalFrequency;
    }

    /**
     * Get productRenewalNotificationDays
     * @return The productRenewalNotificationDays
     */
    public Integer getProductRenewalNotificationDays() {
        return productRenewalNotificationDays;
    }

    /**
     * Get productRenewalPriority
     * @return The productRenewalPriority
     */
    public Integer getProductRenewalPriority() {
        return productRenewalPriority;
    }

    /**
     * Get productTryCost
     * @return The productTryCost
     */
    public Float getProductTryCost() {
        return productTryCost;
    }

    /**
     * Get productTryNumber
     * @return The productTryNumber
     */
    public Integer getProductTryNumber() {
        return productTryNumber;
    }

    /**
     * Get productType
     * @return The productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Get the PromoDTO based on its promoTypeId.
     * @param promoTypeId Identifier used to retrieve a particular promo
     * @return PromoDTO the promo object with the given promoTypeId, or null
     */
    public PromoDTO getPromoByTypeId(int promoTypeId) {
        // Same scan as checkInPromoListIfPresentPromoTypeId. A null list and null entries are
        // skipped, and the first promo in list order with a matching type is returned.
        if (promoList != null) {
            for(PromoDTO promo : promoList) {
                if ((promo != null) && (promo.getPromoTypeId() == promoTypeId)) {
                    return promo;
                }
            }
        }
        return null;
    }

    /**
     * Get promoGroupId
     * @return The promoGroupId
     */
    public Integer getPromoGroupId() {
        return promoGroupId;
    }

    /**
     * Get promoList.
     * @return The promoList.
     */
    public List<PromoDTO> getPromoList() {
        // Returns the stored list itself, not a copy, so changes made through it affect both promo
        // lookups.
        return promoList;
    }

    /**
     * Get restrictedViewProduct
     * @return The restrictedViewProduct
     */
    public String getRestrictedViewProduct() {
        return restrictedViewProduct;
    }

    /**
     * Get tryBuyProductId
     * @return The tryBuyProductId
     */
    public Integer getTryBuyProductId() {
        return tryBuyProductId;
    }

    /**
     * Get isTryBuy.
     * @return The isTryBuy.
     */
    public boolean isIsTryBuy() {
        // Returns false when the response carried no isTryBuy key, because the field is a
        // primitive.
        return isTryBuy;
    }

    /**
     * Set the bundleId.
     * @param bundleId The bundleId.
     */
    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * Set the catalogEndVisibilityDate.
     * @param catalogEndVisibilityDate The catalogEndVisibilityDate.
     */
    public void setCatalogEndVisibilityDate(String catalogEndVisibilityDate) {
        this.catalogEndVisibilityDate = catalogEndVisibilityDate;
    }

    /**
     * Set the catalogStartVisibilityDate.
     * @param catalogStartVisibilityDate The catalogStartVisibilityDate.
     */
    public void setCatalogStartVisibilityDate(String catalogStartVisibilityDate) {
        this.catalogStartVisibilityDate = catalogStartVisibilityDate;
    }

    /**
     * Set isTryBuy.
     * @param isTryBuy The isTryBuy.
     */
    public void setIsTryBuy(boolean isTryBuy) {
        this.isTryBuy = isTryBuy;
    }

    /**
     * Set the list of items.
     * @param itemList The itemList.
     */
    public void setItemList(List<CatalogProductItemDTO> itemList) {
        // Stores the reference it is given, so later changes to that list show through getItemList
        // and getCanShowVoucherCode.
        this.itemList = itemList;
    }

    /**
     * Set the parameterId.
     * @param parameterId The parameterId.
     */
    public void setParameterId(Integer parameterId) {
        this.parameterId = parameterId;
    }

    /**
     * Set the parameterName.
     * @param parameterName The parameterName.
     */
    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * Set the parameterType.
     * @param parameterType The parameterType.
     */
    public void setParameterType(String parameterType) {
        this.parameterType = parameterType;
    }

    /**
     * Set the popupFlag.
     * @param popupFlag The popupFlag.
     */
    public void setPopupFlag(String popupFlag) {
        this.popupFlag = popupFlag;
    }

    /**
     * Set the productActivationCost.
     * @param productActivationCost The productActivationCost
     */
    public void setProductActivationCost(Float productActivationCost) {
        this.productActivationCost = productActivationCost;
    }

    /**
     * Set the productCategoryId.
     * @param productCategoryId The productCategoryId
     */
    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    /**
     * Set the productCategoryName.
     * @param productCategoryName The productCategoryName
     */
    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    /**
     * Set the productCategoryOrder.
     * @param productCategoryOrder The productCategoryOrder
     */
    public void setProductCategoryOrder(Integer productCategoryOrder) {
        this.productCategoryOrder = productCategoryOrder;
    }

    /**
     * Set the productChangeOfferCost.
     * @param productChangeOfferCost The productChangeOfferCost
     */
    public void setProductChangeOfferCost(Float productChangeOfferCost) {
        this.productChangeOfferCost = productChangeOfferCost;
    }

    /**
     * Set the productChannelGroupId.
     * @param productChannelGroupId The productChannelGroupId
     */
    public void setProductChannelGroupId(Integer productChannelGroupId) {
        this.productChannelGroupId = productChannelGroupId;
    }

    /**
     * Set the productDescription.
     * @param productDescription The productDescription
     */
    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * Set the productDiscountActivationCost.
     * @param productDiscountActivationCost The productDiscountActivationCost
     */
    public void setProductDiscountActivationCost(Float productDiscountActivationCost) {
        this.productDiscountActivationCost = productDiscountActivationCost;
    }

    /**
     * Set the productExpirationDate.
     * @param productExpirationDate The productExpirationDate
     */
    public void setProductExpirationDate(String productExpirationDate) {
        this.productExpirationDate = productExpirationDate;
    }

    /**
     * Set the productId.
     * @param productId The productId
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Set the productName.
     * @param productName The productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Set the productOperationId.
     * @param productOperationId The productOperationId
     */
    public void setProductOperationId(String productOperationId) {
        this.productOperationId = productOperationId;
    }

    /**
     * Set the productOperationName.
     * @param productOperationName The productOperationName
     */
    public void setProductOperationName(String productOperationName) {
        this.productOperationName = productOperationName;
    }

    /**
     * Set the productOperationParameterType.
     * @param productOperationParameterType The productOperationParameterType
     */
    public void setProductOperationParameterType(String productOperationParameterType) {
        this.productOperationParameterType = productOperationParameterType;
    }

    /**
     * Set the productOperationSendSms.
     * @param productOperationSendSms The productOperationSendSms
     */
    public void setProductOperationSendSms(String productOperationSendSms) {
        this.productOperationSendSms = productOperationSendSms;
    }

    /**
     * Set the productOperationTargetSatus.
     * @param productOperationTargetSatus The productOperationTargetSatus
     */
    public void setProductOperationTargetSatus(String productOperationTargetSatus) {
        this.productOperationTargetSatus = productOperationTargetSatus;
    }

    /**
     * Set the productRenewalCost.
     * @param productRenewalCost The productRenewalCost
     */
    public void setProductRenewalCost(Float productRenewalCost) {
        this.productRenewalCost = productRenewalCost;
    }

    /**
     * Set the productRenewalFrequency.
     * @param productRenewalFrequency The productRenewalFrequency
     */
    public void setProductRenewalFrequency(Integer productRenewalFrequency) {
        this.productRenewalFrequency = productRenewalFrequency;
    }

    /**
     * Set the productRenewalNotificationDays.
     * @param productRenewalNotificationDays The productRenewalNotificationDays
     */
    public void setProductRenewalNotificationDays(Integer productRenewalNotificationDays) {
        this.productRenewalNotificationDays = productRenewalNotificationDays;
    }

    /**
     * Set the productRenewalPriority.
     * @param productRenewalPriority The productRenewalPriority
     */
    public void setProductRenewalPriority(Integer productRenewalPriority) {
        this.productRenewalPriority = productRenewalPriority;
    }

    /**
     * Set the productTryCost.
     * @param productTryCost The productTryCost
     */
    public void setProductTryCost(Float productTryCost) {
        this.productTryCost = productTryCost;
    }

    /**
     * Set the productTryNumber.
     * @param productTryNumber The productTryNumber
     */
    public void setProductTryNumber(Integer productTryNumber) {
        this.productTryNumber = productTryNumber;
    }

    /**
     * Set the productType.
     * @param productType The productType
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Set the promoGroupId.
     * @param promoGroupId The promoGroupId
     */
    public void setPromoGroupId(Integer promoGroupId) {
        this.promoGroupId = promoGroupId;
    }

    /**
     * Set the promoList.
     * @param promoList The promoList
     */
    public void setPromoList(List<PromoDTO> promoList) {
        // Stores the reference as is. Passing null makes both promo lookups return null.
        this.promoList = promoList;
    }

    /**
     * Set the restrictedViewProduct.
     * @param restrictedViewProduct The restrictedViewProduct
     */
    public void setRestrictedViewProduct(String restrictedViewProduct) {
        this.restrictedViewProduct = restrictedViewProduct;
    }

    /**
     * Set the tryBuyProductId.
     * @param tryBuyProductId The tryBuyProductId
     */
    public void setTryBuyProductId(Integer tryBuyProductId) {
        this.tryBuyProductId = tryBuyProductId;
    }
}
