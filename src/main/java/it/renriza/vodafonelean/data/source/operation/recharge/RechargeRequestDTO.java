/*
 * Request body for recharge calls. It holds two Boolean flags, serialized under hasNegativeCredit
 * and autoRecharge, alongside the inherited BaseRequestDTO content. Boolean wrappers are used, so
 * an unset flag stays null, which is distinct from false. Construction goes only through
 * RechargeRequestBuilder.
 */
package it.renriza.vodafonelean.data.source.operation.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class RechargeRequestDTO extends BaseRequestDTO {

    @Expose
    @SerializedName("hasNegativeCredit")
    private Boolean hasNegativeCredit;
    @Expose
    @SerializedName("autoRecharge")
    private Boolean autoRecharge;

    public void setAutoRecharge(Boolean autoRecharge) {
        this.autoRecharge = autoRecharge;
    }

    public void setHasNegativeCredit(Boolean hasNegativeCredit) {
        this.hasNegativeCredit = hasNegativeCredit;
    }

    /**
     * Setter order does not matter; build can be called repeatedly, each time producing a new DTO.
     */
    public static final class RechargeRequestBuilder {
        private Boolean hasNegativeCredit;
        private Boolean autoRecharge;

        public RechargeRequestBuilder withAutoRecharge(Boolean autoRecharge) {
            this.autoRecharge = autoRecharge;
            return this;
        }

        public RechargeRequestDTO build() {
            return new RechargeRequestDTO(this);
        }

        public RechargeRequestBuilder withHasNegativeCredit(Boolean hasNegativeCredit) {
            this.hasNegativeCredit = hasNegativeCredit;
            return this;
        }
    }

    /**
     * Both flags are copied as they are, including null when the builder never set them.
     */
    private RechargeRequestDTO(RechargeRequestBuilder builder) {
        setAutoRecharge(builder.autoRecharge);
        setHasNegativeCredit(builder.hasNegativeCredit);
    }

}
