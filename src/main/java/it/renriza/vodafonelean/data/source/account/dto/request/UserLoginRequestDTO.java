/*
 * Carries the login request: account and customer ids, contact data, credentials, login and
 * enrichment flags, and device details. Unlike the other request bodies, it can be filled both
 * through the Builder and, for ten of its thirteen fields, through setters on an existing
 * instance. That way one object can be built and then completed or changed before it is sent.
 * Password, isRememberMe and permanentToken have no setter and can be set only through the
 * Builder.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the UserLoginRequest.
 */
public class UserLoginRequestDTO extends BaseRequestDTO {
    /**
     * The ids and flags use boxed types (Long, Boolean), so each has null as a third state meaning
     * "not given". With Gson defaults, a null is omitted from the JSON.
     */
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

    /**
     * The JSON key keeps the "is" prefix, so the body carries "isRememberMe", and the getter is
     * getIsRememberMe rather than isRememberMe.
     */
    @Expose
    @SerializedName("isRememberMe")
    private Boolean isRememberMe;

    @Expose
    @SerializedName("permanentToken")
    private String permanentToken;

    /**
     * A Boolean, so null, true and false are three distinct values.
     */
    @Expose
    @SerializedName("login")
    private Boolean login;

    @Expose
    @SerializedName("enrichment")
    private Boolean enrichment;

    @Expose
    @SerializedName("appVersion")
    private String appVersion;

    @Expose
    @SerializedName("osVersion")
    private String osVersion;

    @Expose
    @SerializedName("deviceModel")
    private String deviceModel;

    public UserLoginRequestDTO() {
    }

    /**
     * Copies all thirteen builder values, after which the setters below can overwrite ten of them
     * on the built object.
     */
    private UserLoginRequestDTO(Builder builder) {
        accountId = builder.accountId;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
        deviceToken = builder.deviceToken;
        customerId = builder.customerId;
        password = builder.password;
        isRememberMe = builder.isRememberMe;
        permanentToken = builder.permanentToken;
        login = builder.login;
        enrichment = builder.enrichment;
        appVersion = builder.appVersion;
        osVersion = builder.osVersion;
        deviceModel = builder.deviceModel;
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

    public Boolean getLogin() {
        return login;
    }

    public Boolean getEnrichment() {
        return enrichment;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Setters change this object in place. Calling one after build() affects only this instance,
     * not the builder or other objects it produced.
     */
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public void setEnrichment(Boolean enrichment) {
        this.enrichment = enrichment;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Mirrors the DTO's thirteen fields. Each setter stores its value and returns this builder so
     * calls chain, and any field not set stays null.
     */
    public static final class Builder {
        private Long accountId;
        private String email;
        private String phoneNumber;
        private String deviceToken;
        private Long customerId;
        private String password;
        private Boolean isRememberMe;
        private String permanentToken;
        private Boolean login;
        private Boolean enrichment;
        private String appVersion;
        private String osVersion;
        private String deviceModel;

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * yield several requests.
         */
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

        public Builder login(Boolean val) {
            login = val;
            return this;
        }

        public Builder enrichment(Boolean val) {
            enrichment = val;
            return this;
        }

        public Builder appVersion(String val) {
            appVersion = val;
            return this;
        }

        public Builder osVersion(String val) {
            osVersion = val;
            return this;
        }

        public Builder deviceModel(String val) {
            deviceModel = val;
            return this;
        }
    }
}
