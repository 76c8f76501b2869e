/*
 * Retry action for the offer-selection error page: reloads the catalog and reselects the stored
 * offer id through showCountdown, then hides the page.
 */
package it.renriza.vodafonelean.active_offer;

import it.renriza.vodafonelean.commons.ui.ErrorPageView;

class RetryListener implements ErrorPageView.OnRetryListener {
    final OfferListErrorConsumer consumer;

    RetryListener(OfferListErrorConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onRetry() {
        consumer.presenter.showCountdown(consumer.offerId);
        consumer.presenter.view.hideErrorPage();
    }
}
