/*
 * Maps fiscal code status key strings to constants; each key equals its constant's name.
 */
package it.renriza.vodafonelean.data.account;

public enum FiscalCodeStatusEnum {
    FC_CUSTOMER_ASSOCIATED("FC_CUSTOMER_ASSOCIATED"),
    FC_CUSTOMER_NOT_ASSOCIATED("FC_CUSTOMER_NOT_ASSOCIATED"),
    FC_MISSING("FC_MISSING");

    private String statusKey;

    FiscalCodeStatusEnum(String fiscalCodeStatusKey) {
        this.statusKey = fiscalCodeStatusKey;
    }

    /**
     * Exact, case-sensitive scan that returns the single matching constant, or null when the key
     * is null or unknown.
     */
    public static FiscalCodeStatusEnum getEnum(String key){
        FiscalCodeStatusEnum[] values = FiscalCodeStatusEnum.values();
        FiscalCodeStatusEnum customerEmailStatusEnum = null;
        for(FiscalCodeStatusEnum iter : values){
            if(iter.statusKey.equals(key))
                customerEmailStatusEnum = iter;
        }
        return customerEmailStatusEnum;
    }
}
