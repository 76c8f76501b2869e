package it.renriza.vodafonelean.sim_activation.offshelf;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;

/**
 * Presenter component of the activation flow.
 * It has 2 main methods:<br>
 *     1) {@link #selectActivationType(ActivationTypeEnum)} used to select the activation type.
 *     2) {@link #activate(String, String, String, String, String)} used to
 *     activate a sim given the input activation data.
 */
public interface ActivationFlowPresenter extends Lifecycle2 {

    /**
     * Selects the activation type of the flow.
     * @param typology the chosen typology
     */
    void selectActivationType(ActivationTypeEnum typology);

    /** Start the activation of the current new line with the data provided by the user. */
    void activate(String barcode, String documentType, String documentNumber, String expirationDate, String oloCode);
}
