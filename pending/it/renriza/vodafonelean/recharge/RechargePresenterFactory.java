package it.renriza.vodafonelean.recharge;

import i.a.b;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import j.a.a;

/**
 * Each get() reads all three sources and calls the module again, so every call yields a new
 * presenter instance.
 */
public final class RechargePresenterFactory implements a<RechargePresenter> {
    private final RechargePresenterModule presenterModule;

    private final a<SimRepository> rechargeDataSource;

    private final a<CustomerDataSource> accountSource;

    private final a<OfferDataSource> paymentSource;

    public RechargePresenterFactory(RechargePresenterModule presenterModule, a<SimRepository> rechargeSourceProvider, a<CustomerDataSource> accountSourceProvider, a<OfferDataSource> paymentSourceProvider) {
        this.presenterModule = presenterModule;
        this.rechargeDataSource = rechargeSourceProvider;
        this.accountSource = accountSourceProvider;
        this.paymentSource = paymentSourceProvider;
    }

    public static RechargePresenterFactory create(RechargePresenterModule presenterModule, a<SimRepository> rechargeSourceProvider, a<CustomerDataSource> accountSourceProvider, a<OfferDataSource> paymentSourceProvider) {
        return new RechargePresenterFactory(presenterModule, rechargeSourceProvider, accountSourceProvider, paymentSourceProvider);
    }

    /**
     * Static form for callers that already hold the repositories. The check message says a null
     * presenter is not allowed here.
     */
    public static RechargePresenter provideRechargePresenter(RechargePresenterModule presenterModule, SimRepository rechargeSource, CustomerDataSource accountSource, OfferDataSource paymentSource) {
        RechargePresenter presenter = presenterModule.createPresenter(rechargeSource, accountSource, paymentSource);
        b.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public RechargePresenter get() {
        // Sources are read in constructor order: recharge, then account, then payment.
        return provideRechargePresenter(presenterModule, rechargeDataSource.get(), accountSource.get(), paymentSource.get());
    }
}
