/*
 * Writes the presenter straight into the activity's package-visible field during inject().
 */
package it.renriza.vodafonelean.mnp_status;

public final class MnpStatusInjector {
    public static void injectPresenter(MnpStatusActivity instance, MnpStatusPresenter presenter) {
        instance.presenter = presenter;
    }
}
