/*
 * Bundles two LeanRestException details, infocert and dranetor, into one unchecked exception that
 * can be thrown as a unit. Callers fill a Builder and call build(), which copies both values in
 * through the public setters.
 */
package it.renriza.vodafonelean.data.sim_activation;

import it.renriza.vodafonelean.data.exception.LeanRestException;

/**
 * No constructor here passes a message or cause to RuntimeException, so both stay null and the
 * details live only in the two fields.
 */
public class InfocertAndDranetorModel extends RuntimeException{
    LeanRestException infocert;
    LeanRestException dranetor;
    /**
     * Either detail stays null when its builder method was never called.
     */
    private InfocertAndDranetorModel(Builder builder) {
        setInfocert(builder.infocert);
        setDranetor(builder.dranetor);
    }
    public void setInfocert(LeanRestException detail) {
        infocert = detail;
    }
    public void setDranetor(LeanRestException detail) {
        dranetor = detail;
    }


    /**
     * {@code InfocertAndDranetorModel} builder static inner class.
     */
    public static final class Builder {
        private LeanRestException infocert;
        private LeanRestException dranetor;
        public Builder() {
        }
        public Builder dranetor(LeanRestException val) {
            dranetor = val;
            return this;
        }
        public Builder infocert(LeanRestException val) {
            infocert = val;
            return this;
        }
        public InfocertAndDranetorModel build() {
            return new InfocertAndDranetorModel(this);
        }
    }
}
