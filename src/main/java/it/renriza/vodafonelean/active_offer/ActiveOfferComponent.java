/*
 * Declares the single injection entry point that fills an ActiveOfferActivity's presenter.
 */
package it.renriza.vodafonelean.active_offer;

public interface ActiveOfferComponent {
    void inject(ActiveOfferActivity target);
}
