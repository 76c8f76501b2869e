/*
 * Request body asking for a line's active product to be switched to a new one, identified by
 * customer id, phone number and the two product ids. It also carries two flags that Gson writes as
 * JSON booleans. It extends BaseRequestDTO, whose constructor runs implicitly before the fields
 * here are set. Instances come from the nested Builder, whose build() passes itself to the private
 * constructor.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class ChangeOfferServiceRequestDTO extends BaseRequestDTO {

    /**
     * The ids are boxed Longs, so an id never given to the builder stays null, and under Gson's
     * default settings it is then left out of the JSON.
     */
    @Expose
    @SerializedName("activeProductId")
    private Long activeProductId;

    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("newProductId")
    private Long newProductId;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Primitive flags are always written as true or false, even when Gson omits nulls. The false
     * initializer is overwritten by the constructor, which copies the builder's value, and that
     * value is itself false unless it was set.
     */
    @Expose
    @SerializedName("pushChangeOffer")
    private boolean pushChangeOffer = false;

    @Expose
    @SerializedName("ribbonChangeOffer")
    private boolean ribbonChangeOffer = false;

    public Long getActiveProductId() {
        return activeProductId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public Long getNewProductId() {
        return newProductId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isPushChangeOffer() {
        return pushChangeOffer;
    }

    public boolean isRibbonChangeOffer() {
        return ribbonChangeOffer;
    }

    public void setActiveProductId(Long activeProductId) {
        this.activeProductId = activeProductId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setNewProductId(Long newProductId) {
        this.newProductId = newProductId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPushChangeOffer(boolean pushChangeOffer) {
        this.pushChangeOffer = pushChangeOffer;
    }

    public void setRibbonChangeOffer(boolean ribbonChangeOffer) {
        this.ribbonChangeOffer = ribbonChangeOffer;
    }

    /**
     * Copies the six builder values through the setters; the order does not matter because each
     * setter writes a single field.
     */
    private ChangeOfferServiceRequestDTO(Builder builder) {
        setNewProductId(builder.newProductId);
        setPhoneNumber(builder.phoneNumber);
        setCustomerId(builder.customerId);
        setActiveProductId(builder.activeProductId);
        setPushChangeOffer(builder.pushChangeOffer);
        setRibbonChangeOffer(builder.ribbonChangeOffer);
    }

    /**
     * Chained builder. pushChangeOffer and ribbonChangeOffer default to false here as Java
     * primitives, so new Builder().newProductId(id).build() yields both flags false and the other
     * ids null.
     */
    public static final class Builder {
        private Long customerId;
        private Long newProductId;
        private Long activeProductId;
        private String phoneNumber;
        private boolean pushChangeOffer;
        private boolean ribbonChangeOffer;

        public Builder() {
        }

        public Builder activeProductId(Long val) {
            activeProductId = val;
            return this;
        }

        public ChangeOfferServiceRequestDTO build() {
            return new ChangeOfferServiceRequestDTO(this);
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public Builder newProductId(Long val) {
            newProductId = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder pushChangeOffer(boolean val) {
            pushChangeOffer = val;
            return this;
        }

        public Builder ribbonChangeOffer(boolean val) {
            ribbonChangeOffer = val;
            return this;
        }

    }

}
