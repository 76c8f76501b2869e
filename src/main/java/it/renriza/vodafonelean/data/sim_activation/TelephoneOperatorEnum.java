/*
 * Lists four telephone operators and maps a name to its constant.
 */
package it.renriza.vodafonelean.data.sim_activation;

public enum TelephoneOperatorEnum {
    // ENUM CONSTANTS
    VODAFONE,
    TIM,
    TRE,
    WIND;

    /**
     * Compares upper-cased names, so "wind" yields WIND; null or an unknown name returns null.
     */
    public static TelephoneOperatorEnum getEnum(String value) {
        if (value == null) {
            return null;
        }
        TelephoneOperatorEnum item = null;
        for (TelephoneOperatorEnum values : values()) {
            if (values.name().toUpperCase().equals(value.toUpperCase()))
                item = values;
        }
        return item;
    }
}
