/*
 * Handles a failed or unmatched offer selection: calls onContinueClick on the view, logs, shows
 * the generic error page and clears busy. The page's retry repeats the catalog load and the
 * selection for the same offer id.
 */
package it.renriza.vodafonelean.active_offer;

import android.util.Log;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;

/*package-local*/ class OfferListErrorConsumer implements Consumer<Throwable> {
    final OfferPresenter presenter;
    final Long offerId;

    OfferListErrorConsumer(OfferPresenter offerPresenter, Long id) {
        presenter = offerPresenter;
        offerId = id;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.onContinueClick();
        Log.e("lean:presenter:offer", "onGetOfferListFailed: ", throwable);

        presenter.view.showError(R.drawable.ico_no, R.string.ops, R.string.ops_error, new RetryListener(this));
        presenter.busy = false;
    }
}
