/*
 * Carries the body of a password change: new and old password, customer id and a reason string,
 * written as JSON under the @SerializedName keys. Callers fill it through the Builder. The public
 * no-argument constructor yields an instance with all four fields null. There are getters but no
 * setters, so a built request keeps the values it was built with.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the ChangePasswordRequest.
 */
public class ChangePasswordRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("newPassword")
    private String newPassword;

    /**
     * A Long rather than a long, so an unset id stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("oldPassword")
    private String oldPassword;

    public ChangePasswordRequestDTO() {
    }

    /**
     * Takes each value from the builder once, so changing the builder afterwards doesn't alter
     * this request.
     */
    private ChangePasswordRequestDTO(Builder builder) {
        newPassword = builder.newPassword;
        customerId = builder.customerId;
        reason = builder.reason;
        oldPassword = builder.oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getReason() {
        return reason;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public static final class Builder {
        private String newPassword;
        private Long customerId;
        private String reason;
        private String oldPassword;

        /**
         * May be called more than once, and each call returns a new request holding the builder's
         * current values.
         */
        public ChangePasswordRequestDTO build() {
            return new ChangePasswordRequestDTO(this);
        }

        public Builder newPassword(String val) {
            newPassword = val;
            return this;
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public Builder reason(String val) {
            reason = val;
            return this;
        }

        public Builder oldPassword(String val) {
            oldPassword = val;
            return this;
        }
    }
}
