/*
 * Holds the data of one MNP activation: msisdn, iccid, donor operator, customer code, SIM type,
 * operator id and credit-transfer choice. Instances come from the nested Builder, which collects
 * values through chained calls. build hands the builder to the private constructor, which copies
 * each value in through the public setters. Because the setters stay public, a built model can
 * still be changed, and any value never given to the builder stays null.
 */
package it.renriza.vodafonelean.data.sim_activation;

import java.util.HashMap;

public class MnpModel {
    private MnpCreditTransferRequest creditTransferRequest;
    private String msisdn;
    private String iccid;
    private String donorOperator;
    private String customerCode;
    private SimTypeEnum simType;
    private Integer operatorId;

    /**
     * Credit-transfer choice; getValue returns the Italian phrase attached to each constant, which
     * differs from the constant name, so code that needs that text must call getValue rather than
     * name().
     */
    public enum MnpCreditTransferRequest {
        NOT_AVAILABLE("non disponibile"),
        REQUESTED("richiedo"),
        NOT_REQUESTED("non richiedo");

        private String value;

        MnpCreditTransferRequest(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public MnpCreditTransferRequest getCreditTransferRequest() {
        return creditTransferRequest;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getDonorOperator() {
        return donorOperator;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public SimTypeEnum getSimType() {
        return simType;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getIccid() {
        return iccid;
    }

    public void setCreditTransferRequest(MnpCreditTransferRequest creditTransferRequest) {
        this.creditTransferRequest = creditTransferRequest;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setDonorOperator(String donorOperator) {
        this.donorOperator = donorOperator;
    }

    // The operator map is not kept by this model.
    public void setOloOperators(HashMap<String, OloOperatorModel> oloOperators) {
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setSimType(SimTypeEnum simType) {
        this.simType = simType;
    }

    // The porting reference is not kept by this model.
    public void setPortingReference(String portingReference) {
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    /**
     * Private, so build is the only way to create an instance; no value is checked, so null from
     * any unset builder field passes straight through.
     */
    private MnpModel(Builder builder) {
        setCreditTransferRequest(builder.creditTransferRequest);
        setMsisdn(builder.msisdn);
        setIccid(builder.iccid);
        setDonorOperator(builder.donorOperator);
        setPortingReference(builder.portingReference);
        setCustomerCode(builder.customerCode);
        setSimType(builder.simType);
        setOperatorId(builder.operatorId);
        setOloOperators(builder.oloOperators);
    }


    /**
     * Each method stores one value and returns this, so calls can chain in any order; setting the
     * same field twice keeps the last value.
     */
    public static final class Builder {
        private MnpCreditTransferRequest creditTransferRequest;
        private String msisdn;
        private String iccid;
        private String donorOperator;
        private String portingReference;
        private String customerCode;
        private SimTypeEnum simType;
        private Integer operatorId;
        private HashMap<String, OloOperatorModel> oloOperators;

        public Builder() {
        }

        public Builder creditTransferRequest(MnpCreditTransferRequest val) {
            creditTransferRequest = val;
            return this;
        }
        public Builder operatorId(Integer val) {
            operatorId = val;
            return this;
        }
        public Builder donorOperator(String val) {
            donorOperator = val;
            return this;
        }
        /**
         * The value is held here until build, but the model's setter drops it, so no getter on the
         * result returns it.
         */
        public Builder portingReference(String val) {
            portingReference = val;
            return this;
        }
        public Builder customerCode(String val) {
            customerCode = val;
            return this;
        }
        public Builder simType(SimTypeEnum val) {
            simType = val;
            return this;
        }
        public Builder msisdn(String val) {
            msisdn = val;
            return this;
        }
        public Builder iccid(String val) {
            iccid = val;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values; changing the builder
         * afterwards leaves models already built unchanged.
         */
        public MnpModel build() {
            return new MnpModel(this);
        }
    }
}
