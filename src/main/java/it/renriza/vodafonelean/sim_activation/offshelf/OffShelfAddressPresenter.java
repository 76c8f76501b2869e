/*
 * Contract for loading lookup lists for the address step, each result delivered asynchronously to
 * the view.
 */
package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface OffShelfAddressPresenter extends Lifecycle2 {

    void loadResidenceAddresses(String city);
    void loadBirthAddresses(String birthNation);
    void loadDomiciliaryAddresses(String city);
    void loadAllAddresses();
}
