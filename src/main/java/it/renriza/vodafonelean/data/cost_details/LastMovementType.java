/*
 * Names the kinds of credit movement and maps a movement's type string to one of them. getEnum
 * prefers an exact key match and falls back to RIC_GENERIC for strings that begin with its key,
 * whose value comes from LeanApiConstants.
 */
package it.renriza.vodafonelean.data.cost_details;

import it.renriza.vodafonelean.data.source.LeanApiConstants;

public enum LastMovementType {

    RIC_MGM_MAX("RIC_MGM_MAX"),
    RIC_MGM_MNP("RIC_MGM_MNP"),
    RIC_MGM_ACT("RIC_MGM_ACT"),
    RIC_MGM_ACT_INVITED("RIC_MGM_ACT_INVITED"),
    ACTIVATE_SIM_MGM_INVITED_DISCOUNT("ACTIVATE_SIM_MGM_INVITED_DISCOUNT"),
    /**
     * CALL, SMS and DATA share one key, so getEnum cannot tell them apart: its loop keeps the last
     * match, DATA.
     */
    CALL(""),
    SMS(""),
    DATA(""),
    RECHARGE("RICARICA"),
    CALL_CENTER_RECHARGE("RECHARGE_CALL_CENTER"),
    RESTART("RESTART"),
    RENEWAL("RENEWAL"),
    CHANGE_OFFER("CHANGE_OFFER"),
    DEACTIVE_SIM("DEACTIVE_SIM"),
    SUSPEND_SIM("SUSPEND_SIM"),
    ACTIVATE_SIM("ACTIVATE_SIM"),
    CREDIT_TRANSFER_MNP("TRASFERIMENTO_CREDITO"),
    ACTIVATE_SIM_NO_PROM("ACTIVATE_SIM_NO_PROM"),
    CHANGE_SIM("CHANGE_SIM"),
    MNP_DEFERRING("MNP_DEFERRING"),
    RIC_VOUCH_ACT("RIC_VOUCH_ACT"),
    RECHARGE_STICKER("RIC_STICKER"),
    RIBBON_CHANGE_OFFER("RIBBON_CHANGE_OFFER"),
    PUSH_CHANGE_OFFER("PUSH_CHANGE_OFFER"),
    RIC_IGM_ACT_INVITED("RIC_IGM_ACT_INVITED"),
    RIC_GENERIC(LeanApiConstants.RIC_GENERIC),
    HO_PLUS_RN("HO_PLUS_RN"),
    HO_PLUS_ACT("HO_PLUS_ACT"),
    HO_PLUS_REACT("HO_PLUS_REACT"),
    HO_SCAP_RN("HO_SCAP_RN"),
    HO_SCAP_ACT("HO_SCAP_ACT"),
    HO_SCAP_REACT("HO_SCAP_REACT"),
    HO_PLUS_ACT_NO_COST("HO_PLUS_ACT_NO_COST"),
    HO_SCAP_ACT_NO_COST("HO_SCAP_ACT_NO_COST"),
    CUSTOMIZED_NUMBER("CUSTOMIZED_NUMBER");

    private String key;

    LastMovementType(String key) {
        this.key = key;
    }
    public static LastMovementType getEnum(String string) {

        LastMovementType[] lastMovementTypes = values();
        LastMovementType type = null;
        for (LastMovementType lastMovementType: lastMovementTypes) {
            if(lastMovementType.key.equals(string))
                    type = lastMovementType;
        }

        // The fallback runs only when no key matched exactly, so a string made of the RIC_GENERIC
        // key plus any suffix maps to RIC_GENERIC. A null argument reaches startsWith, so callers
        // must pass a non-null string.
        if(type == null && string.startsWith(RIC_GENERIC.key))
            return RIC_GENERIC;

        return type;
    }
}
