/*
 * Maps the short status keys of product data to named constants and tells which states count as
 * disabled. The same seven keys, D, S, ID, IS, KD, KA and IA, are listed in both isDisabledState
 * and isDisabledStateFromKey, so a change to one list has to be made in the other.
 */
package it.renriza.vodafonelean.data.offer;

public enum ProductStatusEnum {

    RECHARGE  ("R"),

    //Active offer
    ACTIVE    ("A"),

    DISABLED  ("D"),

    SUSPENDED ("S"),

    //In postrecharge
    POST_RECHARGE("P"),

    ACTIVATING   ("IA"),
    DEACTIVATING("ID"),
    SUSPENDING ("IS"),

    RENEWAL_NOT_ENOUGH_CREDIT  ("RN"),
    RENEWAL_NEGATIVE_CREDIT    ("RW"),
    RENEWAL_KO ("RK"),

    RESTART_IN_PROGRESS ("RI"),

    ACTIVATE_NEW_OFFER_FAILED     ("KA"),

    DEACTIVATE_OLD_OFFER_FAILED ("KD");


    private String phoneNumberStatusKey;

    ProductStatusEnum(String phoneNumberStatusKey) {
        this.phoneNumberStatusKey = phoneNumberStatusKey;
    }

    /**
     * Scans the constants in declaration order and returns null when no key matches, including for
     * a null key. Example: "IA" gives ACTIVATING.
     */
    public static ProductStatusEnum getEnum(String key) {
        for (ProductStatusEnum phoneNumberStatusEnum : ProductStatusEnum.values()) {
            if (phoneNumberStatusEnum.phoneNumberStatusKey.equals(key))
                return phoneNumberStatusEnum;
        }
        return null;
    }

    public boolean isDisabledState() {
       return  this.equals(ProductStatusEnum.DISABLED)
               || this.equals(ProductStatusEnum.SUSPENDED)
               || this.equals(ProductStatusEnum.DEACTIVATING)
               || this.equals(ProductStatusEnum.SUSPENDING)
               || this.equals(ProductStatusEnum.DEACTIVATE_OLD_OFFER_FAILED)
               || this.equals(ProductStatusEnum.ACTIVATE_NEW_OFFER_FAILED)
               || this.equals(ProductStatusEnum.ACTIVATING);
    }

    /**
     * Calls equals on key itself, so a null key throws NullPointerException, unlike getEnum.
     * Example: "RK" returns false.
     */
    public static boolean isDisabledStateFromKey(String key){
        return key.equals("D") || key.equals("S") || key.equals("ID") || key.equals("IS") || key.equals("KD") || key.equals("KA") || key.equals("IA");
    }
}
