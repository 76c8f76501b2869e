/*
 * Maps customer status key strings to constants; three keys differ from their constant names.
 */
package it.renriza.vodafonelean.data.account;

/**
 * Enum dello stato di un customer
 */
public enum CustomerStatusEnum {

    ATTIVO("ACTIVE"),
    HOTLINE("HOTLINE"),
    DISATTIVO("DEACTIVE"),
    SOSPESO("SUSPENDED");

    private String customerStatusKey;

    CustomerStatusEnum(String customerStatusKey){
        this.customerStatusKey = customerStatusKey;
    }

    /**
     * Matches on the key, not the name: "ACTIVE" gives ATTIVO, "SUSPENDED" gives SOSPESO, while
     * "ATTIVO" or null gives null.
     */
    public static CustomerStatusEnum getEnum(String key){
        CustomerStatusEnum[] values = CustomerStatusEnum.values();
        CustomerStatusEnum customerStatusEnum = null;
        for(CustomerStatusEnum iter : values){
            if(iter.customerStatusKey.equals(key))
                customerStatusEnum = iter;
        }
        return customerStatusEnum;
    }
}
