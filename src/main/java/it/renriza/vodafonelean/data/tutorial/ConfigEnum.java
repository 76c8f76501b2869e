/*
 * Maps the lowercase configuration keys to constants, looked up by an exact, case-sensitive match.
 */
package it.renriza.vodafonelean.data.tutorial;

/**
 * This enum provides config keys
 */
public enum ConfigEnum {

    SPORT_GIGA("sport_giga"),

    IGM("igm"),

    MGM("mgm"),

    PARTY("party");

    private String configEnumKey;

    ConfigEnum(String chartEnumkey) {
        this.configEnumKey = chartEnumkey;
    }

    /**
     * Linear scan over all constants. "party" returns PARTY, while "PARTY", an unknown key or null
     * returns null, because equals(null) is false.
     */
    public static ConfigEnum getEnum(String chartEnumkey) {
        for (ConfigEnum configEnum : ConfigEnum.values()) {
            if (configEnum.configEnumKey.equals(chartEnumkey))
                return configEnum;
        }
        return null;
    }
}
