/*
 * Contract for the offer step: check the end user by fiscal code, and load offer lists and
 * catalogs for the view.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import android.annotation.SuppressLint;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;

public interface OffShelfOfferPresenter extends Lifecycle2 {

    void checkEndUserByFiscalCode(String fiscalCode, String customerName, String customerSurname, String birthDate, String birthPlace, String email);
    void loadOffersByFiscalCode(String fiscalCode);

    void loadOfferCatalog(ActivationTypeEnum activationType);

    /**
     * Loads two lists together and reports them only once both arrive.
     */
    @SuppressLint("CheckResult")
    void loadOfferCatalogs();

}
