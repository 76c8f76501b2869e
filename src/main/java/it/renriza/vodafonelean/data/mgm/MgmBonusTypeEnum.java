/*
 * Bonus types, each with a string key, resolvable from text through a case-insensitive lookup.
 */
package it.renriza.vodafonelean.data.mgm;

public enum MgmBonusTypeEnum {

    INVITING_ACTIVATION("INVITING_ACTIVATION"),
    INVITING_MNP("INVITING_MNP"),
    INVITED_ACTIVATION("INVITED_ACTIVATION"),
    INVITING_MAX("INVITING_MAX");

    private String stringKey;

    MgmBonusTypeEnum(String key) {
        this.stringKey = key;
    }

    public static MgmBonusTypeEnum getEnum(String key) {
        MgmBonusTypeEnum[] envArray = MgmBonusTypeEnum.values();
        MgmBonusTypeEnum result = null;
        // Checks every constant without stopping early, so "inviting_mnp" gives INVITING_MNP; a
        // null or unmatched key leaves result null.
        for (MgmBonusTypeEnum env : envArray) {
            if (env.stringKey.equalsIgnoreCase(key)) {
                result = env;
            }
        }
        return result;
    }
}
