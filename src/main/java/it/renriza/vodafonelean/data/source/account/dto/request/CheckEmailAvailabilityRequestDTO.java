/*
 * Request body pairing an email with the customer id and phone number it is checked for,
 * serialized under the keys named in @SerializedName. Values are set only through the Builder,
 * whose setters each return the builder so calls chain. build() copies them into a new request
 * that has no setters.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the CheckEmailAvailabilityRequest.
 */
public class CheckEmailAvailabilityRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * A boxed Long, so an omitted customer id is null rather than 0 and, under Gson defaults, is
     * not written.
     */
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public CheckEmailAvailabilityRequestDTO() {
    }

    /**
     * Reads the builder's three fields once, so later builder changes don't reach this object.
     */
    private CheckEmailAvailabilityRequestDTO(Builder builder) {
        email = builder.email;
        customerId = builder.customerId;
        phoneNumber = builder.phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static final class Builder {
        private String email;
        private Long customerId;
        private String phoneNumber;

        public CheckEmailAvailabilityRequestDTO build() {
            return new CheckEmailAvailabilityRequestDTO(this);
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }
    }
}
