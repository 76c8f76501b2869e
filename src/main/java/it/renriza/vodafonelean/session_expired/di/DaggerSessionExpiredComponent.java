/*
 * Builds the session-expired object graph. The builder requires the module and the app's
 * DataComponent. build creates the component, which wraps the data component in a provider for the
 * customer repository and the module in a presenter factory cached behind DoubleCheck. inject
 * takes the presenter from that cache and writes it into the activity through
 * SessionExpiredInjector.
 */
package it.renriza.vodafonelean.session_expired.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.session_expired.SessionExpiredActivity;
import it.renriza.vodafonelean.session_expired.SessionExpiredInjector;
import it.renriza.vodafonelean.session_expired.SessionExpiredPresenter;

import javax.inject.Provider;

public final class DaggerSessionExpiredComponent implements SessionExpiredComponent
{
    /**
     * Asks the data component for the customer repository on each get.
     */
    private Provider<CustomerDataSource> dataSourceProvider;
    /**
     * DoubleCheck makes it lazy and single: the first get creates the presenter and later gets on
     * this component return the same one.
     */
    private Provider<SessionExpiredPresenter> presenterProvider;

    public static SessionExpiredComponentBuilder builder()
    {
        return new SessionExpiredComponentBuilder();
    }

    @Override
    public void inject(SessionExpiredActivity activity)
    {
        injectActivity(activity);
    }

    private void initialize(final SessionExpiredModule module, final DataComponent appComponent)
    {
        dataSourceProvider = new SessionExpiredDataSourceProvider(appComponent);
        // Injecting twice with one component gives one presenter; a new component, as each
        // onCreate builds, gives a new one.
        presenterProvider = DoubleCheck.provider(SessionExpiredPresenterFactory.create(module, dataSourceProvider));
    }

    private SessionExpiredActivity injectActivity(SessionExpiredActivity instance)
    {
        SessionExpiredInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Private so that instances come only from the builder, after its checks.
     */
    private DaggerSessionExpiredComponent(SessionExpiredModule module, DataComponent appComponent)
    {
        initialize(module, appComponent);
    }

    private static class SessionExpiredDataSourceProvider implements Provider<CustomerDataSource>
    {
        private final DataComponent dataSource;

        SessionExpiredDataSourceProvider(DataComponent dataSource)
        {
            this.dataSource = dataSource;
        }

        @Override
        public CustomerDataSource get()
        {
            // Throws NullPointerException with this message if the data component returns null.
            return Preconditions.checkNotNull(dataSource.getCustomerRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class SessionExpiredComponentBuilder
    {
        private SessionExpiredModule module;
        private DataComponent appComponent;

        private SessionExpiredComponentBuilder()
        {
        }

        public SessionExpiredComponent build()
        {
            // checkBuilderRequirement throws IllegalStateException naming the class when the
            // matching setter was never called.
            Preconditions.checkBuilderRequirement(module, SessionExpiredModule.class);
            Preconditions.checkBuilderRequirement(appComponent, DataComponent.class);
            return new DaggerSessionExpiredComponent(module, appComponent);
        }

        public SessionExpiredComponentBuilder setModule(SessionExpiredModule module)
        {
            // A null is rejected at the setter, so the failure points at that call rather than at
            // build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public SessionExpiredComponentBuilder setAppComponent(DataComponent appComponent)
        {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
