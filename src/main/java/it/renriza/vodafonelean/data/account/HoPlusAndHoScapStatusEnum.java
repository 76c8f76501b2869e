/*
 * Maps short status codes to constants, with a deactivation date deciding between the two
 * constants whose code is "A".
 */
package it.renriza.vodafonelean.data.account;

import java.util.Date;

/**
 * Enum dello stato di ho.ho_scap
 */

public enum HoPlusAndHoScapStatusEnum {

    ACTIVATED("A"),
    ACTIVE_BUT_REQUEST_DEACTIVATION("A"),
    IN_ACTIVATION("IA"),
    GRACE_PERIOD("RW"),
    DEACTIVATED_PAY_RIGHT_AWAY("CH"),
    DEACTIVATED("D"),
    IN_DEACTIVATION("ID"),
    ACTIVATION_KO("KA");

    private final String hoPlusAndHoScapStatusKey;
    /**
     * Not final; getEnum writes it on the shared constant, so the date stays visible to all code
     * until a later call replaces it.
     */
    private Date deactivationDate;

    HoPlusAndHoScapStatusEnum(String hoPlusAndHoScapStatusKey) {
        this.hoPlusAndHoScapStatusKey = hoPlusAndHoScapStatusKey;
        this.deactivationDate = null;
    }

    /**
     * The key must not be null, since key.equals runs first. "A" with a date stores it and gives
     * ACTIVE_BUT_REQUEST_DEACTIVATION; "A" alone gives ACTIVATED; "RW" gives GRACE_PERIOD; unknown
     * codes give null.
     */
    public static HoPlusAndHoScapStatusEnum getEnum(String key, Date deactivationDate){
        if(key.equals("A") && deactivationDate!=null){
            ACTIVE_BUT_REQUEST_DEACTIVATION.deactivationDate = deactivationDate;
            return ACTIVE_BUT_REQUEST_DEACTIVATION;
        }else if(key.equals("A")){
            return ACTIVATED;
        }else{
            HoPlusAndHoScapStatusEnum[] values = HoPlusAndHoScapStatusEnum.values();
            for(HoPlusAndHoScapStatusEnum iter : values){
                if(iter.hoPlusAndHoScapStatusKey.equals(key))
                    return iter;
            }
            return null;
        }
    }

    public Date getDeactivationDate() {
        return deactivationDate;
    }
}
