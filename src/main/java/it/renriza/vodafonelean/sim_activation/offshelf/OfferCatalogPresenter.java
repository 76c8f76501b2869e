package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;

/**
 * Presenter component of the offer catalog screen.
 * It is implemented by {@link OfferCatalogPresenterImpl}.<br>
 * It has a main method {@link #loadOfferCatalog(ActivationTypeEnum)} which is used to retrieve offers
 * for the given activation typology.
 */
public interface OfferCatalogPresenter extends Lifecycle2 {

    /** Gets from the activation repository the offer catalog */
    void loadOfferCatalog(ActivationTypeEnum typology);
}
