/*
 * Contract for supplying a RechargeCompletedActivity with its dependencies, such as its presenter.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

public interface RechargeCompletedInjector {
    void inject(RechargeCompletedActivity activity);
}
