/*
 * Provider that builds an SmsBankPresenter through SmsBankModule, drawing its two data sources
 * from the providers given at creation.
 */
package it.renriza.vodafonelean.sms_bank;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import javax.inject.Provider;

public final class SmsBankPresenterFactory implements Provider<SmsBankPresenter> {
    private final SmsBankModule module;

    private final Provider<OfferDataSource> dataSourceProvider;

    private final Provider<CustomerDataSource> repositoryProvider;

    public SmsBankPresenterFactory(SmsBankModule module,
                                   Provider<OfferDataSource> dataSourceProvider,
                                   Provider<CustomerDataSource> repositoryProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SmsBankPresenter get() {
        // Each get reads both providers again and asks the module for a new presenter; sharing one
        // instance comes only from the DoubleCheck wrapper that DaggerSmsBankComponent puts around
        // this factory.
        return provideInstance(module, dataSourceProvider.get(), repositoryProvider.get());
    }

    public static SmsBankPresenter provideInstance(SmsBankModule module,
                                                   OfferDataSource dataSource,
                                                   CustomerDataSource repository) {
        // If the module returns null, this throws NullPointerException with the given message.
        return Preconditions.checkNotNull(module.createPresenter(dataSource, repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by DaggerSmsBankComponent.initialize; it only stores the three
     * arguments for later get calls.
     */
    public static SmsBankPresenterFactory create(SmsBankModule module,
                                                 Provider<OfferDataSource> dataSourceProvider,
                                                 Provider<CustomerDataSource> repositoryProvider) {
        return new SmsBankPresenterFactory(module, dataSourceProvider, repositoryProvider);
    }
}
