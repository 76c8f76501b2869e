/*
 * Holds one operator's rates, fixed at construction. expanded is the only value that changes
 * afterwards, through setExpanded. The constructor takes no expanded value, so every new offer
 * starts collapsed.
 */
package it.renriza.vodafonelean.active_offer.ui;

/**
 * One operator's rates as OperatorOfferAdapter shows them: a title, call/SMS/data costs in one
 * currency, and whether its row is expanded.
 */
public class OperatorOffer {
    private String title;
    /**
     * Rates are boxed Float, so the constructor accepts null and a getter can return null.
     * Unboxing such a value throws NullPointerException.
     */
    private Float callsOut;
    private Float callsIn;
    private Float sms;
    private Float data;
    private String currency;
    private boolean expanded;

    public OperatorOffer(String title, Float callsOut, Float callsIn, Float sms, Float data, String currency) {
        this.title = title;
        this.callsOut = callsOut;
        this.callsIn = callsIn;
        this.sms = sms;
        this.data = data;
        this.currency = currency;
    }

    public String getTitle() { return title; }
    public Float getCallsOut() { return callsOut; }
    public Float getCallsIn() { return callsIn; }
    public Float getSms() { return sms; }
    public Float getData() { return data; }
    public String getCurrency() { return currency; }
    public boolean isExpanded() { return expanded; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
