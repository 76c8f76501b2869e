/*
 * Writes the given presenter straight into the activity's presenter field; the component calls it
 * during inject.
 */
package it.renriza.vodafonelean.ho_plus.tutorial;

public final class HoPlusTutorialInjector {
    public static void injectPresenter(HoPlusTutorialActivity target,
                                       HoPlusTutorialPresenter presenter) {
        target.presenter = presenter;
    }

}
