/*
 * Dagger module that keeps the DashboardView passed to its constructor and provides a
 * DashBoardView by building a DashboardPresenter from that view plus the injected SimRepository,
 * CustomerDataSource and OfferDataSource.
 */
package it.renriza.vodafonelean.dashboard;

import dagger.Module;
import dagger.Provides;

import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

@Module
public class DashboardPresenterFactory {
    private DashboardView view;

    public DashboardPresenterFactory(DashboardView view) {
        this.view = view;
    }

    @Provides
    DashBoardView createPresenter(SimRepository repo, CustomerDataSource customer, OfferDataSource offer) {
        return new DashboardPresenter(view, repo, customer, offer);
    }
}
