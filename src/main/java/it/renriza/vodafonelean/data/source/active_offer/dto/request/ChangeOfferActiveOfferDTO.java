/*
 * Holds the JSON body describing the offer currently active on a line when an offer change is
 * requested, for serialization by Gson. Every field carries @Expose and @SerializedName, so it is
 * written under the given key and is still included when Gson is set to skip fields without
 * @Expose. Instances are made through the nested Builder, which collects values by chained calls
 * and hands itself to the private constructor in build(). The constructor copies each builder
 * value through the public setters, so a built object can still be changed before it is
 * serialized. Any value the builder never receives stays null.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeOfferActiveOfferDTO {

    /**
     * Dates, costs, renewal counts and category order are kept as raw strings, so nothing here
     * parses or formats them; the text that is set is sent exactly as given.
     */
    @Expose
    @SerializedName("activationCost")
    private String activationCost;

    @Expose
    @SerializedName("activationDate")
    private String activationDate;

    @Expose
    @SerializedName("catalogEndDate")
    private String catalogEndDate;

    @Expose
    @SerializedName("catalogStartDate")
    private String catalogStartDate;

    @Expose
    @SerializedName("categoryId")
    private String categoryId;

    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    @Expose
    @SerializedName("categoryOrder")
    private String categoryOrder;

    /**
     * The JSON key productChangeOfferCost differs from the field name, so Gson reads and writes
     * this value under that key, never under changeOfferCost. It is the only numeric field and is
     * a boxed Float: 2.5 is written as the JSON number 2.5 rather than the string "2.5", and the
     * value may be null.
     */
    @Expose
    @SerializedName("productChangeOfferCost")
    private Float changeOfferCost;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("executedRenewals")
    private String executedRenewals;

    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;

    @Expose
    @SerializedName("lastRenewalDate")
    private String lastRenewalDate;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("nextRenewalDate")
    private String nextRenewalDate;

    /**
     * Nested object written as a JSON object under operationList. The reference given is stored,
     * not copied, so later changes to that object show up in this DTO.
     */
    @Expose
    @SerializedName("operationList")
    private ChangeOfferOperationListDTO operationList;

    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("renewalCost")
    private String renewalCost;

    @Expose
    @SerializedName("renewalFrequency")
    private String renewalFrequency;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Getters return null for any value that was never set, since no field has a default.
     */
    public String getActivationCost() {
        return activationCost;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getCatalogEndDate() {
        return catalogEndDate;
    }

    public String getCatalogStartDate() {
        return catalogStartDate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryOrder() {
        return categoryOrder;
    }

    public Float getChangeOfferCost() {
        return changeOfferCost;
    }

    public String getDescription() {
        return description;
    }

    public String getExecutedRenewals() {
        return executedRenewals;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getLastRenewalDate() {
        return lastRenewalDate;
    }

    public String getName() {
        return name;
    }

    public String getNextRenewalDate() {
        return nextRenewalDate;
    }

    public ChangeOfferOperationListDTO getOperationList() {
        return operationList;
    }

    public String getProductId() {
        return productId;
    }

    public String getRenewalCost() {
        return renewalCost;
    }

    public String getRenewalFrequency() {
        return renewalFrequency;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * These public setters are also the path the builder constructor uses, so any logic added to
     * one of them would run during build() as well as on direct calls.
     */
    public void setActivationCost(String activationCost) {
        this.activationCost = activationCost;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setCatalogEndDate(String catalogEndDate) {
        this.catalogEndDate = catalogEndDate;
    }

    public void setCatalogStartDate(String catalogStartDate) {
        this.catalogStartDate = catalogStartDate;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryOrder(String categoryOrder) {
        this.categoryOrder = categoryOrder;
    }

    public void setChangeOfferCost(Float changeOfferCost) {
        this.changeOfferCost = changeOfferCost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExecutedRenewals(String executedRenewals) {
        this.executedRenewals = executedRenewals;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setLastRenewalDate(String lastRenewalDate) {
        this.lastRenewalDate = lastRenewalDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextRenewalDate(String nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    public void setOperationList(ChangeOfferOperationListDTO operationList) {
        this.operationList = operationList;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRenewalCost(String renewalCost) {
        this.renewalCost = renewalCost;
    }

    public void setRenewalFrequency(String renewalFrequency) {
        this.renewalFrequency = renewalFrequency;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Private, so code outside the class gets instances through Builder.build(). It copies all
     * twenty builder fields one by one, and the order of the calls does not matter because each
     * setter writes only its own field. A field added to the class needs a matching builder field,
     * a builder method and a line here; otherwise build() always leaves it null.
     */
    private ChangeOfferActiveOfferDTO(Builder builder) {
        setActivationCost(builder.activationCost);
        setActivationDate(builder.activationDate);
        setCatalogEndDate(builder.catalogEndDate);
        setCatalogStartDate(builder.catalogStartDate);
        setCategoryId(builder.categoryId);
        setCategoryName(builder.categoryName);
        setCategoryOrder(builder.categoryOrder);
        setChangeOfferCost(builder.changeOfferCost);
        setDescription(builder.description);
        setExecutedRenewals(builder.executedRenewals);
        setExpirationDate(builder.expirationDate);
        setNextRenewalDate(builder.nextRenewalDate);
        setLastRenewalDate(builder.lastRenewalDate);
        setName(builder.name);
        setProductId(builder.productId);
        setRenewalCost(builder.renewalCost);
        setRenewalFrequency(builder.renewalFrequency);
        setStatus(builder.status);
        setType(builder.type);
        setOperationList(builder.operationList);
    }

    /**
     * Mutable collector of values. Each method stores its argument and returns the same Builder,
     * so calls chain, e.g. new Builder().productId(id).name(n).build(). Calling the same method
     * twice keeps the last value. build() does not reset the builder, so one builder can make
     * several DTOs that share the values left unchanged.
     */
    public static final class Builder {
        private String activationCost;
        private String activationDate;
        private String catalogEndDate;
        private String catalogStartDate;
        private String categoryId;
        private String categoryName;
        private String categoryOrder;
        private Float changeOfferCost;
        private String description;
        private String executedRenewals;
        private String expirationDate;
        private String lastRenewalDate;
        private String name;
        private String nextRenewalDate;
        private ChangeOfferOperationListDTO operationList;
        private String productId;
        private String renewalCost;
        private String renewalFrequency;
        private String status;
        private String type;

        public Builder() {
        }

        public Builder activationCost(String val) {
            activationCost = val;
            return this;
        }

        public Builder activationDate(String val) {
            activationDate = val;
            return this;
        }

        /**
         * Creates a new DTO from the builder's current values on every call. Two calls give two
         * distinct objects with equal field values, both holding the same operationList reference.
         */
        public ChangeOfferActiveOfferDTO build() {
            return new ChangeOfferActiveOfferDTO(this);
        }

        public Builder catalogEndDate(String val) {
            catalogEndDate = val;
            return this;
        }

        public Builder catalogStartDate(String val) {
            catalogStartDate = val;
            return this;
        }

        public Builder categoryId(String val) {
            categoryId = val;
            return this;
        }

        public Builder categoryName(String val) {
            categoryName = val;
            return this;
        }

        public Builder categoryOrder(String val) {
            categoryOrder = val;
            return this;
        }

        /**
         * Takes a boxed Float, so null is accepted; with Gson's default settings a null cost is
         * then left out of the JSON.
         */
        public Builder changeOfferCost(Float val) {
            changeOfferCost = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder executedRenewals(String val) {
            executedRenewals = val;
            return this;
        }

        public Builder expirationDate(String val) {
            expirationDate = val;
            return this;
        }

        public Builder lastRenewalDate(String val) {
            lastRenewalDate = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder nextRenewalDate(String val) {
            nextRenewalDate = val;
            return this;
        }

        /**
         * Stores the reference as given, so the built DTO points to this same operation list
         * object.
         */
        public Builder operationList(ChangeOfferOperationListDTO val) {
            operationList = val;
            return this;
        }

        public Builder productId(String val) {
            productId = val;
            return this;
        }

        public Builder renewalCost(String val) {
            renewalCost = val;
            return this;
        }

        public Builder renewalFrequency(String val) {
            renewalFrequency = val;
            return this;
        }

        public Builder status(String val) {
            status = val;
            return this;
        }

        public Builder type(String val) {
            type = val;
            return this;
        }
    }
}
