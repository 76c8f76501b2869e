/*
 * Entry point for injecting SimActivationActivity; inject puts the presenter in place.
 */
package it.renriza.vodafonelean.sim_activation;

public interface SimActivationComponent {

    void inject(SimActivationActivity activity);

}
