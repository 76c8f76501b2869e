/*
 * Assembles the objects that inject a presenter into SmsBankActivity. The builder collects an
 * SmsBankModule and a DataComponent. initialize wraps the component's payment and customer
 * repositories in providers and feeds them, with the module, to the presenter factory. The
 * presenter provider is wrapped in DoubleCheck, so every inject call on one component instance
 * hands out the same presenter.
 */
package it.renriza.vodafonelean.sms_bank;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;


import javax.inject.Provider;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

@SuppressWarnings("all")
public final class DaggerSmsBankComponent implements SmsBankInjector {
    private Provider<OfferDataSource> dataSourceProvider;

    private Provider<CustomerDataSource> repositoryProvider;

    private Provider<SmsBankPresenter> presenterProvider;

    private DaggerSmsBankComponent(SmsBankModule smsBankModuleParam, final DataComponent component) {
        initialize(smsBankModuleParam, component);
    }

    public static SmsBankComponentBuilder builder() {
        return new SmsBankComponentBuilder();
    }

    private void initialize(final SmsBankModule smsBankModuleParam, final DataComponent component) {
        // The payment repository is exposed under the OfferDataSource type and the customer
        // repository under CustomerDataSource; each is read from the component when get is called.
        this.dataSourceProvider = new DataSourceProvider(component);
        this.repositoryProvider = new SimRepositoryProvider(component);
        // DoubleCheck caches the first presenter created, so the repositories are read and the
        // presenter is built only on the first get.
        this.presenterProvider =
                DoubleCheck.provider(
                        SmsBankPresenterFactory.create(
                                smsBankModuleParam, dataSourceProvider, repositoryProvider));
    }

    @Override
    public void inject(SmsBankActivity activity) {
        injectSmsBankActivity(activity);
    }

    private SmsBankActivity injectSmsBankActivity(SmsBankActivity instance) {
        SmsBankActivityInjector.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    private static class DataSourceProvider implements Provider<OfferDataSource> {
        private final DataComponent component;

        DataSourceProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public OfferDataSource get() {
            // A null repository fails here with a NullPointerException rather than reaching the
            // presenter.
            return Preconditions.checkNotNull(component.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SimRepositoryProvider implements Provider<CustomerDataSource> {
        private final DataComponent component;

        SimRepositoryProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public CustomerDataSource get() {
            return Preconditions.checkNotNull(component.getCustomerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class SmsBankComponentBuilder {
        private SmsBankModule smsBankModule;
        private DataComponent component;

        private SmsBankComponentBuilder() {
        }

        public SmsBankComponentBuilder smsBankModule(SmsBankModule smsBankModule) {
            // Null arguments are rejected at once with a NullPointerException.
            this.smsBankModule = Preconditions.checkNotNull(smsBankModule);
            return this;
        }

        public SmsBankComponentBuilder component(DataComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Both the module and the component must be set first; if either is missing, build throws
         * IllegalStateException.
         */
        public SmsBankInjector build() {
            Preconditions.checkBuilderRequirement(smsBankModule, SmsBankModule.class);
            Preconditions.checkBuilderRequirement(component, DataComponent.class);
            return new DaggerSmsBankComponent(smsBankModule, component);
        }
    }
}
