/*
 * Carries the two numbers for an OTP send request plus a fixed platform tag, and is built only
 * through the nested Builder.
 */
package it.renriza.vodafonelean.data.source.mnp_after.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class SendOtpMnpRequestDTO extends BaseRequestDTO {

    @SerializedName("msisdnLean")
    @Expose
    private String msisdnLean;
    @SerializedName("msisdnMNP")
    @Expose
    private String msisdnMNP;
    /**
     * The initializer runs before the constructor body, and the field has neither a setter nor a
     * builder method. Every request made by the builder therefore sends "ANDROID".
     */
    @SerializedName("platform")
    @Expose
    private String platform = "ANDROID";

    public String getMsisdnLean() {
        return msisdnLean;
    }

    public String getMsisdnMNP() {
        return msisdnMNP;
    }

    public void setMsisdnLean(String msisdnLean) {
        this.msisdnLean = msisdnLean;
    }

    public void setMsisdnMNP(String msisdnMNP) {
        this.msisdnMNP = msisdnMNP;
    }

    /**
     * Each fluent method stores one number and returns this so calls chain. A number that is never
     * given stays null in the built request.
     */
    public static final class Builder {
        private String msisdnLean;
        private String msisdnMNP;

        public SendOtpMnpRequestDTO build() {
            return new SendOtpMnpRequestDTO(this);
        }

        public Builder msisdnLean(String msisdnLean) {
            this.msisdnLean = msisdnLean;
            return this;
        }

        public Builder msisdnMNP(String msisdnMNP) {
            this.msisdnMNP = msisdnMNP;
            return this;
        }
    }

    /**
     * Copies only the two numbers through their setters; platform keeps its field default.
     */
    private SendOtpMnpRequestDTO(Builder builder) {
        setMsisdnLean(builder.msisdnLean);
        setMsisdnMNP(builder.msisdnMNP);
    }
}
