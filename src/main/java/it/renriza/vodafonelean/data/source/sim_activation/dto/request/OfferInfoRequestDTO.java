/*
 * Describes the offer tied to a document request (giga, minutes, sms, cost, phone number and
 * iccid) and is serialized by Gson as the offerInfo sub-object of AddDocumentsRequestDTO. Every
 * field is a String, so amounts and cost travel as text exactly as the caller formats them, with
 * no parsing or validation here. As with the other requests, the private constructor is reached
 * only through Builder.build().
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferInfoRequestDTO {

    @SerializedName("giga")
    @Expose
    private String giga;

    @SerializedName("minutes")
    @Expose
    private String minutes;

    @SerializedName("sms")
    @Expose
    private String sms;

    @SerializedName("cost")
    @Expose
    private String cost;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("iccid")
    @Expose
    private String iccid;





    /**
     * Copies the six builder values through the setters. No check is made for empty or missing
     * values, so unset fields end up null.
     */
    private OfferInfoRequestDTO(Builder builder) {
        setGiga(builder.giga);
        setMinutes(builder.minutes);
        setSms(builder.sms);
        setCost(builder.cost);
        setPhoneNumber(builder.phoneNumber);
        setIccid(builder.iccid);
    }

    public String getGiga() {
        return giga;
    }

    public void setGiga(String giga) {
        this.giga = giga;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * Collects values with chainable methods that each return this. Calling a method twice keeps
     * only the last value, and build() may be called before any value is set, which yields an
     * object with all fields null.
     */
    public static final class Builder {
        private String giga;
        private String minutes;
        private String sms;
        private String cost;
        private String phoneNumber;
        private String iccid;

        public Builder() {
        }

        public Builder giga(String val) {
            giga = val;
            return this;
        }

        public Builder minutes(String val) {
            minutes = val;
            return this;
        }

        public Builder sms(String val) {
            sms = val;
            return this;
        }

        public Builder cost(String val) {
            cost = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder iccid(String val) {
            iccid = val;
            return this;
        }

        public OfferInfoRequestDTO build() {
            return new OfferInfoRequestDTO(this);
        }
    }
}
