/*
 * Maps email status key strings to constants; every key equals its constant's name.
 */
package it.renriza.vodafonelean.data.account;

/**
 * Enum che definisce lo stato dell'email associata al customer
 */

public enum CustomerEmailStatusEnum {

    EMAIL_CUSTOMER_ASSOCIATED("EMAIL_CUSTOMER_ASSOCIATED"),
    EMAIL_CUSTOMER_NOT_ASSOCIATED("EMAIL_CUSTOMER_NOT_ASSOCIATED"),
    EMAIL_MISSING("EMAIL_MISSING");

    private String customerEmailStatusKey;

    CustomerEmailStatusEnum(String customerEmailStatusKey) {
        this.customerEmailStatusKey = customerEmailStatusKey;
    }

    /**
     * Linear scan with case-sensitive equals and no early exit; the keys are distinct, so the
     * result is the one exact match, or null for a null or unknown key.
     */
    public static CustomerEmailStatusEnum getEnum(String key){
        CustomerEmailStatusEnum[] values = CustomerEmailStatusEnum.values();
        CustomerEmailStatusEnum customerEmailStatusEnum = null;
        for(CustomerEmailStatusEnum iter : values){
            if(iter.customerEmailStatusKey.equals(key))
                customerEmailStatusEnum = iter;
        }
        return customerEmailStatusEnum;
    }
}
