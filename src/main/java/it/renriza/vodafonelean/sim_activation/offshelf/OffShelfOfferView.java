/*
 * View callbacks the offer presenter drives: catalog and offer lists, document type names, loading
 * states, customer type results and errors.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;

import java.util.List;

public interface OffShelfOfferView extends Callback<OffShelfOfferPresenter> {

    void showOfferLoading();
    void showOfferCatalog(List<TariffInfo> river);
    void showSecondaryOffers(List<ActivationData> activationDataList);
    void showOffers(List<ActivationData> river);
    /**
     * Called after the combined load has set both the names and the secondary offers.
     */
    void showOffersLoaded();
    void hideOfferLoading();
    void showErrorDialog(int title, int message);
    /**
     * Gets the whole check DTO plus the type and id already derived from it.
     */
    void showCustomerType(CheckEndUserByFiscalcodeResponseDTO dto, CustomerTypeByFiscalCodeEnum customerType, Long customerId);
    void hideProgress();
    void showNotActivable();

    void showOfferNames(List<String> nameList);
}
