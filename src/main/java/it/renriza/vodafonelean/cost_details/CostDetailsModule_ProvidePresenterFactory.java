/*
 * Adapts the module's presenter method to a javax Provider. get pulls the current SimRepository
 * and CustomerDataSource from the two providers and passes them to the module. The static
 * providePresenter throws a NullPointerException with a message if the module returns null.
 * Nothing is cached at this level.
 */
package it.renriza.vodafonelean.cost_details;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class CostDetailsModule_ProvidePresenterFactory
  implements Provider
{
  private final CostDetailsModule module;
  /**
   * Supplies the SimRepository, the first repository argument passed to the module.
   */
  private final Provider<SimRepository> dataSourceProvider;
  /**
   * Supplies the CustomerDataSource, the second repository argument passed to the module.
   */
  private final Provider<CustomerDataSource> repositoryProvider;

  public CostDetailsModule_ProvidePresenterFactory(CostDetailsModule module, Provider<SimRepository> dataSourceProvider, Provider<CustomerDataSource> repositoryProvider)
  {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CostDetailsModule_ProvidePresenterFactory create(CostDetailsModule module, Provider<SimRepository> dataSourceProvider, Provider<CustomerDataSource> repositoryProvider)
  {
    return new CostDetailsModule_ProvidePresenterFactory(module, dataSourceProvider, repositoryProvider);
  }

  public static CostDetailsPresenter providePresenter(CostDetailsModule module, SimRepository simRepository, CustomerDataSource customerDataSource)
  {
    CostDetailsPresenter presenter = module.providePresenter(simRepository, customerDataSource);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public CostDetailsPresenter get()
  {
    // Each call here builds a new presenter; the component wraps this factory in DoubleCheck to
    // keep a single one.
    return providePresenter(this.module, this.dataSourceProvider.get(), this.repositoryProvider.get());
  }
}
