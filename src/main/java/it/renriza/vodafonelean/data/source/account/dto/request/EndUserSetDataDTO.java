/*
 * Body holding a single email string, built through new Builder().email(value).build() and read
 * with getEmail(). The no-argument constructor yields an instance whose email is null, and no
 * setter exists to change it.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the EndUserSetData.
 */
public class EndUserSetDataDTO {
    @Expose
    @SerializedName("email")
    private String email;

    public EndUserSetDataDTO() {
    }

    private EndUserSetDataDTO(Builder builder) {
        email = builder.email;
    }

    public String getEmail() {
        return email;
    }

    public static final class Builder {
        private String email;

        public EndUserSetDataDTO build() {
            return new EndUserSetDataDTO(this);
        }

        public Builder email(String val) {
            email = val;
            return this;
        }
    }
}
