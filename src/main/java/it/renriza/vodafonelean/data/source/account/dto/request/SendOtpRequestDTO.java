/*
 * Request body with a customer id, phone number and reason string, the same three keys
 * CheckOtpRequestDTO sends alongside its otp. Values are set through the chained Builder and
 * copied into the request by build(), after which the class exposes only getters.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the SendOtpRequest.
 */
public class SendOtpRequestDTO extends BaseRequestDTO {
    /**
     * A boxed Long, so null means not set, and with Gson defaults a null here is not written to
     * the JSON.
     */
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("reason")
    private String reason;

    public SendOtpRequestDTO() {
    }

    /**
     * Copies the three builder values once, at construction.
     */
    private SendOtpRequestDTO(Builder builder) {
        customerId = builder.customerId;
        phoneNumber = builder.phoneNumber;
        reason = builder.reason;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReason() {
        return reason;
    }

    public static final class Builder {
        private Long customerId;
        private String phoneNumber;
        private String reason;

        public SendOtpRequestDTO build() {
            return new SendOtpRequestDTO(this);
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder reason(String val) {
            reason = val;
            return this;
        }
    }
}
