/*
 * Describes one phone number and its SIM as received in a response. Gson fills each field from the
 * JSON key named in its SerializedName annotation, and the two dates are read as DashDate values.
 * Instances can also be assembled in code through the nested Builder, which collects values in its
 * own fields and hands itself to the private constructor; that constructor copies each value
 * through the matching setter. The setters stay public, so a built or parsed object can still be
 * changed afterwards.
 */
package it.renriza.vodafonelean.data.source.account.dto.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.converter.DashDate;

public class PhoneNumberInfoResponseDTO {

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;


    /**
     * A boxed Boolean, like the other three assent flags, so a missing key leaves null, which
     * differs from an explicit false. Unboxing it straight into a boolean would throw
     * NullPointerException.
     */
    @SerializedName("phoneNumberCommercialAssent")
    @Expose
    private Boolean phoneNumberCommercialAssent;

    @SerializedName("phoneNumberContractNumber")
    @Expose
    private String phoneNumberContractNumber;

    @SerializedName("phoneNumberGpsAssent")
    @Expose
    private Boolean phoneNumberGpsAssent;

    @SerializedName("phoneNumberHabitsAssent")
    @Expose
    private Boolean phoneNumberHabitsAssent;

    @SerializedName("phoneNumberStatus")
    @Expose
    private String phoneNumberStatus;

    @SerializedName("phoneNumberThirdPartiesAssent")
    @Expose
    private Boolean phoneNumberThirdPartiesAssent;

    @SerializedName("roleEndUser")
    @Expose
    private String roleEndUser;

    /**
     * Typed as DashDate rather than String, so parsing this key goes through whatever Gson uses
     * for DashDate. simExpirationDate is handled the same way.
     */
    @SerializedName("simActivationDate")
    @Expose
    private DashDate simActivationDate;

    @SerializedName("simCapacity")
    @Expose
    private String simCapacity;

    @SerializedName("simExpirationDate")
    @Expose
    private DashDate simExpirationDate;

    @SerializedName("simHlr")
    @Expose
    private String simHlr;

    @SerializedName("simIccid")
    @Expose
    private String simIccid;

    @SerializedName("simImsi")
    @Expose
    private String simImsi;

    @SerializedName("simPuk")
    @Expose
    private String simPuk;


    @SerializedName("simStatus")
    @Expose
    private String simStatus;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns null, not false, when the key was absent or the builder never set it. The same holds
     * for the other Boolean getters.
     */
    public Boolean getPhoneNumberCommercialAssent() {
        return phoneNumberCommercialAssent;
    }

    public String getPhoneNumberContractNumber() {
        return phoneNumberContractNumber;
    }

    public Boolean getPhoneNumberGpsAssent() {
        return phoneNumberGpsAssent;
    }

    public Boolean getPhoneNumberHabitsAssent() {
        return phoneNumberHabitsAssent;
    }

    public String getPhoneNumberStatus() {
        return phoneNumberStatus;
    }

    public Boolean getPhoneNumberThirdPartiesAssent() {
        return phoneNumberThirdPartiesAssent;
    }

    public String getRoleEndUser() {
        return roleEndUser;
    }

    /**
     * Returns the held DashDate instance itself rather than a copy, so the caller and this DTO
     * share one object.
     */
    public DashDate getSimActivationDate() {
        return simActivationDate;
    }

    public String getSimCapacity() {
        return simCapacity;
    }

    public DashDate getSimExpirationDate() {
        return simExpirationDate;
    }

    public String getSimHlr() {
        return simHlr;
    }

    public String getSimIccid() {
        return simIccid;
    }

    public String getSimImsi() {
        return simImsi;
    }

    public String getSimPuk() {
        return simPuk;
    }

    public String getSimStatus() {
        return simStatus;
    }

    /**
     * A plain assignment with no checks. The private constructor relies on these setters to
     * populate every field from the Builder.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberCommercialAssent(Boolean phoneNumberCommercialAssent) {
        this.phoneNumberCommercialAssent = phoneNumberCommercialAssent;
    }

    public void setPhoneNumberContractNumber(String phoneNumberContractNumber) {
        this.phoneNumberContractNumber = phoneNumberContractNumber;
    }

    public void setPhoneNumberGpsAssent(Boolean phoneNumberGpsAssent) {
        this.phoneNumberGpsAssent = phoneNumberGpsAssent;
    }

    public void setPhoneNumberHabitsAssent(Boolean phoneNumberHabitsAssent) {
        this.phoneNumberHabitsAssent = phoneNumberHabitsAssent;
    }

    public void setPhoneNumberStatus(String phoneNumberStatus) {
        this.phoneNumberStatus = phoneNumberStatus;
    }

    public void setPhoneNumberThirdPartiesAssent(Boolean phoneNumberThirdPartiesAssent) {
        this.phoneNumberThirdPartiesAssent = phoneNumberThirdPartiesAssent;
    }

    public void setRoleEndUser(String roleEndUser) {
        this.roleEndUser = roleEndUser;
    }

    public void setSimActivationDate(DashDate simActivationDate) {
        this.simActivationDate = simActivationDate;
    }

    public void setSimCapacity(String simCapacity) {
        this.simCapacity = simCapacity;
    }

    public void setSimExpirationDate(DashDate simExpirationDate) {
        this.simExpirationDate = simExpirationDate;
    }

    public void setSimHlr(String simHlr) {
        this.simHlr = simHlr;
    }

    public void setSimIccid(String simIccid) {
        this.simIccid = simIccid;
    }

    public void setSimImsi(String simImsi) {
        this.simImsi = simImsi;
    }

    public void setSimPuk(String simPuk) {
        this.simPuk = simPuk;
    }

    public void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }

    /**
     * Copies all sixteen Builder fields through the public setters. The call order differs from
     * the field order, but that does not matter because each setter only assigns. A value left
     * unset on the builder arrives here as null.
     */
    private PhoneNumberInfoResponseDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setPhoneNumberCommercialAssent(builder.phoneNumberCommercialAssent);
        setPhoneNumberGpsAssent(builder.phoneNumberGpsAssent);
        setPhoneNumberHabitsAssent(builder.phoneNumberHabitsAssent);
        setPhoneNumberThirdPartiesAssent(builder.phoneNumberThirdPartiesAssent);
        setPhoneNumberContractNumber(builder.phoneNumberContractNumber);
        setPhoneNumberStatus(builder.phoneNumberStatus);
        setRoleEndUser(builder.roleEndUser);
        setSimActivationDate(builder.simActivationDate);
        setSimCapacity(builder.simCapacity);
        setSimExpirationDate(builder.simExpirationDate);
        setSimHlr(builder.simHlr);
        setSimIccid(builder.simIccid);
        setSimImsi(builder.simImsi);
        setSimPuk(builder.simPuk);
        setSimStatus(builder.simStatus);
    }


    /**
     * A fluent builder: each method stores its argument and returns this builder so calls can be
     * chained, for example new Builder().phoneNumber(n).simStatus(s).build(). Nothing is
     * validated, and every field that is not set stays null.
     */
    public static final class Builder {
        private String phoneNumber;
        private Boolean phoneNumberCommercialAssent;
        private String phoneNumberContractNumber;
        private Boolean phoneNumberGpsAssent;
        private Boolean phoneNumberHabitsAssent;
        private String phoneNumberStatus;
        private Boolean phoneNumberThirdPartiesAssent;
        private String roleEndUser;
        private DashDate simActivationDate;
        private String simCapacity;
        private DashDate simExpirationDate;
        private String simHlr;
        private String simIccid;
        private String simImsi;
        private String simPuk;
        private String simStatus;

        public Builder() {
        }

        /**
         * Can be called repeatedly. Each call creates a new DTO from the builder's current values,
         * so later builder calls do not alter DTOs already built, though any DashDate is shared by
         * reference.
         */
        public PhoneNumberInfoResponseDTO build() {
            return new PhoneNumberInfoResponseDTO(this);
        }

        /**
         * Overwrites any earlier value, so calling it twice keeps only the last one. Every other
         * builder method behaves the same way.
         */
        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder phoneNumberCommercialAssent(Boolean val) {
            phoneNumberCommercialAssent = val;
            return this;
        }

        public Builder phoneNumberContractNumber(String val) {
            phoneNumberContractNumber = val;
            return this;
        }

        public Builder phoneNumberGpsAssent(Boolean val) {
            phoneNumberGpsAssent = val;
            return this;
        }

        public Builder phoneNumberHabitsAssent(Boolean val) {
            phoneNumberHabitsAssent = val;
            return this;
        }

        public Builder phoneNumberStatus(String val) {
            phoneNumberStatus = val;
            return this;
        }

        public Builder phoneNumberThirdPartiesAssent(Boolean val) {
            phoneNumberThirdPartiesAssent = val;
            return this;
        }

        public Builder roleEndUser(String val) {
            roleEndUser = val;
            return this;
        }

        /**
         * Stores the given DashDate reference without copying, and build() passes that same
         * instance to the DTO.
         */
        public Builder simActivationDate(DashDate val) {
            simActivationDate = val;
            return this;
        }

        public Builder simCapacity(String val) {
            simCapacity = val;
            return this;
        }

        public Builder simExpirationDate(DashDate val) {
            simExpirationDate = val;
            return this;
        }

        public Builder simHlr(String val) {
            simHlr = val;
            return this;
        }

        public Builder simIccid(String val) {
            simIccid = val;
            return this;
        }

        public Builder simImsi(String val) {
            simImsi = val;
            return this;
        }

        public Builder simPuk(String val) {
            simPuk = val;
            return this;
        }

        public Builder simStatus(String val) {
            simStatus = val;
            return this;
        }
    }
}
