/*
 * Maps the three bonus status keys (IGM_NOT_AVAILABLE, IGM_AVAILABLE, IGM_REDEEMED) to enum
 * constants.
 */
package it.renriza.vodafonelean.data.mgm;

public enum IgmBonusStatusEnum {
    NOT_AVAILABLE("IGM_NOT_AVAILABLE"), AVAILABLE("IGM_AVAILABLE"), REDEEMED("IGM_REDEEMED");

    private String stringKey;

    IgmBonusStatusEnum(String sKey) {
        stringKey = sKey;
    }

    public static IgmBonusStatusEnum getEnum(String sKey) {
        IgmBonusStatusEnum retVal = null;
        IgmBonusStatusEnum[] vals = IgmBonusStatusEnum.values();
        for (IgmBonusStatusEnum val : vals) {
            // equalsIgnoreCase is called on the constant's key, so a null sKey just fails to match
            // instead of throwing. For example, "igm_redeemed" yields REDEEMED.
            if (val.stringKey.equalsIgnoreCase(sKey)) {
                retVal = val;
            }
        }
        return retVal;
    }
}
