/*
 * Keeps the view passed in and, on each call, builds a new presenter from the two data sources and
 * that view.
 */
package it.renriza.vodafonelean.sms_bank;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

public class SmsBankModule {

    private SmsBankView module;

    public SmsBankModule(SmsBankView module) {
        this.module = module;
    }

    SmsBankPresenter createPresenter(OfferDataSource dataSource, CustomerDataSource repository) {
        return new SmsBankPresenter(dataSource, repository, module);
    }

}
