/*
 * Request carrying only a customer id, which Gson writes as a JSON number, plus the inherited
 * channel.
 */
package it.renriza.vodafonelean.data.source.base.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    protected CustomerRequestDTO(Builder builder) {
        setCustomerId(builder.customerId);
    }

    public Long getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    /**
     * B is the concrete builder type. The unchecked cast in customerId lets a subclass builder
     * keep its own type through chained calls, while build() here always makes a plain
     * CustomerRequestDTO.
     */
    public static class Builder<B extends Builder> {
        private Long customerId;

        public CustomerRequestDTO build() {
            return new CustomerRequestDTO(this);
        }

        public B customerId(Long customerId) {
            this.customerId = customerId;
            return (B) this;
        }
    }
}
