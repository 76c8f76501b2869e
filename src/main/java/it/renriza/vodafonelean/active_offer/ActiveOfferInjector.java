/*
 * Writes a ready presenter into ActiveOfferActivity's offerPresenter field.
 */
package it.renriza.vodafonelean.active_offer;

public final class ActiveOfferInjector {
    public static void injectPresenter(ActiveOfferActivity target, ActiveOfferPresenter presenter) {
        target.offerPresenter = presenter;
    }
}
