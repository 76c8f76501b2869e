/*
 * Provider that builds a SIM activation presenter from the module and two repositories. Each get
 * pulls one ActivationRepository and one CustomerDataSource from its providers and passes them, in
 * that order, to the module, which constructs a new presenter. DaggerSimActivationComponent wraps
 * this factory in DoubleCheck, so the component keeps one presenter. The static providePresenter
 * rejects a null module result.
 */
package it.renriza.vodafonelean.sim_activation;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class SimActivationPresenterFactory implements Provider
{
    private final SimActivationModule module;
    private final Provider<ActivationRepository> dataSourceProvider;
    private final Provider<CustomerDataSource> repositoryProvider;

    public SimActivationPresenterFactory(SimActivationModule module, Provider<ActivationRepository> dataSourceProvider, Provider<CustomerDataSource> repositoryProvider)
    {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SimActivationPresenter get()
    {
        // Both providers are queried on every call, so each get takes whatever repositories they
        // return at that moment.
        return providePresenter(module, dataSourceProvider.get(), repositoryProvider.get());
    }

    public static SimActivationPresenterFactory create(SimActivationModule module, Provider<ActivationRepository> dataSourceProvider, Provider<CustomerDataSource> repositoryProvider)
    {
        // A plain constructor call; the caching happens in the component, not here.
        return new SimActivationPresenterFactory(module, dataSourceProvider, repositoryProvider);
    }

    public static SimActivationPresenter providePresenter(SimActivationModule instance,  ActivationRepository dataSource, CustomerDataSource repository)
    {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.providePresenter(dataSource, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
