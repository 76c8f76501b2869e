/*
 * Holds the screen's view and builds its presenter, pairing that view with whatever SimRepository
 * the caller passes in.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class RechargeCompletedModule {
    private RechargeCompletedView view;

    public RechargeCompletedModule(RechargeCompletedView view) {
        this.view = view;
    }

    RechargeCompletedPresenter providePresenter(SimRepository source) {
        return new RechargeCompletedPresenterImpl(source, view);
    }
}
