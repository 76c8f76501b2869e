package it.renriza.vodafonelean.splash;

import i.a.b;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import j.a.a;

/**
 * Each get builds a presenter from whatever the two providers return at that moment.
 */
public final class SplashPresenterFactory implements a<SplashPresenter> {
  private final SplashModule module;

  private final a<CustomerDataSource> repositoryProvider;

  private final a<OfferDataSource> dataSourceProvider;

  public SplashPresenterFactory(SplashModule module, a<CustomerDataSource> repositoryProvider,
      a<OfferDataSource> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Each call asks the module for a presenter, so whether it is new depends on the module. Here
   * the module always constructs a new SplashPresenterImpl.
   */
  @Override
  public SplashPresenter get() {
    return providePresenter(module, repositoryProvider.get(), dataSourceProvider.get());
  }

  public static SplashPresenterFactory create(SplashModule module,
      a<CustomerDataSource> repositoryProvider, a<OfferDataSource> dataSourceProvider) {
    return new SplashPresenterFactory(module, repositoryProvider, dataSourceProvider);
  }

  /**
   * The module's createPresenter builds the presenter; the result is passed to b.c before being
   * returned.
   */
  public static SplashPresenter providePresenter(SplashModule instance,
      CustomerDataSource userRepository, OfferDataSource dataSource) {
    SplashPresenter presenter = instance.createPresenter(userRepository, dataSource);
    b.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
