/*
 * Carries a customer's consent answers as a JSON request body, on top of whatever the customer
 * request base holds. Instances come only from the nested Builder. Its chained setters collect the
 * four values, and build() hands the builder to the private constructor. That constructor passes
 * the builder to the parent before copying the four fields. Gson reads the annotated fields by
 * their serialized names.
 */
package it.renriza.vodafonelean.data.source.account.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.CustomerRequestDTO;

public class SetCustomerDTO extends CustomerRequestDTO {

    @Expose
    @SerializedName("customerConsent")
    private String customerConsent;

    @Expose
    @SerializedName("customerGpsAssent")
    private String customerGpsAssent;

    /**
     * Unlike the other three answers this one is a Boolean, so Gson writes it as JSON true or
     * false rather than as a string. If it is never set it stays null.
     */
    @Expose
    @SerializedName("customerHabitsAssent")
    private Boolean customerHabitsAssent;

    @Expose
    @SerializedName("customerThirdPartiesAssent")
    private String customerThirdPartiesAssent;

    public String getCustomerConsent() {
        return customerConsent;
    }

    public String getCustomerGpsAssent() {
        return customerGpsAssent;
    }

    public Boolean getCustomerHabitsAssent() {
        return customerHabitsAssent;
    }

    public String getCustomerThirdPartiesAssent() {
        return customerThirdPartiesAssent;
    }

    public void setCustomerConsent(String customerConsent) {
        this.customerConsent = customerConsent;
    }

    public void setCustomerGpsAssent(String customerGpsAssent) {
        this.customerGpsAssent = customerGpsAssent;
    }

    public void setCustomerHabitsAssent(Boolean customerHabitsAssent) {
        this.customerHabitsAssent = customerHabitsAssent;
    }

    public void setCustomerThirdPartiesAssent(String customerThirdPartiesAssent) {
        this.customerThirdPartiesAssent = customerThirdPartiesAssent;
    }

    /**
     * Private, so the Builder is the only way to create one. The parent constructor runs first
     * with the same builder, then the four values are copied in through the setters.
     */
    private SetCustomerDTO(Builder builder) {
        super(builder);

        setCustomerConsent(builder.customerConsent);
        setCustomerHabitsAssent(builder.customerHabitsAssent);
        setCustomerGpsAssent(builder.customerGpsAssent);
        setCustomerThirdPartiesAssent(builder.customerThirdPartiesAssent);
    }

    /**
     * Extends the parent builder with itself as the type argument. Any of the four values never
     * set here stays null in the built object.
     */
    public static final class Builder  extends CustomerRequestDTO.Builder<Builder> {
        private String customerConsent;
        private String customerGpsAssent;
        private Boolean customerHabitsAssent;
        private String customerThirdPartiesAssent;

        public Builder customerConsent(String customerConsent) {
            this.customerConsent = customerConsent;
            return this;
        }

        public Builder customerGpsAssent(String customerGpsAssent) {
            this.customerGpsAssent = customerGpsAssent;
            return this;
        }

        public Builder customerHabitsAssent(Boolean customerHabitsAssent) {
            this.customerHabitsAssent = customerHabitsAssent;
            return this;
        }

        public Builder customerThirdPartiesAssent(String customerThirdPartiesAssent) {
            this.customerThirdPartiesAssent = customerThirdPartiesAssent;
            return this;
        }

        @Override
        public SetCustomerDTO build() {
            return new SetCustomerDTO(this);
        }
    }

}
