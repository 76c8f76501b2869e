/*
 * Declares a single method that injects a presenter into a SupportActivity.
 */
package it.renriza.vodafonelean.support;

public interface SupportComponent {
    void injectMembers(SupportActivity supportActivity);
}
