/*
 * The type that the component's build() returns: a single entry point that injects a
 * NotificationCenterActivity.
 */
package it.renriza.vodafonelean.notification_center;

public interface NotificationCenterMembersInjector {
    void inject(NotificationCenterActivity notificationCenterActivity);
}
