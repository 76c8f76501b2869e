/*
 * Translates between source strings and the constants LOCAL, VP and RTX in both directions, with
 * keys equal to the constant names; getEnum matches exactly and getString returns the key.
 */
package it.renriza.vodafonelean.data.cost_details;

public enum SourceTypeEnum {
    LOCAL("LOCAL"),
    VP("VP"),
    RTX("RTX");

    private String dataToBeProvidedEnumKey;

    SourceTypeEnum(String sourceTypeToBeProvidedEnum) {
        this.dataToBeProvidedEnumKey = sourceTypeToBeProvidedEnum;
    }

    public static SourceTypeEnum getEnum(String string) {
        SourceTypeEnum[] sourceTypeToBeProvidedEnums = values();
        SourceTypeEnum sourceTypeToBeProvidedEnum = null;
        for (SourceTypeEnum s: sourceTypeToBeProvidedEnums) {
            // Lowercase "vp" or any unknown or null string returns null, so callers must handle a
            // missing source.
            if(s.dataToBeProvidedEnumKey.equals(string))
                sourceTypeToBeProvidedEnum = s;
        }
        return sourceTypeToBeProvidedEnum;
    }

    public static String getString(SourceTypeEnum sourceTypeToBeProvidedEnum) {
        SourceTypeEnum[] sourceTypeToBeProvidedEnums = values();
        String string = null;
        for (SourceTypeEnum s: sourceTypeToBeProvidedEnums) {
            // A null constant yields a null string.
            if(s.equals(sourceTypeToBeProvidedEnum))
                string = s.dataToBeProvidedEnumKey;
        }
        return string;
    }
}
