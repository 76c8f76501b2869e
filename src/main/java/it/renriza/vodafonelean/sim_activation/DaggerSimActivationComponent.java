/*
 * Assembles the SIM activation graph. The builder requires the module and the app's DataComponent.
 * build creates the component, which sets up two providers over that data component, one for
 * ActivationRepository and one for CustomerDataSource. It joins them with the module in
 * SimActivationPresenterFactory, cached behind DoubleCheck. inject takes the presenter and stores
 * it in the activity through SimActivationInjector.
 */
package it.renriza.vodafonelean.sim_activation;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;

import javax.inject.Provider;

public final class DaggerSimActivationComponent implements SimActivationComponent {
    /**
     * Supplies the ActivationRepository, read through getSessionRepository.
     */
    private Provider<ActivationRepository> dataSourceProvider;
    private Provider<CustomerDataSource> repositoryProvider;
    /**
     * DoubleCheck: the first get builds the presenter and later gets reuse it.
     */
    private Provider<SimActivationPresenter> presenterProvider;

    public static SimActivationComponentBuilder builder()
    {
        return new SimActivationComponentBuilder();
    }

    @Override
    public void inject(SimActivationActivity activity) {
        injectActivity(activity);
    }

    private void initialize(final SimActivationModule module, final DataComponent appComponent) {
        // Both providers read the same app component and differ only in the getter they call.
        dataSourceProvider = new SimDataSourceProvider(appComponent);
        repositoryProvider = new SimRepositoryProvider(appComponent);
        // Both providers must exist before this line, because the factory captures them here; the
        // argument order matches the factory's parameters.
        presenterProvider = DoubleCheck.provider( SimActivationPresenterFactory.create( module, dataSourceProvider, repositoryProvider ) );
    }

    private SimActivationActivity injectActivity(SimActivationActivity instance) {
        // Each inject on this component receives the same cached presenter.
        SimActivationInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    private DaggerSimActivationComponent(SimActivationModule module, DataComponent appComponent) {
        initialize(module, appComponent);
    }

    private static class SimDataSourceProvider implements Provider<ActivationRepository> {
        private final DataComponent dataSource;

        SimDataSourceProvider(DataComponent dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public ActivationRepository get() {
            // Throws NullPointerException with this message if the data component returns null.
            return Preconditions.checkNotNull(dataSource.getSessionRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class  SimRepositoryProvider implements Provider<CustomerDataSource> {
        private final DataComponent repository;

        SimRepositoryProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public CustomerDataSource get() {
            // Same null check, for the customer repository.
            return Preconditions.checkNotNull(repository.getCustomerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class SimActivationComponentBuilder {
        private SimActivationModule module;

        private DataComponent appComponent;

        private SimActivationComponentBuilder() {
        }

        public SimActivationComponent build() {
            // Throws IllegalStateException naming the class when the matching setter was skipped.
            Preconditions.checkBuilderRequirement(module, SimActivationModule.class);
            Preconditions.checkBuilderRequirement(appComponent, DataComponent.class);
            return new DaggerSimActivationComponent(module, appComponent);
        }

        public SimActivationComponentBuilder setModule(SimActivationModule module) {
            // A null is rejected at once, so the failure points at the setter call.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public SimActivationComponentBuilder setAppComponent(DataComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
