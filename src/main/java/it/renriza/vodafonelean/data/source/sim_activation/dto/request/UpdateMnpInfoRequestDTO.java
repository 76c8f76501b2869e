/*
 * Carries six values for an MNP info update: an incoming iccid and phone number, two Boolean
 * flags, and an olo code given both as an id and as a value. Instances are made only through the
 * nested Builder, whose chained setters can be called in any order. build then copies the
 * builder's current values through the private constructor, and any value never set stays null in
 * the JSON model.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class UpdateMnpInfoRequestDTO extends BaseRequestDTO {
    @Expose
    @SerializedName("iccidIn")
    private String iccidIn;

    @Expose
    @SerializedName("phoneNumberIn")
    private String phoneNumberIn;

    @Expose
    @SerializedName("flagCreditTransfer")
    private Boolean flagCreditTransfer;

    @Expose
    @SerializedName("isRic")
    private Boolean isRic;

    @Expose
    @SerializedName("oloCodeId")
    private Integer oloCodeId;

    @Expose
    @SerializedName("oloCodeValue")
    private String oloCodeValue;

    public Boolean getFlagCreditTransfer() {
        return flagCreditTransfer;
    }

    public String getIccidIn() {
        return iccidIn;
    }

    public Integer getOloCodeId() {
        return oloCodeId;
    }

    public String getOloCodeValue() {
        return oloCodeValue;
    }

    public String getPhoneNumberIn() {
        return phoneNumberIn;
    }

    public Boolean getRic() {
        return isRic;
    }

    /**
     * Copies the builder's values once, so later builder changes do not touch objects already
     * built, and one builder can produce several instances.
     */
    private UpdateMnpInfoRequestDTO(Builder builder) {
        iccidIn = builder.iccidIn;
        phoneNumberIn = builder.phoneNumberIn;
        flagCreditTransfer = builder.flagCreditTransfer;
        isRic = builder.isRic;
        oloCodeId = builder.oloCodeId;
        oloCodeValue = builder.oloCodeValue;
    }

    /**
     * Each setter overwrites its value and returns the same builder, so calling one twice keeps
     * the last value.
     */
    public static final class Builder {
        private String iccidIn;
        private String phoneNumberIn;
        private Boolean flagCreditTransfer;
        private Boolean isRic;
        private Integer oloCodeId;
        private String oloCodeValue;

        public Builder() {
        }

        /**
         * No checks run here: an untouched builder gives an object whose six fields are all null.
         */
        public UpdateMnpInfoRequestDTO build() {
            return new UpdateMnpInfoRequestDTO(this);
        }

        public Builder flagCreditTransfer(Boolean val) {
            flagCreditTransfer = val;
            return this;
        }

        public Builder iccidIn(String val) {
            iccidIn = val;
            return this;
        }

        public Builder isRic(Boolean val) {
            isRic = val;
            return this;
        }

        public Builder oloCodeId(Integer val) {
            oloCodeId = val;
            return this;
        }

        public Builder oloCodeValue(String val) {
            oloCodeValue = val;
            return this;
        }

        public Builder phoneNumberIn(String val) {
            phoneNumberIn = val;
            return this;
        }
    }
}
