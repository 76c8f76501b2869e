/*
 * Lists the supported payment types, each paired with a text key, and maps incoming text to a
 * constant with a case-insensitive lookup.
 */
package it.renriza.vodafonelean.data.recharge;

public enum CreditCardTypeEnum {
    VISA("VISA"),
    MASTERCARD("MASTERCARD"),
    MAESTRO("MAESTRO"),
    PAYPAL("PAYPAL");

    private String stringKey;

    CreditCardTypeEnum(final String parameter){
        this.stringKey = parameter;
    }

    /**
     * Scans every constant, comparing the key case-insensitively, so "visa" yields VISA. Unknown
     * text or null yields null, since equalsIgnoreCase(null) is false. The keys are distinct, so
     * at most one constant matches.
     */
    public static CreditCardTypeEnum getEnum(String cardType) {
        CreditCardTypeEnum result = null;
        for (CreditCardTypeEnum creditCardTypeEnum : CreditCardTypeEnum.values()) {
            if (creditCardTypeEnum.stringKey.equalsIgnoreCase(cardType)) {
                result = creditCardTypeEnum;
            }
        }
        return result;
    }

}
