/*
 * Turns payment-method status strings into one of four constants whose keys equal their names,
 * matching case-insensitively.
 */
package it.renriza.vodafonelean.data.autorecharge;

public enum PaymentMethodStatusEnum {
    VALID("VALID"),
    EXPIRED("EXPIRED"),
    EXPIRING("EXPIRING"),
    TO_CHECK("TO_CHECK");

    private String stringKey;

    PaymentMethodStatusEnum(String stringKey) {
        this.stringKey = stringKey;
    }

    public static PaymentMethodStatusEnum getEnum(String string) {
        PaymentMethodStatusEnum[] paymentMethodStatusEnums = values();
        PaymentMethodStatusEnum paymentMethodStatusEnum = null;

        // The scan keeps the last match: "expiring" yields EXPIRING, while an unknown or null
        // string yields null.
        for (PaymentMethodStatusEnum e : paymentMethodStatusEnums) {
            if (e.stringKey.equalsIgnoreCase(string))
                paymentMethodStatusEnum = e;
        }

        return paymentMethodStatusEnum;
    }
}
