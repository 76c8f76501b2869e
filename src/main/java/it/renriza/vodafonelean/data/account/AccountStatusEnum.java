/*
 * Maps account status key strings to constants; each key equals its constant's name.
 */
package it.renriza.vodafonelean.data.account;

/**
 * Enum dello stato dell'account
 */

public enum AccountStatusEnum {

    LOGGABLE("LOGGABLE"),
    LOCKED("LOCKED"),
    REG_MAIL_NOT_VERIFIED("REG_MAIL_NOT_VERIFIED"),
    REG_MAIL_VERIFIED("REG_MAIL_VERIFIED"),
    HAS_TO_ACTIVATE_NOT_REG("HAS_TO_ACTIVATE_NOT_REG"),
    REG_MAIL_VERIFIED_TEMP("REG_MAIL_VERIFIED_TEMP"),
    REG_MAIL_NOT_VERIFIED_TEMP("REG_MAIL_NOT_VERIFIED_TEMP"),
    REG_MAIL_VERIFIED_MORE_NUMBER("REG_MAIL_VERIFIED_MORE_NUMBER"),
    REG_MAIL_NOT_VERIFIED_MORE_NUMBER("REG_MAIL_NOT_VERIFIED_MORE_NUMBER");

    private String accountStatusKey;

    AccountStatusEnum(String accountStatusKey) {
        this.accountStatusKey = accountStatusKey;
    }

    /**
     * Compares every constant's key with equals, case-sensitive, keeping the last match; since
     * keys are distinct, at most one matches. A null or unknown key returns null instead of
     * throwing as valueOf would, e.g. "LOCKED" gives LOCKED and "locked" gives null.
     */
    public static AccountStatusEnum getEnum(String key){
        AccountStatusEnum[] values = AccountStatusEnum.values();
        AccountStatusEnum accountStatusEnum = null;
        for(AccountStatusEnum iter : values){
            if(iter.accountStatusKey.equals(key))
                accountStatusEnum = iter;
        }
        return accountStatusEnum;
    }
}
