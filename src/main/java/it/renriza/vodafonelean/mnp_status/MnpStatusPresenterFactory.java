/*
 * Dagger-style Provider that builds an MnpStatusPresenter. It takes one ActivationRepository, one
 * MnpRepository and one OfferDataSource from its providers and passes them to
 * MnpStatusModule.providePresenter. get() calls get() on each of the three providers every time it
 * runs, so whether the instances are shared depends on those providers. The static
 * provideMnpStatus does the module call and the null check, so it can be used without a factory
 * instance.
 */
package it.renriza.vodafonelean.mnp_status;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;

import javax.inject.Provider;

/**
 * Dagger factory that provides the {@link MnpStatusPresenter} from {@link MnpStatusModule}.
 */
public final class MnpStatusPresenterFactory implements Provider<MnpStatusPresenter> {

    private final Provider<ActivationRepository> repositoryProvider;

    private final Provider<MnpRepository> accountCacheProvider;

    private final Provider<OfferDataSource> statusStoreProvider;

    private final MnpStatusModule module;

    public MnpStatusPresenterFactory(MnpStatusModule moduleArg, Provider<ActivationRepository> serviceProvider, Provider<MnpRepository> accountCacheProviderArg, Provider<OfferDataSource> statusStoreProviderArg) {
        this.module = moduleArg;
        this.repositoryProvider = serviceProvider;
        this.accountCacheProvider = accountCacheProviderArg;
        this.statusStoreProvider = statusStoreProviderArg;
    }

    public static MnpStatusPresenterFactory create(MnpStatusModule module, Provider<ActivationRepository> serviceProvider, Provider<MnpRepository> accountCacheProviderArg, Provider<OfferDataSource> statusStoreProviderArg) {
        return new MnpStatusPresenterFactory(module, serviceProvider, accountCacheProviderArg, statusStoreProviderArg);
    }

    /**
     * A null presenter from the module is not returned; checkNotNull throws a NullPointerException
     * carrying the given message.
     */
    public static MnpStatusPresenter provideMnpStatus(MnpStatusModule instance, ActivationRepository service, MnpRepository accountCache, OfferDataSource statusStore) {
        MnpStatusPresenter statusPresenter = instance.providePresenter(service, accountCache, statusStore);
        Preconditions.checkNotNull(statusPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return statusPresenter;
    }

    @Override
    public MnpStatusPresenter get() {
        // The arguments follow the module's order: ActivationRepository, then MnpRepository, then
        // OfferDataSource.
        return provideMnpStatus(this.module, this.repositoryProvider.get(), this.accountCacheProvider.get(), this.statusStoreProvider.get());
    }
}
