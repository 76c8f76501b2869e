/*
 * Keeps the RestartView passed in at construction and builds the presenter from it plus three data
 * sources.
 */
package it.renriza.vodafonelean.restart;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class RestartModule {

    private RestartView view;

    public RestartModule(RestartView view) {
        this.view = view;
    }

    /**
     * The arguments are reordered for the constructor: view, customer source, offer source, then
     * SimRepository last.
     */
    RestartPresenter providePresenter(final SimRepository activationDataSource,
                                      final CustomerDataSource accountDataSource,
                                      OfferDataSource paymentRepository) {
        // Returns a new presenter on every call; the component's DoubleCheck is what limits it to
        // one.
        return new RestartPresenterImpl(view, accountDataSource, paymentRepository, activationDataSource);
    }
}
