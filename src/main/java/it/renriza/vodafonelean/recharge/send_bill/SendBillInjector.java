/*
 * Contract for supplying a SendBillActivity with its dependencies, including its presenter.
 */
package it.renriza.vodafonelean.recharge.send_bill;

public interface SendBillInjector {
    void inject(SendBillActivity activity);
}
