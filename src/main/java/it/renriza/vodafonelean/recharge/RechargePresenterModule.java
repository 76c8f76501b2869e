/*
 * Holds the RechargeView and builds a RechargePresenterImpl from it plus the three repositories.
 * Each createPresenter call makes a new presenter bound to the same view.
 */
package it.renriza.vodafonelean.recharge;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class RechargePresenterModule {
    private RechargeView view;

    public RechargePresenterModule(RechargeView view) {
        this.view = view;
    }

    RechargePresenter createPresenter(SimRepository rechargeSource, CustomerDataSource accountSource, OfferDataSource paymentSource) {
        return new RechargePresenterImpl(view, rechargeSource, accountSource, paymentSource);
    }
}
