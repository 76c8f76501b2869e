/*
 * Maps MNP status key strings to constants; every key equals its constant's name.
 */
package it.renriza.vodafonelean.data.account;

public enum MnpStatusEnum {

    NO_MNP("NO_MNP"),
    OK("OK"),
    KO("KO"),
    TO_BE_SENT("TO_BE_SENT"),
    IN_PROGRESS("IN_PROGRESS"),
    VALIDATION_FAILED("VALIDATION_FAILED"),
    EXECUTED("EXECUTED");

    private String key;

    MnpStatusEnum(String key) {
        this.key = key;
    }

    /**
     * Exact, case-sensitive key match. A null or unknown key returns null.
     */
    public static MnpStatusEnum getEnum(String key){
        // Scans every constant with no early exit; keys are distinct, so known keys give what
        // valueOf would.
        MnpStatusEnum[] values = MnpStatusEnum.values();
        MnpStatusEnum mnpStatusEnum = null;
        for(MnpStatusEnum iter : values){
            if(iter.key.equals(key))
                mnpStatusEnum = iter;
        }
        return mnpStatusEnum;
    }
}
