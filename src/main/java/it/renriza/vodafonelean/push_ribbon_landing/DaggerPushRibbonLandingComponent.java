/*
 * Builds a PushRibbonLandingPresenter and injects it into PushRibbonLandingActivity. A Builder
 * requires both a PushRibbonLandingModule and a DataComponent. initialize adapts two DataComponent
 * getters into providers and feeds them, together with the module, into a presenter factory. That
 * factory is wrapped in DoubleCheck, so the presenter is built once per component, on the first
 * inject.
 */
package it.renriza.vodafonelean.push_ribbon_landing;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPushRibbonLandingComponent implements PushRibbonLandingComponent {
    /**
     * These two providers are not cached: each get() asks the DataComponent again.
     */
    private Provider<CustomerDataSource> customerDataSourceProvider;
    private Provider<SimRepository> simRepositoryProvider;
    private Provider<PushRibbonLandingPresenter> presenterProvider;

    private DaggerPushRibbonLandingComponent(PushRibbonLandingModule module, DataComponent dataComponent) {
        initialize(module, dataComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final PushRibbonLandingModule module, final DataComponent dataComponent) {
        this.customerDataSourceProvider = new CustomerDataSourceProvider(dataComponent);
        this.simRepositoryProvider = new SimRepositoryProvider(dataComponent);
        // Because of the DoubleCheck wrapper, the two data providers are queried only when the
        // presenter is first built.
        this.presenterProvider = DoubleCheck.provider(PushRibbonLandingModule_ProvidePresenterFactory.create(module, customerDataSourceProvider, simRepositoryProvider));
    }

    private PushRibbonLandingActivity injectPushRibbonLandingActivity(PushRibbonLandingActivity instance) {
        PushRibbonLandingActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(PushRibbonLandingActivity ribbonLandingActivity) {
        injectPushRibbonLandingActivity(ribbonLandingActivity);
    }

    private static class SimRepositoryProvider implements Provider<SimRepository> {
        private final DataComponent dataComponent;

        SimRepositoryProvider(DataComponent dataComponent) {
            this.dataComponent = dataComponent;
        }

        @Override
        public SimRepository get() {
            // The SimRepository comes from getActivationRepository. A null return throws
            // NullPointerException at presenter construction.
            return Preconditions.checkNotNull(dataComponent.getActivationRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CustomerDataSourceProvider implements Provider<CustomerDataSource> {
        private final DataComponent dataComponent;

        CustomerDataSourceProvider(DataComponent dataComponent) {
            this.dataComponent = dataComponent;
        }

        @Override
        public CustomerDataSource get() {
            // A null customer repository fails here with NullPointerException, before any
            // presenter exists.
            return Preconditions.checkNotNull(dataComponent.getCustomerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private PushRibbonLandingModule module;
        private DataComponent dataComponent;

        private Builder() {
        }

        public Builder module(PushRibbonLandingModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder dataComponent(DataComponent dataComponent) {
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if module() or dataComponent() was skipped. The setters
         * already throw on null arguments.
         */
        public PushRibbonLandingComponent build() {
            Preconditions.checkBuilderRequirement(module, PushRibbonLandingModule.class);
            Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
            return new DaggerPushRibbonLandingComponent(module, dataComponent);
        }

    }
}
