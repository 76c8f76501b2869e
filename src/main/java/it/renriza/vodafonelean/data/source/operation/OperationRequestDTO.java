/*
 * Request body for an operation call. It carries an operation name, a phone number and a customer
 * id on top of the BaseRequestDTO content. Instances come only from OperationRequestBuilder,
 * because the constructor is private. The setters still allow changes after building.
 */
package it.renriza.vodafonelean.data.source.operation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class OperationRequestDTO extends BaseRequestDTO {

    @Expose
    @SerializedName("operation")
    private String operation;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Each with method returns the same builder for chaining, and unset fields stay null. Calling
     * build again yields a new DTO holding the builder's current values.
     */
    public static final class OperationRequestBuilder {
        private String operation;
        private String phoneNumber;
        private Long customerId;

        public OperationRequestDTO build() {
            return new OperationRequestDTO(this);
        }

        public OperationRequestBuilder withCustomerId(Long customerId) {
            this.customerId = customerId;
            return this;
        }

        public OperationRequestBuilder withOperation(String operation) {
            this.operation = operation;
            return this;
        }

        public OperationRequestBuilder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }
    }

    /**
     * Copies the builder's values through the public setters.
     */
    private OperationRequestDTO(OperationRequestBuilder builder) {
        setOperation(builder.operation);
        setCustomerId(builder.customerId);
        setPhoneNumber(builder.phoneNumber);
    }

}
