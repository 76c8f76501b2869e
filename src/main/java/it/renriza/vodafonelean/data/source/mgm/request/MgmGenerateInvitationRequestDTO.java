/*
 * Request body for generating an invitation. It holds the fields PhoneNumberRequestDTO serializes
 * plus a customer id and a SIM serial. Its Builder extends the parent builder, so all values are
 * gathered on one builder object. The private constructor first hands the builder to the parent
 * constructor, then copies the two extra fields.
 */
package it.renriza.vodafonelean.data.source.mgm.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;

public class MgmGenerateInvitationRequestDTO extends PhoneNumberRequestDTO {

    @SerializedName("customerId")
    @Expose
    private Long customerId;
    /**
     * The Java name differs from the JSON key; the value is written and read as "iccid".
     */
    @SerializedName("iccid")
    @Expose
    private String simSerial;

    public Long getCustomerId() {
        return customerId;
    }

    public String getSimSerial() {
        return simSerial;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }

    private MgmGenerateInvitationRequestDTO(MgmGenerateInvitationRequestDTO.Builder builder) {
        super(builder);
        setCustomerId(builder.customerId);
        setSimSerial(builder.simSerial);
    }

    public static final class Builder extends PhoneNumberRequestDTO.Builder {
        private Long customerId;
        private String simSerial;

        public MgmGenerateInvitationRequestDTO.Builder customerId(Long customerId) {
            this.customerId = customerId;
            return this;
        }

        public MgmGenerateInvitationRequestDTO.Builder simSerial(String simSerial) {
            this.simSerial = simSerial;
            return this;
        }

        /**
         * Overridden with a covariant return type, so build() on this builder yields this subtype
         * instead of the parent's type.
         */
        @Override
        public MgmGenerateInvitationRequestDTO build() {
            return new MgmGenerateInvitationRequestDTO(this);
        }
    }
}
