/*
 * Declares the single injection entry point for RechargeActivity.
 */
package it.renriza.vodafonelean.recharge;

public interface RechargeComponent {
    void inject(RechargeActivity activity);
}
