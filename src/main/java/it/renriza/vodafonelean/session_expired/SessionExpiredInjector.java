/*
 * Writes a presenter straight into the activity's package-visible field;
 * DaggerSessionExpiredComponent calls it while injecting.
 */
package it.renriza.vodafonelean.session_expired;

public final class SessionExpiredInjector {

    public static void injectPresenter(SessionExpiredActivity target, SessionExpiredPresenter presenter) {
        target.presenter = presenter;
    }

}
