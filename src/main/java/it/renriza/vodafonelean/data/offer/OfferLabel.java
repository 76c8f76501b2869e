/*
 * Wraps a single label text that the builder sets and build copies into a new OfferLabel. text
 * stays null if the builder's setText is never called, and the public setter can change it later.
 */
package it.renriza.vodafonelean.data.offer;

public class OfferLabel {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private OfferLabel(OfferLabelBuilder offerLabelBuilder) {
        setText(offerLabelBuilder.text);
    }

    /**
     * The builder class for {@link OfferLabel}
     */
    public static final class OfferLabelBuilder {
        private String text;

        public OfferLabelBuilder() {
        }

        public OfferLabel build() {
            return new OfferLabel(this);
        }

        public OfferLabelBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
