/*
 * Request body with a phone number, a product id and a customer id, serialized by Gson under the
 * keys in @SerializedName; it extends BaseRequestDTO. Instances are built with the nested Builder,
 * whose build() passes itself to the private constructor.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class RestartOfferRequestDTO extends BaseRequestDTO {

    /**
     * The fields are public as well as having accessors, so they can be read or written directly.
     * The ids are boxed Longs and stay null when unset.
     */
    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;

    @Expose
    @SerializedName("productId")
    public Long productId;

    @Expose
    @SerializedName("customerId")
    public Long customerId;

    public Long getCustomerId() {
        return customerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Long getProductId() {
        return productId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * Assigns the fields directly rather than through the setters, so any logic later put into a
     * setter would not run during build().
     */
    private  RestartOfferRequestDTO(Builder builder) {
        phoneNumber = builder.phoneNumber;
        productId = builder.productId;
        customerId = builder.customerId;
    }

    /**
     * Chained builder: each method stores its value and returns this, and the values persist
     * across build() calls.
     */
    public static final class Builder {
        private String phoneNumber;
        private Long productId;
        private Long customerId;
        public Builder() {
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public RestartOfferRequestDTO build() {
            return new RestartOfferRequestDTO(this);
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder productId(Long val) {
            productId = val;
            return this;
        }
    }
}
