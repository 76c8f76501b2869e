package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the UserLoginRequest.
 */
public class UserLoginRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("accountId")
    private Long accountId;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;

    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("isRememberMe")
    private Boolean isRememberMe;

    @Expose
    @SerializedName("permanentToken")
    private String permanentToken;

    public UserLoginRequestDTO() {
    }

    private UserLoginRequestDTO(Builder builder) {
        accountId = builder.accountId;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
        deviceToken = builder.deviceToken;
        customerId = builder.customerId;
        password = builder.password;
        isRememberMe = builder.isRememberMe;
        permanentToken = builder.permanentToken;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getPassword() {
        return password;
    }

    public Boolean getIsRememberMe() {
        return isRememberMe;
    }

    public String getPermanentToken() {
        return permanentToken;
    }

    public static final class Builder {
        private Long accountId;
        private String email;
        private String phoneNumber;
        private String deviceToken;
        private Long customerId;
        private String password;
        private Boolean isRememberMe;
        private String permanentToken;

        public UserLoginRequestDTO build() {
            return new UserLoginRequestDTO(this);
        }

        public Builder accountId(Long val) {
            accountId = val;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder deviceToken(String val) {
            deviceToken = val;
            return this;
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public Builder password(String val) {
            password = val;
            return this;
        }

        public Builder isRememberMe(Boolean val) {
            isRememberMe = val;
            return this;
        }

        public Builder permanentToken(String val) {
            permanentToken = val;
            return this;
        }
    }
}
