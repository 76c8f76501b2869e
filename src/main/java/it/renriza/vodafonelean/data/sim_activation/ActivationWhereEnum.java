/*
 * Resolves a string key to one of the three ActivationWhereEnum constants by an exact,
 * case-sensitive match on the stored key.
 */
package it.renriza.vodafonelean.data.sim_activation;

public enum ActivationWhereEnum {
    TABACCAI("TABACCAI"),
    KIOSK("KIOSK"),
    APP("APP");

     private String enumKey;

    ActivationWhereEnum(String enumKey) {
        this.enumKey = enumKey;
    }

    public static ActivationWhereEnum getEnum(String value){

        for (ActivationWhereEnum awe: ActivationWhereEnum.values()) {
            if(awe.enumKey.equals(value)){
                return awe;
            }
        }
        // No match, including null input, returns null, so callers must check the result before
        // using it.
        return null;
    }
}
