/*
 * Holds one product record from a JSON response as Gson-mapped fields. Each field is bound to its
 * JSON key through @SerializedName, so a Java field name can differ from its key. Gson creates the
 * object through the public no-argument constructor and fills the fields directly, while the
 * getters and setters only read and replace stored values with no checks or conversion. Nested
 * data arrives as two lists, one of PromoDTO entries and one of ChangeOfferOperationListDTO
 * entries, each built by Gson from the matching JSON array. Boxed number, date and list fields
 * stay null when their key is missing from the JSON.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.active_offer.dto.request.ChangeOfferOperationListDTO;

import java.util.Date;
import java.util.List;

public class ProductListDTO {

    @SerializedName("activationCost")
    @Expose
    private Float activationCost;
    /**
     * Date fields are parsed by the date handling of the Gson instance that reads this class; with
     * Gson's default Date handling, text that does not match the expected format fails the whole
     * read rather than leaving just this field null.
     */
    @SerializedName("activationDate")
    @Expose
    private Date activationDate;
    /**
     * Unlike the other date-like fields this one is a String, so no date parsing happens and
     * whatever text the JSON holds is stored as received.
     */
    @SerializedName("btlModRenewalDate")
    @Expose
    private String btlModRenewalDate;
    @SerializedName("bundleId")
    @Expose
    private String bundleId;
    @SerializedName("catalogEndDate")
    @Expose
    private Date catalogEndDate;
    @SerializedName("catalogStartDate")
    @Expose
    private Date catalogStartDate;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("categoryOrder")
    @Expose
    private Integer categoryOrder;
    /**
     * The JSON key is "productChangeOfferCost" while the field is changeOfferCost; renaming the
     * Java field keeps the mapping, but changing the annotation string stops the value from being
     * read.
     */
    @SerializedName("productChangeOfferCost")
    @Expose
    private Float changeOfferCost;
    /**
     * Read from the JSON key "operationList"; the element type lives in the request DTO package,
     * so Gson builds each element with that class's own field mappings. If the key is absent the
     * list is null, not empty, so callers must check before iterating.
     */
    @SerializedName("operationList")
    @Expose
    private List<ChangeOfferOperationListDTO> changeOfferOperationListDTOList;
    @SerializedName("channelSimRequestId")
    @Expose
    private String channelSimRequestId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("discountActivationCost")
    @Expose
    private Float discountActivationCost;
    @SerializedName("discountRenewalCost")
    @Expose
    private Float discountRenewalCost;
    @SerializedName("discountRenewalNumber")
    @Expose
    private Integer discountRenewalNumber;
    @SerializedName("executedRenewals")
    @Expose
    private Integer executedRenewals;
    @SerializedName("expirationDate")
    @Expose
    private Date expirationDate;
    @SerializedName("fatherProductId")
    @Expose
    private Long fatherProductId;
    @SerializedName("lastRenewalDate")
    @Expose
    private Date lastRenewalDate;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nextRenewalCost")
    @Expose
    private Float nextRenewalCost;
    @SerializedName("nextRenewalDate")
    @Expose
    private Date nextRenewalDate;
    /**
     * Boxed Long, so getProductId returns null when the key is missing, and unboxing that into a
     * long throws NullPointerException.
     */
    @SerializedName("productId")
    @Expose
    private Long productId;
    @SerializedName("productOloId")
    @Expose
    private String productOloId;
    /**
     * A primitive int, unlike the Float cost fields: a missing key leaves it at 0, so a zero here
     * cannot be told apart from an absent value, and a fractional JSON number such as 1.5 makes
     * Gson fail the read.
     */
    @SerializedName("productTryCost")
    @Expose
    private int productTryCost;
    /**
     * Gson fills this with PromoDTO objects; a missing key leaves it null rather than an empty
     * list.
     */
    @SerializedName("promoList")
    @Expose
    private List<PromoDTO> promoList;
    @SerializedName("renewalCost")
    @Expose
    private Float renewalCost;
    @SerializedName("renewalFrequency")
    @Expose
    private Integer renewalFrequency;
    @SerializedName("requestedRenewalDeactivationDate")
    @Expose
    private Date requestedRenewalDeactivationDate;
    @SerializedName("roamingThreshold")
    @Expose
    private Float roamingThreshold;
    @SerializedName("roamingThresholdUnit")
    @Expose
    private String roamingThresholdUnit;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ProductListDTO() {
    }

    public Float getActivationCost() {
        return activationCost;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public String getBtlModRenewalDate() {
        return btlModRenewalDate;
    }

    public String getBundleId() {
        return bundleId;
    }

    public Date getCatalogEndDate() {
        return catalogEndDate;
    }

    public Date getCatalogStartDate() {
        return catalogStartDate;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCategoryOrder() {
        return categoryOrder;
    }

    public Float getChangeOfferCost() {
        return changeOfferCost;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes elements
     * changes this object's contents.
     */
    public List<ChangeOfferOperationListDTO> getChangeOfferOperationListDTOList() {
        return changeOfferOperationListDTOList;
    }

    public String getChannelSimRequestId() {
        return channelSimRequestId;
    }

    public String getDescription() {
        return description;
    }

    public Float getDiscountActivationCost() {
        return discountActivationCost;
    }

    public Float getDiscountRenewalCost() {
        return discountRenewalCost;
    }

    public Integer getDiscountRenewalNumber() {
        return discountRenewalNumber;
    }

    public Integer getExecutedRenewals() {
        return executedRenewals;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Long getFatherProductId() {
        return fatherProductId;
    }

    public Date getLastRenewalDate() {
        return lastRenewalDate;
    }

    public String getName() {
        return name;
    }

    public Float getNextRenewalCost() {
        return nextRenewalCost;
    }

    public Date getNextRenewalDate() {
        return nextRenewalDate;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductOloId() {
        return productOloId;
    }

    /**
     * Returns 0, never null, when the JSON had no productTryCost key, because the field is
     * primitive.
     */
    public int getProductTryCost() {
        return productTryCost;
    }

    public List<PromoDTO> getPromoList() {
        return promoList;
    }

    public Float getRenewalCost() {
        return renewalCost;
    }

    public Integer getRenewalFrequency() {
        return renewalFrequency;
    }

    public Date getRequestedRenewalDeactivationDate() {
        return requestedRenewalDeactivationDate;
    }

    public Float getRoamingThreshold() {
        return roamingThreshold;
    }

    public String getRoamingThresholdUnit() {
        return roamingThresholdUnit;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setActivationCost(Float activationCost) {
        this.activationCost = activationCost;
    }

    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    public void setBtlModRenewalDate(String btlModRenewalDate) {
        this.btlModRenewalDate = btlModRenewalDate;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setCatalogEndDate(Date catalogEndDate) {
        this.catalogEndDate = catalogEndDate;
    }

    public void setCatalogStartDate(Date catalogStartDate) {
        this.catalogStartDate = catalogStartDate;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryOrder(Integer categoryOrder) {
        this.categoryOrder = categoryOrder;
    }

    public void setChangeOfferCost(Float changeOfferCost) {
        this.changeOfferCost = changeOfferCost;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through this
     * object; null is accepted.
     */
    public void setChangeOfferOperationListDTOList(List<ChangeOfferOperationListDTO> changeOfferOperationListDTOList) {
        this.changeOfferOperationListDTOList = changeOfferOperationListDTOList;
    }

    public void setChannelSimRequestId(String channelSimRequestId) {
        this.channelSimRequestId = channelSimRequestId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountActivationCost(Float discountActivationCost) {
        this.discountActivationCost = discountActivationCost;
    }

    public void setDiscountRenewalCost(Float discountRenewalCost) {
        this.discountRenewalCost = discountRenewalCost;
    }

    public void setDiscountRenewalNumber(Integer discountRenewalNumber) {
        this.discountRenewalNumber = discountRenewalNumber;
    }

    public void setExecutedRenewals(Integer executedRenewals) {
        this.executedRenewals = executedRenewals;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFatherProductId(Long fatherProductId) {
        this.fatherProductId = fatherProductId;
    }

    public void setLastRenewalDate(Date lastRenewalDate) {
        this.lastRenewalDate = lastRenewalDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextRenewalCost(Float nextRenewalCost) {
        this.nextRenewalCost = nextRenewalCost;
    }

    public void setNextRenewalDate(Date nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductOloId(String productOloId) {
        this.productOloId = productOloId;
    }

    public void setProductTryCost(int productTryCost) {
        this.productTryCost = productTryCost;
    }

    public void setPromoList(List<PromoDTO> promoList) {
        this.promoList = promoList;
    }

    public void setRenewalCost(Float renewalCost) {
        this.renewalCost = renewalCost;
    }

    public void setRenewalFrequency(Integer renewalFrequency) {
        this.renewalFrequency = renewalFrequency;
    }

    public void setRequestedRenewalDeactivationDate(Date requestedRenewalDeactivationDate) {
        this.requestedRenewalDeactivationDate = requestedRenewalDeactivationDate;
    }

    public void setRoamingThreshold(Float roamingThreshold) {
        this.roamingThreshold = roamingThreshold;
    }

    public void setRoamingThresholdUnit(String roamingThresholdUnit) {
        this.roamingThresholdUnit = roamingThresholdUnit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
