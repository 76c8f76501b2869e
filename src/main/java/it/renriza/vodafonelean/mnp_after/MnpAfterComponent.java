/*
 * Builds the object graph that gives an MnpActivity its presenter. The Builder collects an
 * MnpModule and a DataComponent, and both are required. initialize then wires five providers, each
 * of which pulls one data source from the DataComponent, and feeds them to MnpPresenterFactory
 * wrapped in DoubleCheck. inject hands the activity the presenter from that memoized provider.
 * Every activity injected through one component instance therefore receives the same MnpPresenter,
 * which is built on the first inject call.
 */
package it.renriza.vodafonelean.mnp_after;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;


import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class MnpAfterComponent implements MnpComponent {
    private Provider<ActivationRepository> activationRepositoryProvider;

    private Provider<MnpRepository> mnpRepositoryProvider;

    private Provider<OfferDataSource> offerDataSourceProvider;

    private Provider<SimRepository> simRepositoryProvider;

    private Provider<CustomerDataSource> customerDataSourceProvider;

    /**
     * DoubleCheck memoizes this provider, so the five source providers are queried only on its
     * first get. Anything the DataComponent would return on later calls never reaches this
     * presenter.
     */
    private Provider<MnpPresenter> presenterProvider;

    private MnpAfterComponent(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The five source providers are assigned before presenterProvider because
     * MnpPresenterFactory.create captures their references at that moment. If they were built
     * afterwards, the factory would hold nulls.
     */
    private void initialize(final Builder builder) {
        this.activationRepositoryProvider = new ActivationRepositoryProvider(builder.sourceComponent);
        this.mnpRepositoryProvider = new MnpRepositoryProvider(builder.sourceComponent);
        this.offerDataSourceProvider = new OfferDataSourceProvider(builder.sourceComponent);
        this.simRepositoryProvider = new SimRepositoryProvider(builder.sourceComponent);
        this.customerDataSourceProvider = new CustomerDataSourceProvider(builder.sourceComponent);
        this.presenterProvider = DoubleCheck.provider(MnpPresenterFactory.create(builder.mnpModule, activationRepositoryProvider, mnpRepositoryProvider, offerDataSourceProvider, simRepositoryProvider, customerDataSourceProvider));

    }

    private MnpActivity injectMnpActivity(MnpActivity instance) {
        // The first call to presenterProvider.get() creates the presenter and runs all five source
        // lookups; later injections reuse that instance.
        MnpActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(MnpActivity activity) {
        injectMnpActivity(activity);
    }

    public static final class Builder {
        private MnpModule mnpModule;

        private DataComponent sourceComponent;

        private Builder() {
        }

        /**
         * checkBuilderRequirement throws IllegalStateException if mnpModule or sourceComponent was
         * never set. Each build call creates an independent component with its own memoized
         * presenter.
         */
        public MnpComponent build() {
            Preconditions.checkBuilderRequirement(this.mnpModule, MnpModule.class);
            Preconditions.checkBuilderRequirement(this.sourceComponent, DataComponent.class);
            return new MnpAfterComponent(this);
        }

        public Builder sourceComponent(DataComponent sourceComponent) {
            // checkNotNull rejects an explicit null right here with a NullPointerException, before
            // build is ever reached.
            this.sourceComponent = Preconditions.checkNotNull(sourceComponent);
            return this;
        }

        public Builder mnpModule(MnpModule mnpModule) {
            this.mnpModule = Preconditions.checkNotNull(mnpModule);
            return this;
        }
    }

    /**
     * Each nested provider keeps only the DataComponent and asks it again on every get, so any
     * caching depends on that component. A null result raises a NullPointerException carrying the
     * given message.
     */
    private static class CustomerDataSourceProvider implements Provider<CustomerDataSource> {
        private final DataComponent component;

        CustomerDataSourceProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public CustomerDataSource get() {
            return Preconditions.checkNotNull(component.getCustomerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SimRepositoryProvider implements Provider<SimRepository> {
        private final DataComponent component;

        SimRepositoryProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public SimRepository get() {
            // The SimRepository comes from the component's getActivationRepository method. The
            // other providers here also map onto getters whose names differ from their types.
            return Preconditions.checkNotNull(component.getActivationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class OfferDataSourceProvider implements Provider<OfferDataSource> {
        private final DataComponent component;

        OfferDataSourceProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public OfferDataSource get() {
            return Preconditions.checkNotNull(component.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class MnpRepositoryProvider implements Provider<MnpRepository> {
        private final DataComponent component;

        MnpRepositoryProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public MnpRepository get() {
            return Preconditions.checkNotNull(component.getCartRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ActivationRepositoryProvider implements Provider<ActivationRepository> {
        private final DataComponent component;

        ActivationRepositoryProvider(DataComponent component) {
            this.component = component;
        }

        @Override
        public ActivationRepository get() {
            return Preconditions.checkNotNull(component.getSessionRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
