/*
 * Supplies MnpPresenter instances by resolving five data-source providers and passing the results
 * to MnpModule.createPresenter. create only captures the providers, and nothing is resolved until
 * get is called. get calls each provider in turn and then delegates to the static
 * provideMnpPresenter, which rejects a null presenter with a NullPointerException. Each get builds
 * a fresh presenter, so single-instance behavior has to come from a wrapper such as DoubleCheck in
 * the component.
 */
package it.renriza.vodafonelean.mnp_after;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class MnpPresenterFactory implements Provider<MnpPresenter> {
    private final MnpModule mnpModule;

    private final Provider<ActivationRepository> activationRepositoryProvider;

    private final Provider<MnpRepository> mnpRepositoryProvider;

    private final Provider<OfferDataSource> offerDataSourceProvider;

    private final Provider<SimRepository> simRepositoryProvider;

    private final Provider<CustomerDataSource> customerDataSourceProvider;

    public MnpPresenterFactory(MnpModule mnpModule, Provider<ActivationRepository> activationRepositoryProvider, Provider<MnpRepository> mnpRepositoryProvider, Provider<OfferDataSource> offerDataSourceProvider, Provider<SimRepository> simRepositoryProvider, Provider<CustomerDataSource> customerDataSourceProvider) {
        this.mnpModule = mnpModule;
        this.activationRepositoryProvider = activationRepositoryProvider;
        this.mnpRepositoryProvider = mnpRepositoryProvider;
        this.offerDataSourceProvider = offerDataSourceProvider;
        this.simRepositoryProvider = simRepositoryProvider;
        this.customerDataSourceProvider = customerDataSourceProvider;
    }

    /**
     * Calls no provider, so the passed providers are only resolved later, in get.
     */
    public static MnpPresenterFactory create(MnpModule mnpModule,  Provider<ActivationRepository> activationRepositoryProvider,  Provider<MnpRepository> mnpRepositoryProvider,  Provider<OfferDataSource> offerDataSourceProvider,  Provider<SimRepository> simRepositoryProvider, Provider<CustomerDataSource> customerDataSourceProvider) {
        return new MnpPresenterFactory(mnpModule, activationRepositoryProvider, mnpRepositoryProvider, offerDataSourceProvider, simRepositoryProvider, customerDataSourceProvider);
    }

    /**
     * Static so it can be called with values that are already resolved. Only the module's result
     * is null-checked, not the inputs.
     */
    public static MnpPresenter provideMnpPresenter(MnpModule instance, ActivationRepository activationRepository, MnpRepository mnpRepository, OfferDataSource offerRepository, SimRepository accountRepo, CustomerDataSource customerRepository) {
        return Preconditions.checkNotNull(instance.createPresenter(activationRepository, mnpRepository, offerRepository, accountRepo, customerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MnpPresenter get() {
        // Arguments are evaluated left to right: activation, mnp, offer, sim, then customer. If
        // one provider throws, the later ones are not queried and the module is never called.
        return provideMnpPresenter(mnpModule, activationRepositoryProvider.get(), mnpRepositoryProvider.get(), offerDataSourceProvider.get(), simRepositoryProvider.get(), customerDataSourceProvider.get());
    }
}
