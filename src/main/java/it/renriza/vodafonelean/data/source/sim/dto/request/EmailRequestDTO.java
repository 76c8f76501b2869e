package it.renriza.vodafonelean.data.source.sim.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of sendReceipt: the address the receipt goes to.
 */
public class EmailRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("email")
    private String email;

    protected EmailRequestDTO(Builder builder) {
        email = builder.email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * B lets subclass builders keep their own type when chaining, as in PhoneNumberRequestDTO.
     */
    public static class Builder<B extends Builder> {
        private String email;

        public B email(String val) {
            email = val;
            return (B) this;
        }

        public EmailRequestDTO build() {
            return new EmailRequestDTO(this);
        }
    }
}
