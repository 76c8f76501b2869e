/*
 * Holds the offer-specific inputs for the ribbon landing screen and combines them with data
 * sources supplied by the component. The dependency, offer data source, offer and summary are
 * fixed at construction. createPresenter builds a new PushRibbonLandingPresenterImpl from them on
 * every call.
 */
package it.renriza.vodafonelean.push_ribbon_landing;

import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class PushRibbonLandingModule {

    private Offer offer;
    private OfferSummary offerSummary;
    private PushRibbonLandingDependency dependency;
    private OfferDataSource offerDataSource;

    public PushRibbonLandingModule(PushRibbonLandingDependency dependency, OfferDataSource offerDataSource, Offer offer, OfferSummary offerSummary) {
        this.dependency = dependency;
        this.offerDataSource = offerDataSource;
        this.offer = offer;
        this.offerSummary = offerSummary;
    }

    /**
     * Each call returns a fresh presenter; the component's DoubleCheck makes it called once per
     * component.
     */
    PushRibbonLandingPresenter createPresenter(CustomerDataSource customerDataSource,
                                               SimRepository simRepository) {
        return new PushRibbonLandingPresenterImpl(offerDataSource, customerDataSource, simRepository, offer, offerSummary, dependency);
    }
}
