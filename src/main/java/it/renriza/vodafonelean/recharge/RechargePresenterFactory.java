/*
 * Builds RechargePresenter instances for the component. It stores the module and three repository
 * providers. On each get it pulls one repository from each provider and asks the module to
 * construct the presenter. It does no caching itself; DaggerRechargeComponent wraps it in
 * DoubleCheck for that. The static provideRechargePresenter performs the same construction from
 * ready values.
 */
package it.renriza.vodafonelean.recharge;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class RechargePresenterFactory implements Provider<RechargePresenter> {
    private final RechargePresenterModule presenterModule;

    private final Provider<SimRepository> rechargeDataSource;

    private final Provider<CustomerDataSource> accountSource;

    private final Provider<OfferDataSource> paymentSource;

    public RechargePresenterFactory(RechargePresenterModule presenterModule, Provider<SimRepository> rechargeSourceProvider, Provider<CustomerDataSource> accountSourceProvider, Provider<OfferDataSource> paymentSourceProvider) {
        this.presenterModule = presenterModule;
        this.rechargeDataSource = rechargeSourceProvider;
        this.accountSource = accountSourceProvider;
        this.paymentSource = paymentSourceProvider;
    }

    public static RechargePresenterFactory create(RechargePresenterModule presenterModule, Provider<SimRepository> rechargeSourceProvider, Provider<CustomerDataSource> accountSourceProvider, Provider<OfferDataSource> paymentSourceProvider) {
        return new RechargePresenterFactory(presenterModule, rechargeSourceProvider, accountSourceProvider, paymentSourceProvider);
    }

    public static RechargePresenter provideRechargePresenter(RechargePresenterModule presenterModule, SimRepository rechargeSource, CustomerDataSource accountSource, OfferDataSource paymentSource) {
        RechargePresenter presenter = presenterModule.createPresenter(rechargeSource, accountSource, paymentSource);
        // A null from createPresenter throws a NullPointerException here, so callers of get never
        // receive null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public RechargePresenter get() {
        // Providers are read in argument order: the SIM repository, the customer source, then the
        // offer source. Each read may cause a fresh DataComponent lookup.
        return provideRechargePresenter(presenterModule, rechargeDataSource.get(), accountSource.get(), paymentSource.get());
    }
}
