/*
 * Turns the module's presenter method into a Provider. It pulls the four data sources from their
 * own providers on each get and passes them to the module. The static proxy method rejects a null
 * result. A component builds this factory through create, and the presenter is produced only when
 * get is called.
 */
package it.renriza.vodafonelean.active_offer;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class ActiveOfferModule_ProvidePresenterFactory
        implements Provider<ActiveOfferPresenter> {

    private final ActiveOfferModule module;
    /**
     * The providers are stored unresolved. Their values are fetched only when get is called, not
     * when the factory is built.
     */
    private final Provider<OfferDataSource> repositoryProvider;
    private final Provider<CustomerDataSource> dataSourceProvider;
    private final Provider<SimRepository> componentProvider;
    private final Provider<HoScapDataSource> sourceProvider;

    public ActiveOfferModule_ProvidePresenterFactory(
            ActiveOfferModule module,
            Provider<OfferDataSource> repositoryProvider,
            Provider<CustomerDataSource> dataSourceProvider,
            Provider<SimRepository> componentProvider,
            Provider<HoScapDataSource> sourceProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.componentProvider = componentProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public ActiveOfferPresenter get() {
        // Every call asks all four providers again and then the module, so without outside caching
        // each get yields a new presenter.
        return proxyProvidePresenter(module, repositoryProvider.get(), dataSourceProvider.get(),
                componentProvider.get(), sourceProvider.get());
    }

    /**
     * A static counterpart of the constructor, used by the component when it wires its providers.
     */
    public static ActiveOfferModule_ProvidePresenterFactory create(
            ActiveOfferModule module,
            Provider<OfferDataSource> repositoryProvider,
            Provider<CustomerDataSource> dataSourceProvider,
            Provider<SimRepository> componentProvider,
            Provider<HoScapDataSource> sourceProvider) {
        return new ActiveOfferModule_ProvidePresenterFactory(
                module, repositoryProvider, dataSourceProvider, componentProvider, sourceProvider);
    }

    public static ActiveOfferPresenter proxyProvidePresenter(ActiveOfferModule instance,
                                                             OfferDataSource repository, CustomerDataSource dataSource, SimRepository component, HoScapDataSource source) {
        // A null presenter from the module throws a NullPointerException with this message instead
        // of being handed to the activity.
        return Preconditions.checkNotNull(
                instance.providePresenter(repository, dataSource, component, source),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
