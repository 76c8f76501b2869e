/*
 * Holds the screen's MnpView and builds an MnpPresenterImpl around it from five data sources.
 */
package it.renriza.vodafonelean.mnp_after;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class MnpModule {
    private MnpView view;

    public MnpModule(MnpView view) {
        this.view = view;
    }

    /**
     * Each call builds a new presenter; sharing comes only from DoubleCheck in the component. The
     * argument order differs from MnpPresenterImpl's constructor, which takes the MnpRepository
     * first, but their distinct types make a mix-up fail to compile.
     */
    MnpPresenter createPresenter(ActivationRepository documentsRepo, MnpRepository mnpRepo, OfferDataSource offerRepository, SimRepository accountRepo, CustomerDataSource customerRepository) {
        return new MnpPresenterImpl(view, mnpRepo, documentsRepo, offerRepository, accountRepo, customerRepository);
    }
}
