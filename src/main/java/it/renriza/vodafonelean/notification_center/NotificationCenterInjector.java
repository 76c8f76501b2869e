/*
 * Writes a presenter straight into the activity's package-visible presenter field; the component
 * calls this during injection.
 */
package it.renriza.vodafonelean.notification_center;

public final class NotificationCenterInjector {
    public static void injectPresenter(NotificationCenterActivity instance, NotificationCenterPresenter presenter) {
        instance.presenter = presenter;
    }
}
