/*
 * View contract for the recharge-completed screen, typed as a Callback of its presenter, with one
 * action that shows the finished recharge.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import it.renriza.vodafonelean.base.Callback;

public interface RechargeCompletedView extends Callback<RechargeCompletedPresenter> {
    void showRechargeDone();
}
