/*
 * Presenter contract for the recharge-completed screen: a start hook and a continue action, on top
 * of whatever Lifecycle declares.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import it.renriza.vodafonelean.base.Lifecycle;

public interface RechargeCompletedPresenter extends Lifecycle {
    void start();

    void onContinue();
}
