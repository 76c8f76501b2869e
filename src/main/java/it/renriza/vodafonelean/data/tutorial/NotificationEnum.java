/*
 * Lists the notification types, each holding a key string identical to its constant name, and
 * resolves incoming strings back to constants.
 */
package it.renriza.vodafonelean.data.tutorial;

/**
 * This enum provides notification types
 */
public enum NotificationEnum {

    HURRY_UP_MGM("HURRY_UP_MGM"),

    COMMUNICATION("COMMUNICATION"),

    BANK_SMS("BANK_SMS"),

    CONV_CB("CONV_CB"),

    CONV_ALERT("CONV_ALERT"),

    AUTORICARICA("AUTORICARICA"),

    MM4M("MM4M"),

    MGM_HYBRID("MGM_HYBRID"),

    MGM_ONLY_DISCOUNT("MGM_ONLY_DISCOUNT"),

    MGM_ONLY_RECHARGE("MGM_ONLY_RECHARGE"),

    UPS("UPS"),

    OTS_MGM("OTS_MGM"),

    UPS_WHITE_LIST("UPS_WHITE_LIST"),

    STICKER_COUNTDOWN("STICKER_COUNTDOWN"),

    UPS_COUNTDOWN("UPS_COUNTDOWN"),

    HO_PLUS_PRS("HO_PLUS_PRS"),

    HO_PLUS_STAT("HO_PLUS_STAT"),

    DEACT_HO_PLUS("DEACT_HO_PLUS"),

    VOUCHER_HO_PLUS("VOUCHER_HO_PLUS"),

    HO_FOR_HOME("HO_FOR_HOME"),

    HO_SCAP_PRS("HO_SCAP_PRS");

    /**
     * Always equal to the constant's own name, so lookups match the same text valueOf would
     * accept.
     */
    private String notificationEnumKey;

    NotificationEnum(String notificationEnumKey) {
        this.notificationEnumKey = notificationEnumKey;
    }

    /**
     * Unlike valueOf, which throws IllegalArgumentException, an unknown or null key returns null
     * here, so callers must handle null. For example, "UPS" gives UPS, but "ups" gives null
     * because the match is case-sensitive.
     */
    public static NotificationEnum getEnum(String notificationEnumKey) {
        for (NotificationEnum notificationEnum : NotificationEnum.values()) {
            if (notificationEnum.notificationEnumKey.equals(notificationEnumKey))
                return notificationEnum;
        }
        return null;
    }
}
