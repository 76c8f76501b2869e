/*
 * Fixes a progress number for each SIM activation step, rising by 7 per step in declaration order.
 */
package it.renriza.vodafonelean.data.sim_activation;

/**
 * Just a enum to have the fixed progress value.
 */
public enum SimActivationProgressEnum {

    /**
     * The value equals (ordinal + 1) × 7, so BARCODE_SCANNER is 7 and the eighth step,
     * DOCUMENT_ID_EXPIRATION_DATE, is 56.
     */
    BARCODE_SCANNER(7),
    BARCODE_INSERT(14),
    PHONE_NUMBER_CONFIRM(21),
    TELEPHONE_OPERATOR(28),
    SIM_SERIAL(35),
    DOCUMENT_ID_TYPE(42),
    DOCUMENT_ID_NUMBER(49),
    DOCUMENT_ID_EXPIRATION_DATE(56);

    private int progress;

    SimActivationProgressEnum(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }


}
