/*
 * Writes the given presenter straight into the activity's presenter field.
 */
package it.renriza.vodafonelean.mnp_after;

public final class MnpActivityInjector {
    public static void injectPresenter(MnpActivity instance, MnpPresenter presenter) {
        instance.presenter = presenter;
    }
}
