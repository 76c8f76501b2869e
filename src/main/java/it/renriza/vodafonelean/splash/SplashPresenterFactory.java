/*
 * Provider that builds a SplashPresenter by pulling both data sources from their providers on each
 * get() and delegating to SplashModule.createPresenter. A null presenter is rejected with a
 * NullPointerException.
 */
package it.renriza.vodafonelean.splash;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Provider<SplashPresenter> {
  private final SplashModule module;

  private final Provider<CustomerDataSource> repositoryProvider;

  private final Provider<OfferDataSource> dataSourceProvider;

  public SplashPresenterFactory(SplashModule module, Provider<CustomerDataSource> repositoryProvider,
      Provider<OfferDataSource> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SplashPresenter get() {
    // Calls both providers on every get(); caching is left to the DoubleCheck wrapper in
    // DaggerSplashComponent.
    return providePresenter(module, repositoryProvider.get(), dataSourceProvider.get());
  }

  public static SplashPresenterFactory create(SplashModule module,
      Provider<CustomerDataSource> repositoryProvider, Provider<OfferDataSource> dataSourceProvider) {
    return new SplashPresenterFactory(module, repositoryProvider, dataSourceProvider);
  }

  /**
   * Static entry usable without a factory instance; the argument order puts the user repository
   * first, matching createPresenter.
   */
  public static SplashPresenter providePresenter(SplashModule instance,
      CustomerDataSource userRepository, OfferDataSource dataSource) {
    SplashPresenter presenter = instance.createPresenter(userRepository, dataSource);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
