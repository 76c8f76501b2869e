package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;

/**
 * View component of the HTTP-aware check email screen. <br>
 */
public interface HttpAwareEmailCheckView extends Callback<HttpAwareEmailCheckPresenter> {
    void hideLoading();
    /**
     * title and message are string resource ids. The presenter passes -1 as message.
     */
    void showError(int title, int message);
    void proceedWithoutPromo();
    void showInvalidEmail();
    void showEmailConflict();
    /**
     * Receives the first product with a type 1 promo, else the last one, or null when the list is empty.
     */
    void showCatalogPromo(boolean validPromo, CatalogProductDTO module1Native);
}
