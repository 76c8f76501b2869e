/*
 * Provider for the ribbon landing presenter. It holds the module plus providers for the customer
 * data source and the SIM repository. Each get() resolves both providers and passes them to the
 * module's createPresenter, so a new presenter is made per call unless a caller caches it, as the
 * component's DoubleCheck does. A null presenter throws NullPointerException with the message
 * shown.
 */
package it.renriza.vodafonelean.push_ribbon_landing;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class PushRibbonLandingModule_ProvidePresenterFactory implements Provider<PushRibbonLandingPresenter> {
    private final PushRibbonLandingModule module;
    private final Provider<CustomerDataSource> customerDataSourceProvider;
    private final Provider<SimRepository> simRepositoryProvider;

    public PushRibbonLandingModule_ProvidePresenterFactory(PushRibbonLandingModule module, Provider<CustomerDataSource> customerDataSourceProvider, Provider<SimRepository> repositoryProvider) {
        this.module = module;
        this.customerDataSourceProvider = customerDataSourceProvider;
        this.simRepositoryProvider = repositoryProvider;
    }

    public static PushRibbonLandingModule_ProvidePresenterFactory create(PushRibbonLandingModule module, Provider<CustomerDataSource> customerDataSourceProvider, Provider<SimRepository> simRepositoryProvider) {
        return new PushRibbonLandingModule_ProvidePresenterFactory(module, customerDataSourceProvider, simRepositoryProvider);
    }

    /**
     * Static form lets a caller that already holds the dependencies build a presenter without a
     * factory instance.
     */
    public static PushRibbonLandingPresenter providePresenter(PushRibbonLandingModule instance, CustomerDataSource customerDataSource, SimRepository simRepository) {
        return Preconditions.checkNotNull(instance.createPresenter(customerDataSource, simRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushRibbonLandingPresenter get() {
        // The customer data source is resolved before the SIM repository. A failure in either
        // stops presenter creation.
        return providePresenter(module, customerDataSourceProvider.get(), simRepositoryProvider.get());
    }
}
