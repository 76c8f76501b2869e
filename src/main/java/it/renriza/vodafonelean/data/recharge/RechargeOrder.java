/*
 * Bundles the payment method with the list of recharge items to buy, built through the nested
 * Builder. It is not Parcelable itself, although both of its parts are.
 */
package it.renriza.vodafonelean.data.recharge;

import java.util.List;

/**
 * Fields hold the references they are given, so later changes to the card or to the list passed in
 * are visible through the getters.
 */
public class RechargeOrder {
    private CreditCardInfo creditCard;
    private List<RechargeItem> items;

    public CreditCardInfo getCreditCard() {
        return creditCard;
    }

    public List<RechargeItem> getItems() {
        return items;
    }

    public void setCreditCard(CreditCardInfo creditCard) {
        this.creditCard = creditCard;
    }

    public void setItems(List<RechargeItem> items) {
        this.items = items;
    }

    private RechargeOrder(Builder builder) {
        setCreditCard(builder.creditCard);
        // A null list from the Builder stays null, so callers of getItems must handle that case.
        setItems(builder.items);
    }

    public static final class Builder {
        private CreditCardInfo creditCard;
        private List<RechargeItem> items;

        public Builder() {
        }

        public RechargeOrder build() {
            return new RechargeOrder(this);
        }

        public Builder setCreditCard(CreditCardInfo creditCard) {
            this.creditCard = creditCard;
            return this;
        }

        public Builder setItems(List<RechargeItem> items) {
            this.items = items;
            return this;
        }
    }
}
