/*
 * Keeps the amount of an offer price. The builder takes an id, code, label and amount, but the
 * private constructor passes id, code and label to skip methods with empty bodies, so only the
 * amount survives build.
 */
package it.renriza.vodafonelean.data.offer;

public class OfferPrice {

    /**
     * The offer price amount
     */
    private Double amount;

    public Double getAmount() {
        return amount;
    }

    /**
     * Empty body, like skipCode and skipLabel, so calling any of the three changes nothing on the
     * price.
     */
    public void skipId(Long id) { }

    public void skipCode(String code) { }

    public void skipLabel(String label) { }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    private OfferPrice(OfferPriceBuilder offerPriceBuilder) {
        skipId(offerPriceBuilder.id);
        skipCode(offerPriceBuilder.code);
        setAmount(offerPriceBuilder.amount);
        skipLabel(offerPriceBuilder.label);
    }

    /**
     * The builder class for {@link OfferPrice}
     */
    public static final class OfferPriceBuilder {
        private Long id;
        private String code;
        private String label;
        private Double amount;

        public OfferPriceBuilder setId(Long id) {
            this.id = id;
            return this;
        }

        public OfferPriceBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public OfferPriceBuilder setAmount(Double amount) {
            this.amount = amount;
            return this;
        }

        public OfferPriceBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Example: setId(7L).setAmount(9.99).build() gives getAmount 9.99, and the price offers no
         * way to read back the 7.
         */
        public OfferPrice build() {
            return new OfferPrice(this);
        }
    }
}
