/*
 * Wraps a list of RechargeRequestDTO entries under the JSON key "recharge". It does not extend
 * BaseRequestDTO. Instances come from the nested Builder, whose build() passes the builder's list
 * to setRecharge.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.operation.recharge.RechargeRequestDTO;

import java.util.List;

public class RechargeCostListRequestDTO {

    @SerializedName("recharge")
    @Expose
    private List<RechargeRequestDTO> recharge = null;

    public List<RechargeRequestDTO> getRecharge() {
        return recharge;
    }

    public void setRecharge(List<RechargeRequestDTO> recharge) {
        this.recharge = recharge;
    }

    /**
     * The request stores the builder's list reference, not a copy. Later changes to that list,
     * through the builder or elsewhere, also show in every request built from it.
     */
    private RechargeCostListRequestDTO(Builder builder) {
        setRecharge(builder.recharge);
    }


    public static final class Builder {
        private List<RechargeRequestDTO> recharge;

        public Builder() {
        }

        public RechargeCostListRequestDTO build() {
            return new RechargeCostListRequestDTO(this);
        }

        public Builder recharge(List<RechargeRequestDTO> val) {
            recharge = val;
            return this;
        }
    }
}
