/*
 * Adapts the module's presenter method to a Provider: each get() pulls a data source from the
 * upstream provider and passes it to the module, rejecting a null result.
 */
package it.renriza.vodafonelean.fitness;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class FitnessModule_ProvidePresenterFactory implements Provider<FitnessPresenter> {
  private final FitnessModule module;

  private final Provider<CustomerDataSource> dataSourceProvider;

  public FitnessModule_ProvidePresenterFactory(
      FitnessModule module, Provider<CustomerDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FitnessPresenter get() {
    // The data source provider is queried on every get(), so without outside caching each call
    // builds a fresh presenter with a freshly fetched data source.
    return proxyProvideFitnessPresenter(module, dataSourceProvider.get());
  }

  public static FitnessModule_ProvidePresenterFactory create(
      FitnessModule module, Provider<CustomerDataSource> dataSourceProvider) {
    return new FitnessModule_ProvidePresenterFactory(module, dataSourceProvider);
  }

  public static FitnessPresenter proxyProvideFitnessPresenter(
      FitnessModule instance, CustomerDataSource dataSource) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null presenter.
    return Preconditions.checkNotNull(
        instance.provideFitnessPresenter(dataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
