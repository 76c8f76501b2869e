package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.offer.TariffInfo;

import java.util.List;

/**
 * View component of the offer catalog screen.
 * It is used by {@link OfferCatalogPresenterImpl}.<br>
 * It has a main method {@link #showOffers(List)} used to show the loaded offers.
 */
public interface OfferCatalogView extends Callback<OfferCatalogPresenter> {
    void showLoading();

    void hideLoading();

    void showOffers(List<TariffInfo> offers);

    /**
     * title and message are string resource ids. The presenter passes -1 as message and calls
     * hideLoading first.
     */
    void showError(int title, int message);
}
