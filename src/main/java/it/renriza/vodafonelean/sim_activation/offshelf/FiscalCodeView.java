/*
 * Screen callbacks for the fiscal-code flow. The presenter calls them on the main thread with
 * commune lists, the computed code, errors and loading state.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;

import java.util.List;

public interface FiscalCodeView extends Callback<FiscalCodePresenter> {

    void showCommuneItems(List<ActivationData> communes);

    void showCommuneSearchResults(List<ActivationData> communes);

    void showFiscalCode(String fiscalCode);

    void showErrorDialog(int title, int descriptionMsg);

    void showProvinceNames(List<String> provinceNames);

    void hideLoading();
}
