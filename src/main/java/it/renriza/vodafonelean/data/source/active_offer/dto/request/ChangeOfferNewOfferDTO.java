/*
 * Holds the JSON description of the offer a line is to switch to in an offer change, serialized by
 * Gson under the key named in each @SerializedName, with @Expose on every field. Compared with
 * ChangeOfferActiveOfferDTO it carries no activation date, renewal history (executed, last or next
 * renewal) or change cost. It keeps only catalogue, category, pricing and status data, plus the
 * same operation list type. Values are gathered in the nested Builder and copied into a new
 * instance by the private constructor in build(). The setters stay public, so a built object
 * remains mutable, and anything not given to the builder stays null.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeOfferNewOfferDTO {

    /**
     * Costs, dates and category order are plain strings and are passed through unparsed, so the
     * caller must supply them already in the form the JSON needs.
     */
    @Expose
    @SerializedName("activationCost")
    private String activationCost;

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

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Uses the same ChangeOfferOperationListDTO type as the active-offer DTO. The reference is
     * stored, not copied, so the new and active offers can point to one shared list object.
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

    public String getActivationCost() {
        return activationCost;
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

    public String getDescription() {
        return description;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getName() {
        return name;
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
     * The public setters double as the copy path from the builder, so any change to them also
     * affects what build() produces.
     */
    public void setActivationCost(String activationCost) {
        this.activationCost = activationCost;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setName(String name) {
        this.name = name;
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
     * Copies all fifteen builder fields through the setters, and since each setter touches only
     * its own field, the order of the calls does not matter. A new field needs a builder field, a
     * builder method and a line here, or it always stays null after build().
     */
    private  ChangeOfferNewOfferDTO(Builder builder) {
        setActivationCost(builder.activationCost);
        setCatalogEndDate(builder.catalogEndDate);
        setCatalogStartDate(builder.catalogStartDate);
        setCategoryId(builder.categoryId);
        setCategoryName(builder.categoryName);
        setCategoryOrder(builder.categoryOrder);
        setDescription(builder.description);
        setExpirationDate(builder.expirationDate);
        setName(builder.name);
        setProductId(builder.productId);
        setRenewalCost(builder.renewalCost);
        setRenewalFrequency(builder.renewalFrequency);
        setStatus(builder.status);
        setType(builder.type);
        setOperationList(builder.operationList);
    }

    /**
     * Chained builder in which each method stores its value and returns this same Builder. It
     * keeps its values after build(), so one builder can produce several instances. Repeated calls
     * to one method keep only the last value.
     */
    public static final class Builder {
        private String activationCost;
        private String catalogEndDate;
        private String catalogStartDate;
        private String categoryId;
        private String categoryName;
        private String categoryOrder;
        private String description;
        private String expirationDate;
        private String name;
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

        /**
         * Each call returns a new instance built from the builder's current values.
         */
        public ChangeOfferNewOfferDTO build() {
            return new ChangeOfferNewOfferDTO(this);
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

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder expirationDate(String val) {
            expirationDate = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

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
