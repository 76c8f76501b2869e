/*
 * Supplies the active offer presenter. It holds the view passed at construction and combines it
 * with four data sources into an OfferPresenter.
 */
package it.renriza.vodafonelean.active_offer;

import dagger.internal.DoubleCheck;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class ActiveOfferModule {

    private ActiveOfferView view;

    public ActiveOfferModule(ActiveOfferView view) {
        this.view = view;

    }

    /**
     * Each call builds a new OfferPresenter. Sharing one instance is left to whatever calls this
     * method.
     */
    ActiveOfferPresenter providePresenter(OfferDataSource repository, CustomerDataSource dataSource, SimRepository component, HoScapDataSource source){
        return  new OfferPresenter(repository, dataSource, component, source, view);
    }



}
