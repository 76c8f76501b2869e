/*
 * Adapts SessionExpiredModule to Provider: each get takes a repository from the data-source
 * provider and asks the module for a presenter. The static providePresenter serves callers that
 * already hold a repository and rejects a null result from the module.
 */
package it.renriza.vodafonelean.session_expired.di;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.session_expired.SessionExpiredPresenter;

import javax.inject.Provider;

public final class SessionExpiredPresenterFactory implements Provider
{
    private final SessionExpiredModule module;
    private final Provider<CustomerDataSource> dataSourceProvider;

    public SessionExpiredPresenterFactory(SessionExpiredModule module, Provider<CustomerDataSource> dataSourceProvider)
    {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public SessionExpiredPresenter get()
    {
        // A new presenter per call; reuse comes only from the DoubleCheck wrapper in the
        // component.
        return providePresenter(module, dataSourceProvider.get());
    }

    public static SessionExpiredPresenterFactory create(SessionExpiredModule module, Provider<CustomerDataSource> dataSourceProvider)
    {
        return new SessionExpiredPresenterFactory(module, dataSourceProvider);
    }

    public static SessionExpiredPresenter providePresenter(SessionExpiredModule instance, CustomerDataSource repository)
    {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.providePresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
