package it.renriza.vodafonelean.mnp_after;

import i.a.b;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import j.a.a;

/**
 * Every get() builds a new presenter, pulling each repository from its provider at that moment.
 */
public final class MnpPresenterFactory implements a {
    private final MnpModule mnpModule;

    private final j.a.a<ActivationRepository> activationRepositoryProvider;

    private final j.a.a<MnpRepository> mnpRepositoryProvider;

    private final j.a.a<OfferDataSource> offerDataSourceProvider;

    private final j.a.a<SimRepository> simRepositoryProvider;

    private final j.a.a<CustomerDataSource> customerDataSourceProvider;

    public MnpPresenterFactory(MnpModule mnpModule, j.a.a<ActivationRepository> activationRepositoryProvider, j.a.a<MnpRepository> mnpRepositoryProvider, j.a.a<OfferDataSource> offerDataSourceProvider, j.a.a<SimRepository> simRepositoryProvider, j.a.a<CustomerDataSource> customerDataSourceProvider) {
        this.mnpModule = mnpModule;
        this.activationRepositoryProvider = activationRepositoryProvider;
        this.mnpRepositoryProvider = mnpRepositoryProvider;
        this.offerDataSourceProvider = offerDataSourceProvider;
        this.simRepositoryProvider = simRepositoryProvider;
        this.customerDataSourceProvider = customerDataSourceProvider;
    }

    /**
     * Only stores the providers; no repository is fetched here.
     */
    public static MnpPresenterFactory create(MnpModule mnpModule,  j.a.a<ActivationRepository> activationRepositoryProvider,  j.a.a<MnpRepository> mnpRepositoryProvider,  j.a.a<OfferDataSource> offerDataSourceProvider,  j.a.a<SimRepository> simRepositoryProvider, j.a.a<CustomerDataSource> customerDataSourceProvider) {
        return new MnpPresenterFactory(mnpModule, activationRepositoryProvider, mnpRepositoryProvider, offerDataSourceProvider, simRepositoryProvider, customerDataSourceProvider);
    }

    /**
     * Delegates to MnpModule.createPresenter. The message passed to b.c states that the result
     * must not be null.
     */
    public static MnpPresenter provideMnpPresenter(MnpModule instance, ActivationRepository activationRepository, MnpRepository mnpRepository, OfferDataSource offerRepository, SimRepository accountRepo, CustomerDataSource customerRepository) {
        return b.c(instance.createPresenter(activationRepository, mnpRepository, offerRepository, accountRepo, customerRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MnpPresenter get() {
        // The provider order must match the parameters of provideMnpPresenter.
        return provideMnpPresenter(mnpModule, activationRepositoryProvider.get(), mnpRepositoryProvider.get(), offerDataSourceProvider.get(), simRepositoryProvider.get(), customerDataSourceProvider.get());
    }
}
