/*
 * Translates between cost-type strings and the two constants NOT_ZERO_COST and COST_ZERO, whose
 * keys equal their names; getEnum matches exactly and case-sensitively, and getString returns a
 * constant's key.
 */
package it.renriza.vodafonelean.data.cost_details;

public enum DataTypeEnum {
    NOT_ZERO_COST("NOT_ZERO_COST"),

    COST_ZERO("COST_ZERO");

    private String dataToBeProvidedEnumKey;

    DataTypeEnum(String dataTypeToBeProvidedEnum) {
        this.dataToBeProvidedEnumKey = dataTypeToBeProvidedEnum;
    }

    public static DataTypeEnum getEnum(String string) {
        DataTypeEnum[] dataToBeProvidedEnums = values();
        DataTypeEnum dataToBeProvidedEnum = null;
        // Any string that is not one of the two keys, including null or a different case, returns
        // null.
        for (DataTypeEnum d: dataToBeProvidedEnums) {
            if(d.dataToBeProvidedEnumKey.equals(string))
                dataToBeProvidedEnum = d;
        }
        return dataToBeProvidedEnum;
    }

    public static String getString(DataTypeEnum dataToBeProvidedEnum) {
        DataTypeEnum[] dataToBeProvidedEnums = values();
        String string = null;
        for (DataTypeEnum d: dataToBeProvidedEnums) {
            // getString(null) finds no equal constant and returns null.
            if(d.equals(dataToBeProvidedEnum))
                string = d.dataToBeProvidedEnumKey;
        }
        return string;
    }
}
