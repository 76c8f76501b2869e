/*
 * Names a product and the operation to apply to it, both as plain strings, built through the
 * chained Builder and read through getters. Neither value is checked, and either stays null if its
 * builder setter is skipped. The public no-argument constructor yields an instance with both
 * fields null.
 */
package it.renriza.vodafonelean.data.source.active_offer.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the ProductRequest.
 */
public class ProductRequestDTO {
    @Expose
    @SerializedName("operation")
    private String operation;

    @Expose
    @SerializedName("productId")
    private String productId;

    public ProductRequestDTO() {
    }

    /**
     * Copies both builder values once, so later builder calls don't change this object.
     */
    private ProductRequestDTO(Builder builder) {
        operation = builder.operation;
        productId = builder.productId;
    }

    public String getOperation() {
        return operation;
    }

    public String getProductId() {
        return productId;
    }

    public static final class Builder {
        private String operation;
        private String productId;

        public ProductRequestDTO build() {
            return new ProductRequestDTO(this);
        }

        public Builder operation(String val) {
            operation = val;
            return this;
        }

        public Builder productId(String val) {
            productId = val;
            return this;
        }
    }
}
