/*
 * Request body for checking an OTP together with the customer id, phone number and reason string
 * it belongs to. All four values are set through the chained Builder setters and copied into the
 * request by build(), after which only getters exist. It uses the same customerId, phoneNumber and
 * reason keys as SendOtpRequestDTO, so one set of values can be built into both requests.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the CheckOtpRequest.
 */
public class CheckOtpRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("otp")
    private String otp;

    /**
     * A Long, so leaving it unset gives null rather than 0.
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

    public CheckOtpRequestDTO() {
    }

    private CheckOtpRequestDTO(Builder builder) {
        otp = builder.otp;
        customerId = builder.customerId;
        phoneNumber = builder.phoneNumber;
        reason = builder.reason;
    }

    public String getOtp() {
        return otp;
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
        private String otp;
        private Long customerId;
        private String phoneNumber;
        private String reason;

        /**
         * Returns a new request on each call, holding the builder's values at that moment.
         */
        public CheckOtpRequestDTO build() {
            return new CheckOtpRequestDTO(this);
        }

        public Builder otp(String val) {
            otp = val;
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

        public Builder reason(String val) {
            reason = val;
            return this;
        }
    }
}
