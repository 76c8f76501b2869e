/*
 * Request body carrying only a phone number under the "phoneNumber" key. The value is set through
 * the Builder. An instance from the public no-argument constructor keeps phoneNumber null, because
 * there is no setter, and with Gson's default settings that null field is left out of the JSON.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the SendOtpICCIDRequest.
 */
public class SendOtpICCIDRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public SendOtpICCIDRequestDTO() {
    }

    private SendOtpICCIDRequestDTO(Builder builder) {
        phoneNumber = builder.phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static final class Builder {
        private String phoneNumber;

        public SendOtpICCIDRequestDTO build() {
            return new SendOtpICCIDRequestDTO(this);
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }
    }
}
