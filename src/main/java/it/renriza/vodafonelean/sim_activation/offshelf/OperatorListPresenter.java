package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;

/**
 * Presenter component of the operator list screen.
 * It is implemented by {@link OperatorListPresenterImpl}.<br>
 * It has a main method {@link #loadOperators()} which loads the list of mobile operators.
 */
public interface OperatorListPresenter extends Lifecycle2 {
    /** Gets from the activation repository the list of mobile operators */
    void loadOperators();
    /** Gets from the repository the offer catalog for the given operator and typology. */
    void loadCatalog(int oloId, ActivationTypeEnum typology);
}
