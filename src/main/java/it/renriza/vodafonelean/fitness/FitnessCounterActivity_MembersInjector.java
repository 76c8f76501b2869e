/*
 * Assigns a supplied presenter straight into a FitnessCounterActivity's presenter field.
 */
package it.renriza.vodafonelean.fitness;

@SuppressWarnings("unused")
public final class FitnessCounterActivity_MembersInjector {

    public static void injectPresenter(FitnessCounterActivity instance, FitnessPresenter presenter) {
        instance.presenter = presenter;
    }
}
