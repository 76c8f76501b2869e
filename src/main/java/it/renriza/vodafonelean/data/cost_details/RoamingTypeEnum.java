/*
 * Maps the roaming-scope strings ALL, ITALIA and ESTERO to the constants of the same name and
 * back; both lookups scan values() and return null when nothing matches.
 */
package it.renriza.vodafonelean.data.cost_details;

public enum RoamingTypeEnum {
    ALL("ALL"),
    ITALIA("ITALIA"),
    ESTERO("ESTERO");

    private String dataToBeProvidedEnumKey;

    RoamingTypeEnum(String roamingTypeEnum) {
        this.dataToBeProvidedEnumKey = roamingTypeEnum;
    }

    public static RoamingTypeEnum getEnum(String string) {
        RoamingTypeEnum[] roamingToBeProvidedEnums = values();
        RoamingTypeEnum roamingToBeProvidedEnum = null;
        for (RoamingTypeEnum r: roamingToBeProvidedEnums) {
            // Comparison is exact, so "Italia" or null yields null rather than ITALIA.
            if(r.dataToBeProvidedEnumKey.equals(string))
                roamingToBeProvidedEnum = r;
        }
        return roamingToBeProvidedEnum;
    }

    public static String getString(RoamingTypeEnum roamingToBeProvidedEnum) {
        RoamingTypeEnum[] roamingToBeProvidedEnums = values();
        String string = null;
        for (RoamingTypeEnum r: roamingToBeProvidedEnums) {
            // getString(ESTERO) returns "ESTERO", and getString(null) returns null.
            if(r.equals(roamingToBeProvidedEnum))
                string = r.dataToBeProvidedEnumKey;
        }
        return string;
    }
}
