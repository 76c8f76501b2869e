/*
 * Lists what the restart presenter can ask of its screen: showing offers, an offer popup, errors,
 * credit left and loading state, or navigating back or to recharge. Extending
 * Callback<RestartPresenter> adds onResult, through which the view can receive its presenter.
 */
package it.renriza.vodafonelean.restart;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;

import java.util.List;

public interface RestartView extends Callback<RestartPresenter> {
    void showOffers(List<OfferSummary> offerList);

    void showRestartNotAvailable();

    void showErrorMessage(int contextRes, int titleRes);


    void onBackNavigated();

    void hideProgress();

    void showError(Integer graphicRes, Integer titleRes, Integer messageRes, ErrorPageView.OnRetryListener listener);

    void setLoading2(boolean b);

    void showOfferPopup(Offer offer, String text);

    void hideHeader();

    void showCreditLeft(Float availableCredit);

    void openRecharge();
}
