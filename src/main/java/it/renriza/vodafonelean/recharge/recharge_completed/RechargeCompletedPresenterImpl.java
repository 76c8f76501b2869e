/*
 * Presenter for the recharge-completed screen: it needs no setup when started, and continuing only
 * asks the view to show that the recharge is done.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class RechargeCompletedPresenterImpl implements RechargeCompletedPresenter {
    private RechargeCompletedView view;
    private SimRepository source;

    public RechargeCompletedPresenterImpl(SimRepository source, RechargeCompletedView view) {
        this.view = view;
        this.source = source;
    }

    @Override
    public void start() {
        //Nothing to do
    }

    @Override
    public void onContinue() {
        view.showRechargeDone();
    }
}
