/*
 * Carries the result of a SIM activation step: a scanned barcode, a list of messages, and an
 * identity document's type, number and expiry date, all as plain strings. Instances are assembled
 * through the nested Builder, whose with-methods each set one field and return the same builder so
 * calls can be chained before build(). The private constructor then copies every builder field
 * through the public setters. Fields stay changeable after build through those setters.
 */
package it.renriza.vodafonelean.data.sim_activation;

import java.util.List;

public class ActivationData {

    private String barcode;

    /**
     * Starts as null and stays null unless withMessages or setMessages supplies a list, so callers
     * iterating it must check for null first.
     */
    private List<String> messages = null;

    private String documentType;

    private String documentNumber;

    private String expirationDate;

    public String getBarcode() {
        return barcode;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    private ActivationData(Builder builder) {

        setBarcode(builder.barcode);
        // The list reference itself is stored, not a copy, so later changes to the caller's list
        // show through getMessages.
        setMessages(builder.messages);
        setDocumentType(builder.documentType);
        setDocumentNumber(builder.documentNumber);
        setExpirationDate(builder.expirationDate);

    }

    public static final class Builder {

        private String barcode;
        private List<String> messages;
        private String documentType;
        private String documentNumber;
        private String expirationDate;

        public Builder() {
        }

        public ActivationData build() {
            return new ActivationData(this);
        }

        public Builder withBarcode(String val) {
            barcode = val;
            return this;
        }

        public Builder withMessages(List<String> val) {
            messages = val;
            return this;
        }

        public Builder withDocumentType(String val) {
            documentType = val;
            return this;
        }

        public Builder withDocumentNumber(String val) {
            documentNumber = val;
            return this;
        }

        public Builder withExpirationDate(String val) {
            expirationDate = val;
            return this;
        }
    }
}
