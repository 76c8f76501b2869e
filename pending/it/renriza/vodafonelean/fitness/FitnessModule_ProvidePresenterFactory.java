package it.renriza.vodafonelean.fitness;

import i.a.b;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import j.a.a;

public final class FitnessModule_ProvidePresenterFactory implements a {
  private final FitnessModule module;

  private final a<CustomerDataSource> dataSourceProvider;

  public FitnessModule_ProvidePresenterFactory(
      FitnessModule module, a<CustomerDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Fetches the data source from its provider on every call, then builds a presenter through the
   * module.
   */
  @Override
  public FitnessPresenter get() {
    return proxyProvideFitnessPresenter(module, dataSourceProvider.get());
  }

  public static FitnessModule_ProvidePresenterFactory create(
      FitnessModule module, a<CustomerDataSource> dataSourceProvider) {
    return new FitnessModule_ProvidePresenterFactory(module, dataSourceProvider);
  }

  public static FitnessPresenter proxyProvideFitnessPresenter(
      FitnessModule instance, CustomerDataSource dataSource) {
    return b.c(
        instance.provideFitnessPresenter(dataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
