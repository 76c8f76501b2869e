/*
 * Writes the presenter into the activity's package-visible presenter field; the component's inject
 * calls it.
 */
package it.renriza.vodafonelean.recharge;

public final class RechargeActivityInjector {
    public static void injectPresenter(RechargeActivity activity, RechargePresenter presenter) {
        activity.presenter = presenter;
    }
}
