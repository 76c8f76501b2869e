/*
 * Lists the bonus types, each keyed by a string equal to its own constant name.
 */
package it.renriza.vodafonelean.data.mgm;

public enum IgmBonusTypeEnum {
    INVITING_ACTIVATION("INVITING_ACTIVATION"),
    INVITING_MNP("INVITING_MNP"),
    INVITED_ACTIVATION("INVITED_ACTIVATION"),
    INVITING_MAX("INVITING_MAX"),
    IGM_INVITED_ACTIVATION("IGM_INVITED_ACTIVATION");

    private String stringKey;

    IgmBonusTypeEnum(String sKey) {
        stringKey = sKey;
    }

    /**
     * Because every key equals its constant name, this works like a case-insensitive valueOf:
     * "invited_activation" gives INVITED_ACTIVATION. Unlike valueOf, an unknown or null key
     * returns null instead of throwing.
     */
    public static IgmBonusTypeEnum getEnum(String sKey) {
        IgmBonusTypeEnum retVal = null;
        IgmBonusTypeEnum[] vals = IgmBonusTypeEnum.values();
        for (IgmBonusTypeEnum val : vals) {
            if (val.stringKey.equalsIgnoreCase(sKey)) {
                retVal = val;
            }
        }
        return retVal;
    }
}
