/*
 * Holds a customer id and a status as a request body that Gson serializes under the keys
 * customerId and customerStatus. The Builder gathers both values, and build() passes the builder
 * to the private constructor, which copies them in through the setters.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class SimShipmentInfoRequestDTO extends BaseRequestDTO {

    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("customerStatus")
    private String customerStatus;

    public Long getCustomerId() {
        return customerId;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    /**
     * No builder is passed to the parent here. The parent's no-argument constructor runs
     * implicitly, so only these two fields are filled, and either one stays null if it was never
     * given to the Builder.
     */
    private SimShipmentInfoRequestDTO(Builder builder) {

        setCustomerStatus(builder.customerStatus);
        setCustomerId(builder.customerId);

    }

    public static final class Builder {
        private Long customerId;
        private String customerStatus;

        public SimShipmentInfoRequestDTO build() {
            return new SimShipmentInfoRequestDTO(this);
        }

        public Builder customerId(Long val) {
            this.customerId = val;
            return this;
        }

        public Builder customerStatus(String val) {
            this.customerStatus = val;
            return this;
        }
    }
}
