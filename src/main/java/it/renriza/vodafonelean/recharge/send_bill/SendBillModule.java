/*
 * Keeps the screen's view and builds a SendBillPresenterImpl from it together with the supplied
 * customer session and SimRepository, so the presenter reports back to that same view.
 */
package it.renriza.vodafonelean.recharge.send_bill;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class SendBillModule {
    private SendBillView view;

    public SendBillModule(SendBillView view) {
        this.view = view;
    }

    SendBillPresenter providePresenter(CustomerDataSource userSession, SimRepository source) {
        return new SendBillPresenterImpl(view, userSession, source);
    }
}
