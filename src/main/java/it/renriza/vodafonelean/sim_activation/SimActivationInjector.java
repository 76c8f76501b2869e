/*
 * Writes a presenter into SimActivationActivity's package-visible field;
 * DaggerSimActivationComponent calls it while injecting.
 */
package it.renriza.vodafonelean.sim_activation;

public final class SimActivationInjector {

    public static void injectPresenter(SimActivationActivity target, SimActivationPresenter presenter) {
        target.presenter = presenter;
    }

}
