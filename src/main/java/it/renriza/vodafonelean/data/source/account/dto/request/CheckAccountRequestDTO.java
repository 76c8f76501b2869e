/*
 * Request body with a phone number and an email, built through the Builder and read back through
 * the two getters. Either field stays null if its builder setter is never called. With Gson's
 * default settings, a null field is left out of the JSON.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the CheckAccountRequest.
 */
public class CheckAccountRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("email")
    private String email;

    public CheckAccountRequestDTO() {
    }

    /**
     * Copies both values at build time, and the object has no setters afterwards.
     */
    private CheckAccountRequestDTO(Builder builder) {
        phoneNumber = builder.phoneNumber;
        email = builder.email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public static final class Builder {
        private String phoneNumber;
        private String email;

        public CheckAccountRequestDTO build() {
            return new CheckAccountRequestDTO(this);
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }
    }
}
