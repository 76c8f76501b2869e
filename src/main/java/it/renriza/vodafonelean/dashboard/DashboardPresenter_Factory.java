/*
 * Provider that builds the dashboard presenter on demand: get() takes one value from each of three
 * providers and passes them, with the module instance, to provideInstance, which calls
 * DashboardPresenterFactory.createPresenter. createPresenter constructs a new DashboardPresenter
 * on each call, so every get() returns a fresh object rather than a shared one. provideInstance
 * can also be called directly with dependencies that are already resolved.
 */
package it.renriza.vodafonelean.dashboard;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class DashboardPresenter_Factory implements Provider<DashBoardView> {
    private final DashboardPresenterFactory factory;
    private final Provider<SimRepository> sourceProvider;
    /**
     * Supplies the CustomerDataSource, passed second to createPresenter; settingsProvider supplies
     * the OfferDataSource, passed third.
     */
    private final Provider<CustomerDataSource> offerProvider;
    private final Provider<OfferDataSource> settingsProvider;

    public DashboardPresenter_Factory(DashboardPresenterFactory factory, Provider<SimRepository> sourceProvider, Provider<CustomerDataSource> offerProvider, Provider<OfferDataSource> settingsProvider) {
        this.factory = factory;
        this.sourceProvider = sourceProvider;
        this.offerProvider = offerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DashboardPresenter_Factory create(DashboardPresenterFactory factory, Provider<SimRepository> sourceProvider, Provider<CustomerDataSource> offerProvider, Provider<OfferDataSource> settingsProvider) {
        return new DashboardPresenter_Factory(factory, sourceProvider, offerProvider, settingsProvider);
    }

    public static DashBoardView provideInstance(DashboardPresenterFactory factory, SimRepository repo, CustomerDataSource offer, OfferDataSource settings) {
        // Dagger's checkNotNull throws NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(factory.createPresenter(repo, offer, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DashBoardView get() {
        return provideInstance(factory, sourceProvider.get(), offerProvider.get(), settingsProvider.get());
    }
}
