/*
 * Carries the parameters sent to obtain iframe settings: phone number and customer id, flow and
 * order type, amount, currency and description, an email, redirect URLs for the ok and ko
 * outcomes, and payment-option flags. Values are gathered in the nested Builder and copied field
 * by field into the DTO by a package-private constructor, so code in this package can also
 * construct it directly. Public setters leave the built object mutable.
 */
package it.renriza.vodafonelean.data.source.sim.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class GetIFrameParamsOTSRequestDTO extends BaseRequestDTO {
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Boxed, so it is null unless flowId(...) was called on the builder.
     */
    @SerializedName("flowId")
    @Expose
    private Integer flowId;
    @SerializedName("customerId")
    @Expose
    private Long customerId;
    @SerializedName("orderType")
    @Expose
    private String orderType;
    /**
     * A boxed Boolean stays null rather than false when the builder never sets it, unlike the two
     * primitive flags below.
     */
    @SerializedName("is3DS")
    @Expose
    private Boolean is3DS;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("redirectUrlOk")
    @Expose
    private String redirectUrlOk;
    @SerializedName("redirectUrlKo")
    @Expose
    private String redirectUrlKo;
    /**
     * The JSON key is enableNewPaymMethod, shorter than the field name, so that spelling is what
     * appears on the wire. As a primitive, the field is always written and is false when not set.
     */
    @SerializedName("enableNewPaymMethod")
    @Expose
    private boolean enableNewPaymentMethod;
    /**
     * The JSON key keeps the capital P of hidePayPal, while the field and its accessors use
     * hidePaypal.
     */
    @SerializedName("hidePayPal")
    @Expose
    private boolean hidePaypal;
    /**
     * A primitive float, so an unset amount is 0.0 rather than absent. A float holds about seven
     * significant digits; for example, 12345.67f is stored as 12345.669921875.
     */
    @SerializedName("amount")
    @Expose
    private float amount;
    @SerializedName("oneClick")
    @Expose
    private String oneClick;

    /**
     * Copies all fourteen builder fields, each through its setter; the setters only assign, so the
     * order of these calls has no effect.
     */
    GetIFrameParamsOTSRequestDTO(Builder builder) {
        setPhoneNumber(builder.phoneNumber);
        setCustomerId(builder.customerId);
        setOrderType(builder.orderType);
        setIs3DS(builder.is3DS);
        setCurrency(builder.currency);
        setDescription(builder.description);
        setEmail(builder.email);
        setRedirectUrlOk(builder.redirectUrlOk);
        setRedirectUrlKo(builder.redirectUrlKo);
        setOneClick(builder.oneClick);
        setAmount(builder.amount);
        setEnableNewPaymentMethod(builder.enableNewPaymentMethod);
        setHidePaypal(builder.hidePaypal);
        setFlowId(builder.flowId);
    }

    public float getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFlowId() {
        return flowId;
    }

    /**
     * May return null, so unboxing the result into a boolean without a check throws
     * NullPointerException.
     */
    public Boolean getIs3DS() {
        return is3DS;
    }

    public String getOneClick() {
        return oneClick;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRedirectUrlKo() {
        return redirectUrlKo;
    }

    public String getRedirectUrlOk() {
        return redirectUrlOk;
    }

    public boolean isEnableNewPaymentMethod() {
        return enableNewPaymentMethod;
    }

    public boolean isHidePaypal() {
        return hidePaypal;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnableNewPaymentMethod(boolean enableNewPaymentMethod) {
        this.enableNewPaymentMethod = enableNewPaymentMethod;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public void setHidePaypal(boolean hidePaypal) {
        this.hidePaypal = hidePaypal;
    }

    public void setIs3DS(Boolean is3DS) {
        this.is3DS = is3DS;
    }

    public void setOneClick(String oneClick) {
        this.oneClick = oneClick;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRedirectUrlKo(String redirectUrlKo) {
        this.redirectUrlKo = redirectUrlKo;
    }

    public void setRedirectUrlOk(String redirectUrlOk) {
        this.redirectUrlOk = redirectUrlOk;
    }


    /**
     * Unlike the other builders in this package, this one is not final and the DTO constructor it
     * calls is package-private. Defaults are null for the boxed and text fields, false for the two
     * flags and 0.0 for amount.
     */
    public static class Builder {
        private String phoneNumber;
        private Integer flowId;
        private Long customerId;
        private String orderType;
        private Boolean is3DS;
        private String currency;
        private String description;
        private String email;
        private String redirectUrlOk;
        private String redirectUrlKo;
        private boolean enableNewPaymentMethod;
        private boolean hidePaypal;
        private float amount;
        private String oneClick;


        public Builder() {
        }

        /**
         * Performs no validation, so a request with no phone number, an amount of 0.0 or null
         * redirect URLs still builds; the builder can be reused for further builds.
         */
        public GetIFrameParamsOTSRequestDTO build() {
            return new GetIFrameParamsOTSRequestDTO(this);
        }

        /**
         * Takes a float, so a caller holding a double amount must narrow it with a cast.
         */
        public Builder amount(float amount) {
            this.amount = amount;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder customerId(Long customerId) {
            this.customerId = customerId;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder enableNewPaymentMethod(boolean enableNewPaymentMethod) {
            this.enableNewPaymentMethod = enableNewPaymentMethod;
            return this;
        }

        public Builder flowId(Integer flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder hidePaypal(boolean hidePaypal) {
            this.hidePaypal = hidePaypal;
            return this;
        }

        public Builder is3DS(Boolean is3DS) {
            this.is3DS = is3DS;
            return this;
        }

        public Builder oneClick(String oneClick) {
            this.oneClick = oneClick;
            return this;
        }

        public Builder orderType(String orderType) {
            this.orderType = orderType;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder redirectUrlKo(String redirectUrlKo) {
            this.redirectUrlKo = redirectUrlKo;
            return this;
        }

        public Builder redirectUrlOk(String redirectUrlOk) {
            this.redirectUrlOk = redirectUrlOk;
            return this;
        }
    }
}
