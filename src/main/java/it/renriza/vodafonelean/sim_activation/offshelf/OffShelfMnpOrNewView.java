/*
 * View callbacks the fiscal code and catalog presenter drives: progress, the offer catalog, the
 * activation outcome and error dialogs.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.ReverseFiscalCodeDTO;

import java.util.List;

public interface OffShelfMnpOrNewView extends Callback<ActivationFlowPresenter> {

    void hideOfferLoading();

    void showNotActivable();

    /**
     * Receives the resolved customer type, the server customer id, the reversed fiscal code data
     * and the international offer flag from the end user check.
     */
    void activateCustomer(CustomerTypeByFiscalCodeEnum customerType, Long customerId, ReverseFiscalCodeDTO reverseFiscalCodeResponseDTO, Boolean internationalOffer);

    void showCodiceFiscaleError(int title, int message);

    void showProgress();

    void hideProgress();

    void showOfferCatalog(List<TariffInfo> river);

    void showErrorDialog(int title, int message);

    void showFiscalCodeNotValidForProduct();
}
