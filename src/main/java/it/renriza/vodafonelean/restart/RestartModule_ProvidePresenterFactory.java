/*
 * Provider that builds a new RestartPresenter on each get, pulling the three data sources from
 * their providers and passing them to RestartModule.providePresenter. It caches nothing itself;
 * RestartComponentImpl wraps it in DoubleCheck.
 */
package it.renriza.vodafonelean.restart;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class RestartModule_ProvidePresenterFactory implements Provider<RestartPresenter> {
  private final RestartModule module;

  /**
   * Despite its name, this provider supplies the SimRepository, passed first to providePresenter.
   */
  private final Provider<SimRepository> configProvider;

  private final Provider<CustomerDataSource> restartRepositoryProvider;

  private final Provider<OfferDataSource> accountRepositoryProvider;

  public RestartModule_ProvidePresenterFactory(RestartModule module,
      Provider<SimRepository> configProvider,
      Provider<CustomerDataSource> restartRepositoryProvider,
      Provider<OfferDataSource> accountRepositoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.restartRepositoryProvider = restartRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public RestartPresenter get() {
    // Each call fetches all three dependencies afresh before building.
    return providePresenter(module, configProvider.get(), restartRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static RestartModule_ProvidePresenterFactory create(RestartModule module,
      Provider<SimRepository> configProvider,
      Provider<CustomerDataSource> restartRepositoryProvider,
      Provider<OfferDataSource> accountRepositoryProvider) {
    return new RestartModule_ProvidePresenterFactory(module, configProvider, restartRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Static form callable without a factory instance; a null result from the module throws instead
   * of being returned.
   */
  public static RestartPresenter providePresenter(RestartModule module,
      SimRepository activationDataSource, CustomerDataSource accountDataSource,
      OfferDataSource paymentRepository) {
    RestartPresenter provided = module.providePresenter(activationDataSource, accountDataSource, paymentRepository);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
