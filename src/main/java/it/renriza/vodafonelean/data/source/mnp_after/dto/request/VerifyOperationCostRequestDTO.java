/*
 * Builds an immutable request naming an olo, a phone number, an operation cost id and a
 * residual-credit choice. The Builder collects the values and build() copies them into final
 * fields. The class has no getters, so the values are read back only through the request's
 * serialized form.
 */
package it.renriza.vodafonelean.data.source.mnp_after.dto.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;

public class VerifyOperationCostRequestDTO extends BaseRequestDTO {

    /**
     * Filled from the builder's oloIn field, so the name passed to setOloIn is written under the
     * JSON key "oloName".
     */
    @SerializedName("oloName")
    @Expose
    private final String oloName;

    @SerializedName("phoneNumber")
    @Expose
    private final String phoneNumber;

    /**
     * Primitive int: if setOperationCostID is never called, the request carries 0 rather than an
     * absent value. The JSON key is operationCostId, with a lower-case d.
     */
    @SerializedName("operationCostId")
    @Expose
    private final int operationCostID;

    /**
     * A String rather than a boolean, so whatever text is passed is sent as is.
     */
    @SerializedName("wantResidualCredit")
    @Expose
    private final String wantResidualCredit;

    private VerifyOperationCostRequestDTO(Builder builder) {
        this.oloName = builder.oloIn;
        this.phoneNumber = builder.phoneNumber;
        this.operationCostID = builder.operationCostID;
        this.wantResidualCredit = builder.wantResidualCredit;
    }

    public static final class Builder {
        private String oloIn;
        private int operationCostID;
        private String phoneNumber;
        private String wantResidualCredit;

        public VerifyOperationCostRequestDTO build() {
            return new VerifyOperationCostRequestDTO(this);
        }

        public Builder setOloIn(String oloIn) {
            this.oloIn = oloIn;
            return this;
        }

        public Builder setOperationCostID(int operationCostID) {
            this.operationCostID = operationCostID;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setWantResidualCredit(String wantResidualCredit) {
            this.wantResidualCredit = wantResidualCredit;
            return this;
        }
    }
}
