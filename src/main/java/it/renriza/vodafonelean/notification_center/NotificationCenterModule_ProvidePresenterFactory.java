/*
 * Creates the presenter on demand. get() pulls the customer and offer data sources from the stored
 * providers and passes them to the module, rejecting a null result with NullPointerException. The
 * factory keeps no instance itself, so every get() builds a new presenter unless a caching wrapper
 * such as the component's DoubleCheck sits in front of it.
 */
package it.renriza.vodafonelean.notification_center;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import javax.inject.Provider;

public final class NotificationCenterModule_ProvidePresenterFactory implements Provider {
    private final NotificationCenterModule module;
    private final Provider<CustomerDataSource> repositoryProvider;
    private final Provider<OfferDataSource> dataSourceProvider;

    public NotificationCenterModule_ProvidePresenterFactory(NotificationCenterModule module, Provider<CustomerDataSource> repositoryProvider, Provider<OfferDataSource> dataSourceProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static NotificationCenterModule_ProvidePresenterFactory create(NotificationCenterModule module, Provider<CustomerDataSource> repositoryProvider, Provider<OfferDataSource> dataSourceProvider) {
        return new NotificationCenterModule_ProvidePresenterFactory(module, repositoryProvider, dataSourceProvider);
    }

    /**
     * A static form that lets callers supply the data sources directly, without providers. The
     * same null check on the module's result applies here.
     */
    public static NotificationCenterPresenter providePresenter(NotificationCenterModule module, CustomerDataSource repository, OfferDataSource dataSource) {
        return Preconditions.checkNotNull(module.providePresenter(repository, dataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NotificationCenterPresenter get() {
        return providePresenter(module, repositoryProvider.get(), dataSourceProvider.get());
    }
}
