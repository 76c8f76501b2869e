/*
 * Resolves a string key to one of three activation types by an exact, case-sensitive match on the
 * stored key.
 */
package it.renriza.vodafonelean.data.sim_activation;

public enum ActivationTypeEnum {
    MNP("MNP"),
    GA("GA"),
    HOME("HOME");

    private String enumKey;

    ActivationTypeEnum(String enumKey) {
        this.enumKey = enumKey;
    }

    public static ActivationTypeEnum getEnum(String value){

        for (ActivationTypeEnum ate: ActivationTypeEnum.values()) {
            if(ate.enumKey.equals(value)){
                return ate;
            }
        }
        // Unknown or null keys give null, not an exception.
        return null;
    }
}
