/*
 * Converts between masking-mode strings and the constants CLEAR and THREE_MASK, whose keys equal
 * their names: getEnum matches a string exactly and case-sensitively, and getString returns a
 * constant's key.
 */
package it.renriza.vodafonelean.data.cost_details;

public enum MaskTypeEnum {
    CLEAR("CLEAR"),
    THREE_MASK("THREE_MASK");

    private String dataToBeProvidedEnumKey;

    MaskTypeEnum(String maskTypeEnum) {
        this.dataToBeProvidedEnumKey = maskTypeEnum;
    }

    public static MaskTypeEnum getEnum(String string) {
        MaskTypeEnum[] maskToBeProvidedEnumS = values();
        MaskTypeEnum maskToBeProvidedEnum = null;
        for (MaskTypeEnum m: maskToBeProvidedEnumS) {
            // Unknown, differently cased or null input leaves the result null.
            if(m.dataToBeProvidedEnumKey.equals(string))
                maskToBeProvidedEnum = m;
        }
        return maskToBeProvidedEnum;
    }

    public static String getString(MaskTypeEnum maskToBeProvidedEnum) {
        MaskTypeEnum[] maskToBeProvidedEnumS = values();
        String string = null;
        for (MaskTypeEnum m: maskToBeProvidedEnumS) {
            // A null argument matches no constant, so the returned key is null.
            if(m.equals(maskToBeProvidedEnum))
                string = m.dataToBeProvidedEnumKey;
        }
        return string;
    }
}
