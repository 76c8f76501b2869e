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
    private boolean mnpDeferredAllowed;

    MnpStatusEnum(String key) {
        this.key = key;
    }

    /**
     * Exact, case-sensitive key match. A null or unknown key returns null without storing
     * mnpDeferredAllowed anywhere.
     */
    public static MnpStatusEnum getEnum(String key, boolean mnpDeferredAllowed){
        MnpStatusEnum[] values = MnpStatusEnum.values();
        MnpStatusEnum mnpStatusEnum = null;
        for(MnpStatusEnum iter : values){
            if(iter.key.equals(key))
                mnpStatusEnum = iter;
        }
        if(mnpStatusEnum!=null)
            mnpStatusEnum.mnpDeferredAllowed = mnpDeferredAllowed;
        return mnpStatusEnum;
    }

    public boolean canMakeMnp() {
        return mnpDeferredAllowed;
    }
}
