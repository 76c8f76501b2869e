/*
 * Assigns the shared presenter into a FitnessTutorialActivity's presenter field.
 */
package it.renriza.vodafonelean.fitness;

public final class FitnessTutorialActivity_MembersInjector {

	public static void injectPresenter(FitnessTutorialActivity instance, FitnessPresenter presenter) {
		instance.presenter = presenter;
	}
}
