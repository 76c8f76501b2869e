/*
 * Sets the support activity's presenter field directly to the given presenter.
 */
package it.renriza.vodafonelean.support;

public final class SupportActivityInjector {

    public static void inject(SupportActivity activity, SupportPresenter presenter) {
        activity.presenter = presenter;
    }
}
