/*
 * Request body for a one-click payment. Every field is boxed or a String, so anything the Builder
 * never set stays null instead of defaulting to 0 or false, and Gson writes the set ones under
 * their @SerializedName keys. Values pass through the Builder, and build() copies them into a DTO
 * that has no setters.
 */
package it.renriza.vodafonelean.data.source.sim.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the OneClickPaymentRequest.
 */
public class OneClickPaymentRequestDTO extends BaseRequestDTO {
    /**
     * Long customer id, whereas the auto-recharge iframe request holds it as an int.
     */
    @Expose
    @SerializedName("customerId")
    private Long customerId;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * A Boolean, unlike the primitive is3DS of the iframe requests, so the flag can be absent
     * rather than false.
     */
    @Expose
    @SerializedName("is3DS")
    private Boolean is3DS;

    @Expose
    @SerializedName("orderType")
    private String orderType;

    /**
     * Integer amount with no fractional part, null when unset; e.g. amount(10) is sent as 10.
     */
    @Expose
    @SerializedName("amount")
    private Integer amount;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("redirectUrlOk")
    private String redirectUrlOk;

    @Expose
    @SerializedName("redirectUrlKo")
    private String redirectUrlKo;

    @Expose
    @SerializedName("hidePaypal")
    private Boolean hidePaypal;

    @Expose
    @SerializedName("enableNewPaymentMethod")
    private Boolean enableNewPaymentMethod;

    /**
     * Leaves all eleven fields null; only the Builder fills them.
     */
    public OneClickPaymentRequestDTO() {
    }

    /**
     * Reached only from Builder.build; copies each Builder field, so a field added to the Builder
     * must also be copied here or it stays null.
     */
    private OneClickPaymentRequestDTO(Builder builder) {
        customerId = builder.customerId;
        phoneNumber = builder.phoneNumber;
        is3DS = builder.is3DS;
        orderType = builder.orderType;
        amount = builder.amount;
        currency = builder.currency;
        description = builder.description;
        redirectUrlOk = builder.redirectUrlOk;
        redirectUrlKo = builder.redirectUrlKo;
        hidePaypal = builder.hidePaypal;
        enableNewPaymentMethod = builder.enableNewPaymentMethod;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * May return null; unboxing the result into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getIs3DS() {
        return is3DS;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Null when unset, so unboxing to int needs a check first.
     */
    public Integer getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getRedirectUrlOk() {
        return redirectUrlOk;
    }

    public String getRedirectUrlKo() {
        return redirectUrlKo;
    }

    public Boolean getHidePaypal() {
        return hidePaypal;
    }

    public Boolean getEnableNewPaymentMethod() {
        return enableNewPaymentMethod;
    }

    /**
     * Mutable builder whose setters return this; a repeated setter overwrites, e.g.
     * description("a").description("b") builds with "b".
     */
    public static final class Builder {
        private Long customerId;
        private String phoneNumber;
        private Boolean is3DS;
        private String orderType;
        private Integer amount;
        private String currency;
        private String description;
        private String redirectUrlOk;
        private String redirectUrlKo;
        private Boolean hidePaypal;
        private Boolean enableNewPaymentMethod;

        /**
         * Builds a new DTO on each call; the Builder can be reused or changed afterwards.
         */
        public OneClickPaymentRequestDTO build() {
            return new OneClickPaymentRequestDTO(this);
        }

        public Builder customerId(Long val) {
            customerId = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder is3DS(Boolean val) {
            is3DS = val;
            return this;
        }

        public Builder orderType(String val) {
            orderType = val;
            return this;
        }

        public Builder amount(Integer val) {
            amount = val;
            return this;
        }

        public Builder currency(String val) {
            currency = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder redirectUrlOk(String val) {
            redirectUrlOk = val;
            return this;
        }

        public Builder redirectUrlKo(String val) {
            redirectUrlKo = val;
            return this;
        }

        public Builder hidePaypal(Boolean val) {
            hidePaypal = val;
            return this;
        }

        public Builder enableNewPaymentMethod(Boolean val) {
            enableNewPaymentMethod = val;
            return this;
        }
    }
}
