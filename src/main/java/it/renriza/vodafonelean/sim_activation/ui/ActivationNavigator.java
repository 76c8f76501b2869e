package it.renriza.vodafonelean.sim_activation.ui;

/**
 * Implemented by the host activity: the tracked values of the activation flow, where the
 * Kotlin screens read the activation type as getActivationType().
 */
public interface ActivationNavigator extends ActivationTrackingListener {
    String getActivationType();
}
