/*
 * Maps identity document type strings to constants, falling back to ID_CARD for anything
 * unrecognised.
 */
package it.renriza.vodafonelean.data.account;

public enum DocumentIdTypeEnum {

    ID_CARD("CARTA_IDENTITA"),
    /**
     * Shares ID_CARD's key, and parseDocumentType returns the first match, so parsing never yields
     * this constant.
     */
    ID_CARD_ELECTRONIC("CARTA_IDENTITA"),
    PASSPORT("PASSAPORTO"),
    LICENSE("PATENTE"),
    PERMESSO_DI_SOGGIORNO("PERMESSO_DI_SOGGIORNO"),
    DOCUMENTO_DIPLOMATICO("DOCUMENTO_DIPLOMATICO"),
    MODELLO_AT_BT("MODELLO_AT_BT"),
    TESSERINO_DEI_PARLAMENTARI("TESSERINO_DEI_PARLAMENTARI"),
    IDENTIFICATION_AND_PRIVILEGE_CARD("IDENTIFICATION_AND_PRIVILEGE_CARD");

    private String typeKey;

    DocumentIdTypeEnum(String typeKey) {
        this.typeKey = typeKey;
    }

    /**
     * Case-insensitive key match: "passaporto" gives PASSPORT; null or an unknown string gives
     * ID_CARD, never null.
     */
    public static DocumentIdTypeEnum parseDocumentType(String doc) {
        if (doc==null) {
            return ID_CARD;
        }
        for (DocumentIdTypeEnum dite: DocumentIdTypeEnum.values()) {
            if (dite.typeKey.equalsIgnoreCase(doc)) {
                return dite;
            }
        }
        return ID_CARD;
    }

    public String getTypeKey() {
        return typeKey;
    }
}
