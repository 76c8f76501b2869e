/*
 * Maps one-letter customer type keys to constants.
 */
package it.renriza.vodafonelean.data.account;

/**
 * Enum per il tipo di customer
 */

public enum CustomerTypeEnum {

    BUYER("B"),
    OWNER("O");

    private String customerTypeKey;

    CustomerTypeEnum(String customerTypeKey) {
        this.customerTypeKey = customerTypeKey;
    }

    /**
     * Case-sensitive exact match on the key: "B" gives BUYER, "O" gives OWNER, and "b", null or
     * any other string gives null.
     */
    public static CustomerTypeEnum getEnum(String key){
        CustomerTypeEnum[] values = CustomerTypeEnum.values();
        CustomerTypeEnum customerTypeEnum = null;
        for(CustomerTypeEnum iter : values){
            if(iter.customerTypeKey.equals(key))
                customerTypeEnum = iter;
        }
        return customerTypeEnum;
    }
}
