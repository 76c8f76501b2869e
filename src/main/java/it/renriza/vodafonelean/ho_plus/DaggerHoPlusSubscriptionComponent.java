/*
 * Puts a HoPlusPresenter into a HoPlusSubscriptionActivity. A builder collects a required
 * HoPlusSubscriptionModule and a required DataComponent. The initialize method sets up two
 * providers that fetch the customer and HoPlus repositories from the DataComponent on every get.
 * It passes them to the module's provideSubscription factory, wrapped in DoubleCheck. The inject
 * method assigns the resulting single presenter to the activity's presenter field.
 */
package it.renriza.vodafonelean.ho_plus;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import javax.inject.Provider;

public final class DaggerHoPlusSubscriptionComponent implements HoPlusSubscriptionComponent {
    private Provider<CustomerDataSource> repositoryProvider;

    private Provider<HoPlusRepository> dataSourceProvider;

    /**
     * DoubleCheck caches the first presenter built, so every inject through this component assigns
     * the same instance.
     */
    private Provider<HoPlusPresenter> presenterProvider;

    private DaggerHoPlusSubscriptionComponent(final HoPlusSubscriptionModule module, final DataComponent component) {
        this.initialize(module, component);
    }

    public static DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder builder() {
        return new DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder();
    }

    private void initialize(final HoPlusSubscriptionModule module, final DataComponent component) {
        // The providers only keep the DataComponent; repositories are fetched when the presenter
        // is first requested, not here.
        this.repositoryProvider = new DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionRepositoryProvider(component);
        this.dataSourceProvider = new DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionDataSourceProvider(component);
        // Wrapping the factory in DoubleCheck is what limits presenter creation to once per
        // component instance.
        this.presenterProvider = DoubleCheck.provider(HoPlusSubscriptionModule_ProvideSubscriptionFactory.create(module, repositoryProvider, dataSourceProvider));
    }

    @Override
    public void inject(final HoPlusSubscriptionActivity activity) {
        injectMembers(activity);
    }

    private HoPlusSubscriptionActivity injectMembers(final HoPlusSubscriptionActivity instance) {
        // Calling presenterProvider.get here builds the presenter on the first inject and reuses
        // it afterwards.
        HoPlusSubscriptionActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class HoPlusSubscriptionComponentBuilder {
        private HoPlusSubscriptionModule module;

        private DataComponent component;

        private HoPlusSubscriptionComponentBuilder() {
        }

        public HoPlusSubscriptionComponent build() {
            // Both requirement checks throw IllegalStateException when the matching setter was
            // skipped, so a half-configured component is never built.
            Preconditions.checkBuilderRequirement(module, HoPlusSubscriptionModule.class);
            Preconditions.checkBuilderRequirement(component, DataComponent.class);
            return new DaggerHoPlusSubscriptionComponent(module, component);
        }

        public DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder setModule(
                final HoPlusSubscriptionModule module) {
            // Rejects null at once with NullPointerException, so build can only fail on a missing
            // value, not a null one.
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder setComponent(
                final DataComponent component) {
            // The same null rule applies to the DataComponent.
            Preconditions.checkNotNull(component);
            this.component = component;
            return this;
        }
    }

    private static class HoPlusSubscriptionDataSourceProvider implements Provider<HoPlusRepository> {
        private final DataComponent component;

        HoPlusSubscriptionDataSourceProvider(final DataComponent component) {
            this.component = component;
        }

        @Override
        public HoPlusRepository get() {
            // The HoPlusRepository comes from the DataComponent's getOrderRepository.
            HoPlusRepository repository = component.getOrderRepository();
            // Turns a null from the DataComponent into an immediate NullPointerException with this
            // message.
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    private static class HoPlusSubscriptionRepositoryProvider implements Provider<CustomerDataSource> {
        private final DataComponent component;

        HoPlusSubscriptionRepositoryProvider(final DataComponent component) {
            this.component = component;
        }

        @Override
        public CustomerDataSource get() {
            // The CustomerDataSource comes from the DataComponent's getCustomerRepository, and is
            // null-checked the same way.
            CustomerDataSource repository = component.getCustomerRepository();
            Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }
}
