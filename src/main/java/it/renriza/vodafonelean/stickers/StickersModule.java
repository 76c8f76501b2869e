/*
 * Creates presenters that join a customer data source to the view given at construction, so every
 * presenter from one module shares that view.
 */
package it.renriza.vodafonelean.stickers;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

public class StickersModule {

    private StickersView service;

    public StickersModule(StickersView service) {
        this.service = service;
    }

    /**
     * The parameter shadows the field, so this.service is the stored view and service is the data
     * source.
     */
    StickersPresenter createPresenter(CustomerDataSource service) {
        return new StickersPresenterImpl(service, this.service);
    }
}
