/*
 * Wires a RechargeActivity to its presenter. The builder collects a RechargePresenterModule and a
 * DataComponent, and the constructor turns them into providers. inject then hands the activity its
 * presenter. Three repository providers read from the DataComponent on each get and feed
 * RechargePresenterFactory. Its output is wrapped in DoubleCheck, so the first presenter built is
 * reused by every later inject on the same component. Both builder inputs must be set before
 * build, and inject needs a built component.
 */
package it.renriza.vodafonelean.recharge;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class DaggerRechargeComponent implements RechargeComponent {
    private Provider<SimRepository> rechargeDataProvider;

    private Provider<CustomerDataSource> accountProvider;

    private Provider<OfferDataSource> paymentProvider;

    private Provider<RechargePresenter> presenterProvider;

    private DaggerRechargeComponent(RechargePresenterModule presenterModule, DataComponent dataComponent) {
        initialize(presenterModule, dataComponent);
    }

    public static DaggerRechargeComponentBuilder builder() {
        return new DaggerRechargeComponentBuilder();
    }

    private void initialize(final RechargePresenterModule presenterModule, final DataComponent dataComponent) {
        // The three repository providers are created before presenterProvider because the factory
        // captures them. They do no caching, so each get asks the DataComponent again; the names
        // differ from the getters they call (this one uses getActivationRepository).
        this.rechargeDataProvider = new DaggerRechargeComponent.RechargeDataProvider(dataComponent);
        this.accountProvider = new DaggerRechargeComponent.AccountProvider(dataComponent);
        this.paymentProvider = new DaggerRechargeComponent.PaymentDataProvider(dataComponent);
        // DoubleCheck memoizes the factory: the first get builds the presenter, and every later
        // get on this component returns that same instance.
        this.presenterProvider = DoubleCheck.provider(RechargePresenterFactory.create(presenterModule, rechargeDataProvider, accountProvider, paymentProvider));
    }

    private RechargeActivity injectActivity(RechargeActivity activity) {
        // The first inject triggers presenter creation, which in turn pulls one repository from
        // each of the three providers.
        RechargeActivityInjector.injectPresenter(activity,  presenterProvider.get());
        return activity;
    }

    @Override
    public void inject(RechargeActivity activity) {
        injectActivity(activity);
    }

    private static class AccountProvider implements Provider<CustomerDataSource> {
        private final DataComponent sourceComponent;

        AccountProvider(DataComponent dataComponent) {
            this.sourceComponent = dataComponent;
        }

        @Override
        public CustomerDataSource get() {
            CustomerDataSource repository = sourceComponent.getCustomerRepository();
            // A null repository fails here with a NullPointerException carrying this message, so
            // the presenter never receives null. The other two providers apply the same check.
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    private static class PaymentDataProvider implements Provider<OfferDataSource> {
        private final DataComponent sourceComponent;

        PaymentDataProvider(DataComponent dataComponent) {
            this.sourceComponent = dataComponent;
        }

        @Override
        public OfferDataSource get() {
            OfferDataSource repository = sourceComponent.getPaymentRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    private static class RechargeDataProvider implements Provider<SimRepository> {
        private final DataComponent sourceComponent;

        RechargeDataProvider(DataComponent dataComponent) {
            this.sourceComponent = dataComponent;
        }

        @Override
        public SimRepository get() {
            SimRepository repository = sourceComponent.getActivationRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    public static final class DaggerRechargeComponentBuilder {
        private RechargePresenterModule presenterModule;

        private DataComponent sourceComponent;

        private DaggerRechargeComponentBuilder() {
        }

        public RechargeComponent build() {
            // Fails if either builder method was never called, so a component cannot be built with
            // a missing module or data component.
            Preconditions.checkBuilderRequirement(presenterModule, RechargePresenterModule.class);
            Preconditions.checkBuilderRequirement(sourceComponent, DataComponent.class);
            return new DaggerRechargeComponent(presenterModule, sourceComponent);
        }

        public DaggerRechargeComponentBuilder withPresenterModule(RechargePresenterModule rechargePresenterModule) {
            // Null is rejected when it is set rather than later in build; withSourceComponent does
            // the same.
            Preconditions.checkNotNull(rechargePresenterModule);
            this.presenterModule = rechargePresenterModule;
            return this;
        }

        public DaggerRechargeComponentBuilder withSourceComponent(DataComponent sourceComponent) {
            Preconditions.checkNotNull(sourceComponent);
            this.sourceComponent = sourceComponent;
            return this;
        }
    }
}
