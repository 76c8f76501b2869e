/*
 * Request body naming an operation on a product for a phone number: a product id, an operation id
 * given as a string, and the phone number. The class has setters but no getters, and Gson reads
 * its fields by reflection when it serializes the request. Objects come from Builder.build(),
 * which copies the three values across.
 */
package it.renriza.vodafonelean.data.source.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class ProductOperationRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("productId")
    private Long productId;
    @Expose
    @SerializedName("operationId")
    private String operationId;

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    /**
     * Copies the three builder values through the setters without any checks. A null productId
     * therefore reaches Gson as a null field, and Gson's settings decide whether it is omitted.
     */
    private ProductOperationRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setProductId(builder.productId);
        setOperationId(builder.operationId);
    }

    /**
     * This is the one builder in this document that is not declared final, so it can be
     * subclassed. Its build() still always constructs a ProductOperationRequestDTO.
     */
    public static class Builder {
        private String phoneNumber;
        private Long productId;
        private String operationId;
        
        public ProductOperationRequestDTO build() {
            return new ProductOperationRequestDTO(this);
        }
        
        public Builder operationId(String operationId) {
            this.operationId = operationId;
            return this;
        }
        
        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
        
        public Builder productId(Long productId) {
            this.productId = productId;
            return this;
        }
    }
}
