/*
 * Maps phone number status key strings to constants; each key equals its constant's name except
 * MIGRATO, whose key is "MIGRATED".
 */
package it.renriza.vodafonelean.data.account;

/**
 * Enum dello stato del numero di telefono
 */

public enum PhoneNumberStatusEnum {

    ACTIVE("ACTIVE"),
    DEACTIVE("DEACTIVE"),
    SUSPENDED("SUSPENDED"),
    HOTLINE("HOTLINE"),
    FREE("FREE"),
    MIGRATO("MIGRATED"),
    TEMPORARY("TEMPORARY"),
    MNP_IN("MNP_IN"),
    MNP_OUT("MNP_OUT"),
    CHANGING_OFFER("CHANGING_OFFER"),
    PREACTIVE("PREACTIVE");

    private String phoneNumberStatusKey;

    PhoneNumberStatusEnum(String phoneNumberStatusKey) {
        this.phoneNumberStatusKey = phoneNumberStatusKey;
    }

    /**
     * Exact, case-sensitive match on the key: "MIGRATED" gives MIGRATO, while "MIGRATO", null or
     * an unknown string gives null.
     */
    public static PhoneNumberStatusEnum getEnum(String key){
        PhoneNumberStatusEnum[] values = PhoneNumberStatusEnum.values();
        PhoneNumberStatusEnum phoneNumberStatusEnum = null;
        for(PhoneNumberStatusEnum iter : values){
            if(iter.phoneNumberStatusKey.equals(key))
                phoneNumberStatusEnum = iter;
        }
        return phoneNumberStatusEnum;
    }
}
