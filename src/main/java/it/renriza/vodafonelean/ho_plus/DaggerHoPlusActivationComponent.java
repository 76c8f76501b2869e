/*
 * Puts a HoScapPresenter into a HoPlusActivationActivity. The builder needs both a
 * HoPlusActivationModule and a DataComponent. The initialize method creates two providers that
 * read the customer and HoPlus repositories from the DataComponent each time they are asked. These
 * feed the module's presenter factory, which is wrapped in DoubleCheck so that one component
 * builds the presenter at most once. The inject method then stores that presenter in the
 * activity's pres field.
 */
package it.renriza.vodafonelean.ho_plus;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import javax.inject.Provider;

public final class DaggerHoPlusActivationComponent implements HoPlusActivationComponent {
    private Provider<CustomerDataSource> repositoryProvider;

    private Provider<HoPlusRepository> dataSourceProvider;

    /**
     * Memoized by DoubleCheck. The first get calls the factory, and later gets return the same
     * presenter, so two activities injected by one component share one presenter.
     */
    private Provider<HoScapPresenter> presenterProvider;

    private DaggerHoPlusActivationComponent(final HoPlusActivationModule module, final DataComponent component) {
        this.initialize(module, component);
    }

    public static DaggerHoPlusActivationComponent.HoPlusActivationComponentBuilder builder() {
        return new DaggerHoPlusActivationComponent.HoPlusActivationComponentBuilder();
    }

    private void initialize(final HoPlusActivationModule module, final DataComponent component) {
        // Both repository providers read the DataComponent lazily, only when the presenter is
        // first built.
        this.repositoryProvider = new DaggerHoPlusActivationComponent.HoPlusActivationRepositoryProvider(component);
        this.dataSourceProvider = new DaggerHoPlusActivationComponent.HoPlusActivationDataSourceProvider(component);
        // The factory takes the module plus both providers. The presenter therefore also captures
        // the view held by the module.
        this.presenterProvider = DoubleCheck.provider(HoPlusActivationModule_ProvidePresenterFactory.create(module, repositoryProvider, dataSourceProvider));
    }

    @Override
    public void inject(final HoPlusActivationActivity activity) {
        injectMembers(activity);
    }

    private HoPlusActivationActivity injectMembers(final HoPlusActivationActivity instance) {
        // The first inject triggers presenter creation, and any null-check failure in the
        // providers surfaces here.
        HoPlusActivationActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class HoPlusActivationComponentBuilder {
        private HoPlusActivationModule module;

        private DataComponent component;

        private HoPlusActivationComponentBuilder() {
        }

        public HoPlusActivationComponent build() {
            // Throws IllegalStateException if setModule or setComponent was not called before
            // build.
            Preconditions.checkBuilderRequirement(module, HoPlusActivationModule.class);
            Preconditions.checkBuilderRequirement(component, DataComponent.class);
            return new DaggerHoPlusActivationComponent(module, component);
        }

        public DaggerHoPlusActivationComponent.HoPlusActivationComponentBuilder setModule(final HoPlusActivationModule module) {
            // A null module fails here with NullPointerException instead of later, inside build.
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public DaggerHoPlusActivationComponent.HoPlusActivationComponentBuilder setComponent(
                final DataComponent component) {
            Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }
    }

    private static class HoPlusActivationDataSourceProvider implements Provider<HoPlusRepository> {
        private final DataComponent component;

        HoPlusActivationDataSourceProvider(final DataComponent component) {
            this.component = component;
        }

        @Override
        public HoPlusRepository get() {
            // The DataComponent's getOrderRepository supplies the HoPlusRepository.
            HoPlusRepository repository = component.getOrderRepository();
            // A null repository fails here with a NullPointerException carrying this message,
            // before it reaches the presenter.
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    private static class HoPlusActivationRepositoryProvider implements Provider<CustomerDataSource> {
        private final DataComponent component;

        HoPlusActivationRepositoryProvider(final DataComponent component) {
            this.component = component;
        }

        @Override
        public CustomerDataSource get() {
            // The DataComponent's getCustomerRepository supplies the CustomerDataSource.
            CustomerDataSource repository = component.getCustomerRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }
}
