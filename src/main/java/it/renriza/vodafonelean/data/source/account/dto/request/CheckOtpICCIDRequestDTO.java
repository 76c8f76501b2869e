/*
 * Request body carrying only the OTP string under the "otp" key. It is built with new
 * Builder().otp(code).build(). The no-argument constructor gives an instance whose otp is null,
 * and there is no setter to fill it later.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the CheckOtpICCIDRequest.
 */
public class CheckOtpICCIDRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("otp")
    private String otp;

    public CheckOtpICCIDRequestDTO() {
    }

    private CheckOtpICCIDRequestDTO(Builder builder) {
        otp = builder.otp;
    }

    public String getOtp() {
        return otp;
    }

    public static final class Builder {
        private String otp;

        public CheckOtpICCIDRequestDTO build() {
            return new CheckOtpICCIDRequestDTO(this);
        }

        public Builder otp(String val) {
            otp = val;
            return this;
        }
    }
}
