/*
 * Maps the invite permission keys ONLY_SOCIAL, NO and YES to enum constants.
 */
package it.renriza.vodafonelean.data.mgm;

public enum MgmCanInviteEnum {
    MGM_CAN_INVITE_ONLY_SOCIAL("ONLY_SOCIAL"), MGM_CAN_INVITE_NO("NO"), MGM_CAN_INVITE_YES("YES");

    private String stringKey;

    MgmCanInviteEnum(String sKey) {
        stringKey = sKey;
    }

    /**
     * Matches on the short key, not on the constant name. "yes" returns MGM_CAN_INVITE_YES, but
     * "MGM_CAN_INVITE_YES" returns null, as does any unknown key.
     */
    public static MgmCanInviteEnum getEnum(String sKey) {
        MgmCanInviteEnum retVal = null;
        MgmCanInviteEnum[] vals = MgmCanInviteEnum.values();
        for (MgmCanInviteEnum val : vals) {
            if (val.stringKey.equalsIgnoreCase(sKey)) {
                retVal = val;
            }
        }
        return retVal;
    }
}
