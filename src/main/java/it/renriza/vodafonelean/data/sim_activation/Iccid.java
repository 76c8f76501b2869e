/*
 * Wraps a SIM's ICCID string, created through a Builder, and offers a static format check that can
 * be run before building.
 */
package it.renriza.vodafonelean.data.sim_activation;

/**
 * Holds the ICCID of a SIM.
 */
public class Iccid {

    private String iccid;

    /**
     * True only for a non-null string that starts with the fixed prefix and is exactly 19
     * characters long; for example, a 20-character string with that prefix fails.
     */
    public static boolean isValid(String iccid) {
        //ICCID is 19 numbers
        return iccid != null && iccid.startsWith("893910") && iccid.length() == 19;
    }

    public String getIccid() {
        return iccid;
    }


    public void setIccid(String iccid) {
        this.iccid = iccid;
    }


    public static final class Builder {

        private String iccid;

        public Builder() {
        }


        public Builder withIccid(String val) {
            iccid = val;
            return this;
        }

        public Iccid build() {
            return new Iccid(this);
        }

    }

    private Iccid(Builder builder) {

        setIccid(builder.iccid);

    }
}
