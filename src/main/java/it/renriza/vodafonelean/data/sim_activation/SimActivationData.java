/*
 * Collects what the SIM activation flow gathers across its steps: operator, tariff and document
 * type ids, a confirmation flag, an MnpModel, a schedule, the SIM serial, phone number,
 * subscription details, a progress value, an active flag and the customer name. An instance is
 * made with the nested Builder and can then be filled or changed step by step, since every field
 * has a public setter. Boxed fields start as null until a step sets them, while active starts as
 * false.
 */
package it.renriza.vodafonelean.data.sim_activation;

import it.renriza.vodafonelean.data.account.IdentityDocument;

/**
 * SimActivationData holds the data collected during the SIM activation steps.
 */
public class SimActivationData {

    private Integer operatorId;
    private Integer tariffId;
    private Integer documentTypeId;
    /**
     * Boxed, so it can be null as well as true or false; unboxing getConfirmed() in a condition
     * throws NullPointerException while it is null.
     */
    private Boolean confirmed;
    private MnpModel mnp;
    private ActivationSchedule schedule;
    private String simSerial;
    /**
     * The builder has no with-method for this field, so a built instance always starts with a null
     * phone number until setPhoneNumber is called.
     */
    private String phoneNumber;
    private SubscriptionDetails subscription;
    /**
     * getProgress() returns null until withProgress or setProgress runs, so callers doing
     * arithmetic on it must check for null first.
     */
    private Integer progress;
    /**
     * Same case as phoneNumber: build() always yields false here, so only setActive(true) marks an
     * instance active.
     */
    private boolean active = false;
    private String customerName;

    public Integer getOperatorId() {
        return operatorId;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public MnpModel getMnp() {
        return mnp;
    }

    public String getSimSerial() {
        return simSerial;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getTariffId() {
        return tariffId;
    }

    public Integer getDocumentTypeId() {
        return documentTypeId;
    }

    public ActivationSchedule getSchedule() {
        return schedule;
    }

    public SubscriptionDetails getSubscription() {
        return subscription;
    }

    public String getCustomerName() {
        return customerName;
    }

    public boolean isActive() {
        return active;
    }


    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setMnp(MnpModel mnp) {
        this.mnp = mnp;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSimSerial(String simSerial) {
        this.simSerial = simSerial;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setTariffId(Integer tariffId) {
        this.tariffId = tariffId;
    }

    public void setAccount(IdentityDocument accountData) {
    }

    public void setDocumentTypeId(Integer documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    public void setSchedule(ActivationSchedule schedule) {
        this.schedule = schedule;
    }

    public void setSubscription(SubscriptionDetails subscription) {
        this.subscription = subscription;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }


    /**
     * Each with-method stores one value and returns this builder so calls chain before build().
     * Fields not given stay null, and one builder can build several instances that share the same
     * object references.
     */
    public static final class Builder {


        private Integer operatorId;
        private Integer tariffId;
        private Integer documentTypeId;
        private Boolean confirmed;
        private MnpModel mnp;
        private ActivationSchedule schedule;
        private String simSerial;
        private String phoneNumber;
        private SubscriptionDetails subscription;
        private Integer progress;
        private boolean active = false;
        private String customerName;

        public Builder() {

        }

        /**
         * Each call makes a new instance from the builder's current values.
         */
        public SimActivationData build() {
            return new SimActivationData(this);
        }


        public Builder withPlaceholder(String val) {
            return this;
        }

        public Builder withOperatorId(Integer val) {
            operatorId = val;
            return this;
        }

        public Builder withConfirmed(Boolean val) {
            confirmed = val;
            return this;
        }

        public Builder withMnp(MnpModel val) {
            mnp = val;
            return this;
        }

        public Builder withSimSerial(String val) {
            simSerial = val;
            return this;
        }

        public Builder withProgress(Integer val) {
            progress = val;
            return this;
        }

        public Builder withTariffId(Integer val) {
            tariffId = val;
            return this;
        }

        public Builder withDocumentTypeId(Integer val) {
            documentTypeId = val;
            return this;
        }

        public Builder withSchedule(ActivationSchedule val) {
            schedule = val;
            return this;
        }

        public Builder withSubscription(SubscriptionDetails val) {
            subscription = val;
            return this;
        }

        public Builder withCustomerName(String val) {
            customerName = val;
            return this;
        }
    }

    /**
     * Copies each builder field through its setter, so any check later added to a setter also
     * applies to built instances.
     */
    private SimActivationData(Builder builder) {
        setSchedule(builder.schedule);
        setSubscription(builder.subscription);
        setMnp(builder.mnp);

        setConfirmed(builder.confirmed);
        setPhoneNumber(builder.phoneNumber);

        setProgress(builder.progress);

        setActive(builder.active);
        setOperatorId(builder.operatorId);
        setSimSerial(builder.simSerial);
        setCustomerName(builder.customerName);
        setDocumentTypeId(builder.documentTypeId);
        setTariffId(builder.tariffId);

    }


}
