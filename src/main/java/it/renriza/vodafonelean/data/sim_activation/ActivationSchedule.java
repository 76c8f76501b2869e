/*
 * Models an activation schedule tied to an ICCID, built through the nested Builder, whose build()
 * hands the builder to the private constructor. The constructor passes start date, end date, ICCID
 * and auto-renew flag to setters, and getIccid reads back the ICCID.
 */
package it.renriza.vodafonelean.data.sim_activation;

import java.util.Date;

public class ActivationSchedule {

    private Iccid iccid;


    public Iccid getIccid() {
        return iccid;
    }

    public void setStartDate(Date startDate) {
    }


    public void setEndDate(Date endDate) {
    }


    public void setIccid(Iccid iccid) {
        this.iccid = iccid;
    }

    public void setAutoRenew(Boolean autoRenew) {
    }


    public static final class Builder {

        private Date startDate;
        private Date endDate;
        private Iccid iccid;
        private boolean autoRenew;

        public Builder() {
        }

        public ActivationSchedule build() {
            return new ActivationSchedule(this);
        }
    }

    private ActivationSchedule(Builder builder) {

        setStartDate(builder.startDate);
        setEndDate(builder.endDate);
        setIccid(builder.iccid);
        setAutoRenew(builder.autoRenew);
    }

}
