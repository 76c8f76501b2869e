/*
 * Describes a porting request for one MSISDN: the list of operations to carry out, an opaque
 * payload and an optional phone account. It is built through the Builder, which sets msisdn,
 * payload and operations. The account is not part of the Builder and stays null until setAccount
 * is called on the built request. payload has no getter.
 */
package it.renriza.vodafonelean.data.mnp_after;

import it.renriza.vodafonelean.data.account.PhoneAccount;

import java.util.List;

public class PortingRequest {
    private String msisdn;
    private PhoneAccount account;
    private Object payload;
    private List<OperationModel> operations;

    public List<OperationModel> getOperations() {
        return operations;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public PhoneAccount getAccount() {
        return account;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setOperations(List<OperationModel> operations) {
        // Stores the caller's list reference as it is, so later changes to that list show through
        // getOperations.
        this.operations = operations;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setAccount(PhoneAccount account) {
        this.account = account;
    }


    /**
     * Copies the three Builder fields through the setters. The account is not among them, so it
     * remains null here.
     */
    private PortingRequest(Builder builder) {
        setMsisdn(builder.msisdn);
        setPayload(builder.payload);
        setOperations(builder.operations);
    }



    public static final class Builder {
        private String msisdn;
        private Object payload;
        private List<OperationModel> operations;

        public Builder() {
        }

        public Builder setPayload(Object val) {
            payload = val;
            return this;
        }

        public Builder setOperations(List<OperationModel> val) {
            operations = val;
            return this;
        }

        public Builder setMsisdn(String val) {
            msisdn = val;
            return this;
        }

        /**
         * Any Builder field left unset becomes null on the request.
         */
        public PortingRequest build() {
            return new PortingRequest(this);
        }
    }
}
