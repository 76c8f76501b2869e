/*
 * Request body asking for payment iframe parameters for an automatic recharge. Values are gathered
 * on the mutable Builder and build() copies them once into a new DTO that has no setters, so later
 * Builder calls do not change a DTO already built. Gson writes each field under the key in its
 * @SerializedName, and primitive fields are always sent, falling back to 0 or false when never
 * set.
 */
package it.renriza.vodafonelean.data.source.sim.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

/**
 * JSON body of the GetIFrameParamsAutorechargeRequest.
 */
public class GetIFrameParamsAutorechargeRequestDTO extends BaseRequestDTO {
    /**
     * A float, unlike the int amount of GetIFrameParamsRechargeRequestDTO, so a value such as 12.5
     * keeps its fraction; an unset amount goes out as 0.0.
     */
    @Expose
    @SerializedName("amount")
    private float amount;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("orderType")
    private String orderType;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("redirectUrlOk")
    private String redirectUrlOk;

    @Expose
    @SerializedName("redirectUrlKo")
    private String redirectUrlKo;

    /**
     * Primitive boolean: if the Builder never calls is3DS the request carries false, not an absent
     * key.
     */
    @Expose
    @SerializedName("is3DS")
    private boolean is3DS;

    @Expose
    @SerializedName("oneClick")
    private String oneClick;

    /**
     * An int, so an unset customerId is sent as 0.
     */
    @Expose
    @SerializedName("customerId")
    private int customerId;

    /**
     * The only boxed flag here: left unset it is null, and with Gson's default null handling the
     * key is dropped instead of sent as false.
     */
    @Expose
    @SerializedName("enableNewPaymentMethod")
    private Boolean enableNewPaymentMethod;

    /**
     * Unlike enableNewPaymentMethod this is primitive, so an unset value is sent as false.
     */
    @Expose
    @SerializedName("hidePaypal")
    private boolean hidePaypal;

    /**
     * Leaves every field at its default (0, false or null); only the Builder fills them.
     */
    public GetIFrameParamsAutorechargeRequestDTO() {
    }

    /**
     * Reached only through Builder.build; copies all eleven Builder fields one by one, so a new
     * field must be added both here and in the Builder or it is never sent.
     */
    private GetIFrameParamsAutorechargeRequestDTO(Builder builder) {
        amount = builder.amount;
        phoneNumber = builder.phoneNumber;
        orderType = builder.orderType;
        currency = builder.currency;
        redirectUrlOk = builder.redirectUrlOk;
        redirectUrlKo = builder.redirectUrlKo;
        is3DS = builder.is3DS;
        oneClick = builder.oneClick;
        customerId = builder.customerId;
        enableNewPaymentMethod = builder.enableNewPaymentMethod;
        hidePaypal = builder.hidePaypal;
    }

    public float getAmount() {
        return amount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRedirectUrlOk() {
        return redirectUrlOk;
    }

    public String getRedirectUrlKo() {
        return redirectUrlKo;
    }

    public boolean isIs3DS() {
        return is3DS;
    }

    public String getOneClick() {
        return oneClick;
    }

    public int getCustomerId() {
        return customerId;
    }

    public Boolean getEnableNewPaymentMethod() {
        return enableNewPaymentMethod;
    }

    public boolean isHidePaypal() {
        return hidePaypal;
    }

    /**
     * Every setter returns this for chaining, and the last value set for a field wins, e.g.
     * amount(5f).amount(10f) builds with 10.0.
     */
    public static final class Builder {
        private float amount;
        private String phoneNumber;
        private String orderType;
        private String currency;
        private String redirectUrlOk;
        private String redirectUrlKo;
        private boolean is3DS;
        private String oneClick;
        private int customerId;
        private Boolean enableNewPaymentMethod;
        private boolean hidePaypal;

        /**
         * Can be called more than once; each call makes a separate DTO from the current Builder
         * state.
         */
        public GetIFrameParamsAutorechargeRequestDTO build() {
            return new GetIFrameParamsAutorechargeRequestDTO(this);
        }

        public Builder amount(float val) {
            amount = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }

        public Builder orderType(String val) {
            orderType = val;
            return this;
        }

        public Builder currency(String val) {
            currency = val;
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

        public Builder is3DS(boolean val) {
            is3DS = val;
            return this;
        }

        public Builder oneClick(String val) {
            oneClick = val;
            return this;
        }

        public Builder customerId(int val) {
            customerId = val;
            return this;
        }

        public Builder enableNewPaymentMethod(Boolean val) {
            enableNewPaymentMethod = val;
            return this;
        }

        public Builder hidePaypal(boolean val) {
            hidePaypal = val;
            return this;
        }
    }
}
