/*
 * Converts between a filter string and its constant in both directions: getEnum maps "ALL" or "0"
 * exactly and case-sensitively, and getString maps a constant back to its key.
 */
package it.renriza.vodafonelean.data.cost_details;

public enum DataToBeProvidedEnum {
    ALL("ALL"),
    ZERO("0");

    private String dataToBeProvidedEnumKey;

    DataToBeProvidedEnum(String dataToBeProvidedEnum) {
        this.dataToBeProvidedEnumKey = dataToBeProvidedEnum;
    }

    public static DataToBeProvidedEnum getEnum(String string) {
        DataToBeProvidedEnum[] dataToBeProvidedEnums = values();
        DataToBeProvidedEnum dataToBeProvidedEnum = null;
        // Lowercase "all" or a null string matches no key, so the result stays null.
        for (DataToBeProvidedEnum d: dataToBeProvidedEnums) {
            if(d.dataToBeProvidedEnumKey.equals(string))
                dataToBeProvidedEnum = d;
        }
        return dataToBeProvidedEnum;
    }

    public static String getString(DataToBeProvidedEnum dataToBeProvidedEnum) {
        DataToBeProvidedEnum[] dataToBeProvidedEnums = values();
        String string = null;
        for (DataToBeProvidedEnum d: dataToBeProvidedEnums) {
            // A null argument equals no constant, so getString returns null for it.
            if(d.equals(dataToBeProvidedEnum))
                string = d.dataToBeProvidedEnumKey;
        }
        return string;
    }
}
