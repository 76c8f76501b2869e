/*
 * Wires the presenter for the notification center screen. The builder takes a
 * NotificationCenterModule and a DataComponent and checks that both were supplied. The component
 * then creates providers that fetch the customer and offer data sources from the DataComponent,
 * and these feed the module's presenter factory. DoubleCheck wraps that factory, so the presenter
 * is created once per component and reused. inject() writes that presenter into the activity's
 * presenter field.
 */
package it.renriza.vodafonelean.notification_center;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import javax.inject.Provider;

public final class DaggerNotificationCenterComponent implements NotificationCenterMembersInjector {
    private Provider<CustomerDataSource> repositoryProvider;
    private Provider<OfferDataSource> dataSourceProvider;
    private Provider<NotificationCenterPresenter> presenterProvider;

    private DaggerNotificationCenterComponent(NotificationCenterModule notificationModuleParam, DataComponent appComponentParam) {
        initialize(notificationModuleParam, appComponentParam);
    }

    public static DaggerNotificationCenterComponent.Builder builder() {
        return new DaggerNotificationCenterComponent.Builder();
    }

    /**
     * The two data-source providers must exist before the presenter factory is created, because
     * the factory captures them. The data sources themselves are fetched only when the presenter
     * is first requested, not here.
     */
    private void initialize(final NotificationCenterModule notificationModuleParam, final DataComponent appComponentParam) {
        repositoryProvider = new RepositoryProvider(appComponentParam);
        dataSourceProvider = new DataSourceProvider(appComponentParam);
        presenterProvider = DoubleCheck.provider(NotificationCenterModule_ProvidePresenterFactory.create(notificationModuleParam, repositoryProvider, dataSourceProvider));
    }

    @Override
    public void inject(NotificationCenterActivity activity) {
        injectActivity(activity);
    }

    /**
     * The first injection creates the presenter through the factory. Later injections from the
     * same component receive that same instance because of the DoubleCheck wrapper.
     */
    private NotificationCenterActivity injectActivity(NotificationCenterActivity instance) {
        NotificationCenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Throws NullPointerException with the given message if getPaymentRepository returns null, so
     * a missing data source fails at injection time rather than later inside the presenter.
     */
    private static class DataSourceProvider implements Provider<OfferDataSource> {
        private final DataComponent appComponent;

        DataSourceProvider(DataComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OfferDataSource get() {
            return Preconditions.checkNotNull(appComponent.getPaymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryProvider implements Provider<CustomerDataSource> {
        private final DataComponent appComponent;

        RepositoryProvider(DataComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CustomerDataSource get() {
            return Preconditions.checkNotNull(appComponent.getCustomerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private NotificationCenterModule notificationModule;

        private DataComponent appComponent;

        private Builder() {
            super();
        }

        /**
         * Throws IllegalStateException if either appComponent or notificationModule was never
         * called. Those two setters already reject null arguments at the moment they are called.
         */
        public NotificationCenterMembersInjector build() {
            Preconditions.checkBuilderRequirement(notificationModule, NotificationCenterModule.class);
            Preconditions.checkBuilderRequirement(appComponent, DataComponent.class);
            return new DaggerNotificationCenterComponent(notificationModule, appComponent);
        }

        public DaggerNotificationCenterComponent.Builder appComponent(DataComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerNotificationCenterComponent.Builder notificationModule(NotificationCenterModule notificationModule) {
            this.notificationModule = Preconditions.checkNotNull(notificationModule);
            return this;
        }
    }
}
