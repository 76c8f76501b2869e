/*
 * Assembles the active offer injection graph from an ActiveOfferModule and a DataComponent. The
 * Builder requires both. Four small providers read data sources from the DataComponent on each
 * request. These feed the module's presenter factory, wrapped so that the presenter is created
 * once per component. inject then writes that presenter into the activity through
 * ActiveOfferInjector.
 */
package it.renriza.vodafonelean.active_offer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class DaggerActiveOfferComponent implements ActiveOfferComponent {
    private Provider<OfferDataSource> repositoryProvider;

    private Provider<CustomerDataSource> dataSourceProvider;

    private Provider<SimRepository> componentProvider;

    private Provider<HoScapDataSource> sourceProvider;

    /**
     * Memoised, so every activity injected by this component instance receives the same presenter.
     */
    private Provider<ActiveOfferPresenter> presenterProvider;

    private DaggerActiveOfferComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The data source providers are created first because the presenter factory is built from
     * them.
     */
    private void initialize(final Builder builder) {
        this.repositoryProvider = new RepositoryProvider(builder.dataComponent);
        this.dataSourceProvider = new DataSourceProvider(builder.dataComponent);
        this.componentProvider = new ComponentProvider(builder.dataComponent);
        this.sourceProvider = new SourceProvider(builder.dataComponent);
        // DoubleCheck calls the factory on the first get only and returns that same result on
        // every later get.
        this.presenterProvider =
                DoubleCheck.provider(
                        ActiveOfferModule_ProvidePresenterFactory.create(
                                builder.module, repositoryProvider, dataSourceProvider, componentProvider, sourceProvider));
    }

    @Override
    public void inject(ActiveOfferActivity activity) {
        injectActivity(activity);
    }

    private ActiveOfferActivity injectActivity(ActiveOfferActivity instance) {
        // The presenter is resolved at injection time, so the first injected activity triggers its
        // construction.
        ActiveOfferInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private ActiveOfferModule module;

        private DataComponent dataComponent;

        private Builder() {
        }

        /**
         * build fails fast if either dependency was never set, naming the missing type in the
         * message.
         */
        public ActiveOfferComponent build() {
            if (module == null) {
                throw new IllegalStateException(ActiveOfferModule.class.getCanonicalName() + " must be set");
            }
            if (dataComponent == null) {
                throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActiveOfferComponent(this);
        }

        public Builder setModule(ActiveOfferModule module) {
            // Passing null throws immediately, so the checks in build only catch dependencies that
            // were never set at all.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDataComponent(DataComponent dataComponent) {
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }
    }

    /**
     * Queries the DataComponent on every get without caching. The same applies to the other three
     * providers below.
     */
    private static class RepositoryProvider implements Provider<OfferDataSource> {
        private final DataComponent dataComponent;

        RepositoryProvider(DataComponent dataComponent) {
            this.dataComponent = dataComponent;
        }

        @Override
        public OfferDataSource get() {
            // A null result throws a NullPointerException with this message, so the presenter
            // factory never receives a null source.
            return Preconditions.checkNotNull(
                    dataComponent.getPaymentRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DataSourceProvider implements Provider<CustomerDataSource> {
        private final DataComponent dataComponent;

        DataSourceProvider(DataComponent dataComponent) {
            this.dataComponent = dataComponent;
        }

        @Override
        public CustomerDataSource get() {
            return Preconditions.checkNotNull(
                    dataComponent.getCustomerRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ComponentProvider implements Provider<SimRepository> {
        private final DataComponent dataComponent;

        ComponentProvider(DataComponent dataComponent) {
            this.dataComponent = dataComponent;
        }

        @Override
        public SimRepository get() {
            return Preconditions.checkNotNull(
                    dataComponent.getActivationRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SourceProvider implements Provider<HoScapDataSource> {
        private final DataComponent dataComponent;

        SourceProvider(DataComponent dataComponent) {
            this.dataComponent = dataComponent;
        }

        @Override
        public HoScapDataSource get() {
            return Preconditions.checkNotNull(
                    dataComponent.getWalletRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
