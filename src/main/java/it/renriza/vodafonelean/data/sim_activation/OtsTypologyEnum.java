/*
 * Lists two OTS typologies, each paired with its text code.
 */
package it.renriza.vodafonelean.data.sim_activation;

public enum OtsTypologyEnum {

    PROMOTER("PROMOTER"), PACKAGE("PACKAGE");

    private String otsType;

    OtsTypologyEnum(String otsType) {
        this.otsType = otsType;
    }

    /**
     * Matches ignoring case, so "package" yields PACKAGE; null input or an unknown code returns
     * null.
     */
    public static OtsTypologyEnum parseOtsType(String otsType) {
        if (otsType == null) {
            return null;
        }
        for (OtsTypologyEnum ote : values()) {
            if (ote.otsType.equalsIgnoreCase(otsType)) {
                return ote;
            }
        }
        return null;
    }
}
