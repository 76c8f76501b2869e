/*
 * Holds details of a SIM subscription; the only stored field is the email, which is set through
 * setEmail once an instance exists. Instances come from the nested Builder, whose build() passes
 * the builder to the private constructor. The constructor forwards name, surname, times, status,
 * amount, limit, currency and count to their setters.
 */
package it.renriza.vodafonelean.data.sim_activation;

/**
 * Details of the subscription of a SIM.
 */
public class SubscriptionDetails {
    /**
     * The constructor does not set this field, so it is null right after build() until setEmail is
     * called.
     */
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }


    public void setName(String name) {
    }

    public void setSurname(String surname) {
    }

    public void setStartTime(Long startTime) {
    }


    public void setEndTime(Long endTime) {
    }


    public void setStatus(String status) {
    }


    public void setAmount(Long amount) {
    }

    public void setCurrency(String currency) {
    }

    public void setLimit(Long limit) {
    }

    public void setCount(Integer count) {
    }

    public static final class Builder {

        private String name;
        private String surname;
        private Long startTime;
        private Long endTime;
        private String status;
        private Long amount;
        private Long limit;
        private String currency;
        private Integer count;

        public Builder() {
        }

        public SubscriptionDetails build() {
            return new SubscriptionDetails(this);
        }
    }

    private SubscriptionDetails(Builder builder) {

        setName(builder.name);
        setSurname(builder.surname);
        setStartTime(builder.startTime);
        setEndTime(builder.endTime);
        setStatus(builder.status);
        setAmount(builder.amount);
        setLimit(builder.limit);
        setCurrency(builder.currency);
        setCount(builder.count);
    }
}
