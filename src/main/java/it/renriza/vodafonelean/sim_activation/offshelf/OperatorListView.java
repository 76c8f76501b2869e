/*
 * Callbacks through which the operator list presenter delivers operators, a failed operator load,
 * loaded offers and catalog errors.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;

import java.util.Collection;
import java.util.List;

public interface OperatorListView extends Callback<OperatorListPresenter> {
    void showOperators(Collection<OloOperatorModel> operators);
    void showNoOperators();
    void showOffers(List<TariffInfo> offers);
    void showCatalogError();
}
