/*
 * Maps status codes received as strings onto the three constants A, D and S through a
 * case-insensitive key match.
 */
package it.renriza.vodafonelean.data.autorecharge;

public enum AutorechargeStatusEnum {
    A("A"),
    D("D"),
    S("S");

    private String stringKey;

    AutorechargeStatusEnum(String stringKey) {
        this.stringKey = stringKey;
    }

    /**
     * Ritorna una istanza di enum a partire da una stringa contenente lo status
     */
    public static AutorechargeStatusEnum getEnum(String string) {
        AutorechargeStatusEnum[] autorechargeStatusEnums = values();
        AutorechargeStatusEnum autorechargeStatusEnum = null;

        // Every constant is checked, so a lowercase "d" still yields D, while no match or a null
        // string leaves the result null.
        for (AutorechargeStatusEnum e : autorechargeStatusEnums) {
            if (e.stringKey.equalsIgnoreCase(string))
                autorechargeStatusEnum = e;
        }

        return autorechargeStatusEnum;
    }
}
