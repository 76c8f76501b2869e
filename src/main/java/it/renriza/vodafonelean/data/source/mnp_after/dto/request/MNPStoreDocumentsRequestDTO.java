/*
 * Request body with one field, customerId, set through the Builder or left null by the public
 * no-argument constructor.
 */
package it.renriza.vodafonelean.data.source.mnp_after.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the MNPStoreDocumentsRequest.
 */
public class MNPStoreDocumentsRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    public MNPStoreDocumentsRequestDTO() {
    }

    /**
     * Reached only through Builder.build, which passes the builder's current customerId.
     */
    private MNPStoreDocumentsRequestDTO(Builder builder) {
        customerId = builder.customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    /**
     * A builder can be reused; each build() call makes a new DTO holding the value set so far.
     */
    public static final class Builder {
        private Long customerId;

        public MNPStoreDocumentsRequestDTO build() {
            return new MNPStoreDocumentsRequestDTO(this);
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }
    }
}
