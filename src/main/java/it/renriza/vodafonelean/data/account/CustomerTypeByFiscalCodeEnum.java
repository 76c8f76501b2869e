package it.renriza.vodafonelean.data.account;

/**
 * Enum che definisce il tipo di customer in base al suo codice fiscale
 */

public enum CustomerTypeByFiscalCodeEnum {

    OLD_CUSTOMER("OLD_CUSTOMER"),
    NEW_CUSTOMER("NEW_CUSTOMER"),
    REAL_USER("REAL_USER");

    private String stringTypeCustomer;

    CustomerTypeByFiscalCodeEnum(String stringTypeCustomer) {
        this.stringTypeCustomer = stringTypeCustomer;
    }

    /**
     * Each key equals its constant name, and there is no reverse lookup from this string.
     */
    public String getStringTypeCustomer() {
        return stringTypeCustomer;
    }
}
