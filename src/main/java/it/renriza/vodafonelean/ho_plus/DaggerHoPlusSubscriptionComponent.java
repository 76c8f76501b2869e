package it.renriza.vodafonelean.ho_plus;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import j.a.a;

public final class DaggerHoPlusSubscriptionComponent implements HoPlusSubscriptionComponent {
    private a<CustomerDataSource> repositoryProvider;

    private a<HoPlusRepository> dataSourceProvider;

    private a<HoPlusPresenter> presenterProvider;

    /**
     * Private, so instances come only from the builder.
     */
    private DaggerHoPlusSubscriptionComponent(final HoPlusSubscriptionModule module, final DataComponent component) {
        this.initialize(module, component);
    }

    public static DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder builder() {
        return new DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder();
    }

    private void initialize(final HoPlusSubscriptionModule module, final DataComponent component) {
        // Both dependency providers are created first because the presenter factory below takes
        // them.
        this.repositoryProvider = new DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionRepositoryProvider(component);
        this.dataSourceProvider = new DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionDataSourceProvider(component);
        this.presenterProvider = i.a.a.a(HoPlusSubscriptionModule_ProvideSubscriptionFactory.create(module, repositoryProvider, dataSourceProvider));
    }

    @Override
    public void inject(final HoPlusSubscriptionActivity activity) {
        injectMembers(activity);
    }

    private HoPlusSubscriptionActivity injectMembers(final HoPlusSubscriptionActivity instance) {
        // Sets the presenter on every inject call.
        HoPlusSubscriptionActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    public static final class HoPlusSubscriptionComponentBuilder {
        private HoPlusSubscriptionModule module;

        private DataComponent component;

        private HoPlusSubscriptionComponentBuilder() {
        }

        public HoPlusSubscriptionComponent build() {
            i.a.b.a(module, HoPlusSubscriptionModule.class);
            i.a.b.a(component, DataComponent.class);
            return new DaggerHoPlusSubscriptionComponent(module, component);
        }

        /**
         * Setters return the builder so calls can be chained before build.
         */
        public DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder setModule(
                final HoPlusSubscriptionModule module) {
            i.a.b.b(module);
            this.module = module;
            return this;
        }

        public DaggerHoPlusSubscriptionComponent.HoPlusSubscriptionComponentBuilder setComponent(
                final DataComponent component) {
            i.a.b.b(component);
            this.component = component;
            return this;
        }
    }

    private static class HoPlusSubscriptionDataSourceProvider implements a<HoPlusRepository> {
        private final DataComponent component;

        HoPlusSubscriptionDataSourceProvider(final DataComponent component) {
            this.component = component;
        }

        @Override
        public HoPlusRepository get() {
            // The HoPlusRepository comes from getOrderRepository; a null result is rejected with
            // this message on every get.
            HoPlusRepository repository = component.getOrderRepository();
            i.a.b.c(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }

    private static class HoPlusSubscriptionRepositoryProvider implements a<CustomerDataSource> {
        private final DataComponent component;

        HoPlusSubscriptionRepositoryProvider(final DataComponent component) {
            this.component = component;
        }

        @Override
        public CustomerDataSource get() {
            // Reads getCustomerRepository on every get, so each call fetches from the
            // DataComponent again.
            CustomerDataSource repository = component.getCustomerRepository();
            i.a.b.c(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }
    }
}
