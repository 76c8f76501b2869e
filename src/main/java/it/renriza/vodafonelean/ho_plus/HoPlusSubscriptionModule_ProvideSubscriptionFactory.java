/*
 * Provider that builds a HoPlusPresenter. It pulls a CustomerDataSource and a HoPlusRepository
 * from its providers and passes them to HoPlusSubscriptionModule.provideSubscription. Caching is
 * left to DaggerHoPlusSubscriptionComponent's DoubleCheck wrapper.
 */
package it.renriza.vodafonelean.ho_plus;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import javax.inject.Provider;

public final class HoPlusSubscriptionModule_ProvideSubscriptionFactory implements Provider<HoPlusPresenter> {
  private final HoPlusSubscriptionModule module;

  private final Provider<CustomerDataSource> repositoryProvider;

  private final Provider<HoPlusRepository> dataSourceProvider;

  public HoPlusSubscriptionModule_ProvideSubscriptionFactory(HoPlusSubscriptionModule module,
      Provider<CustomerDataSource> repositoryProvider,
      Provider<HoPlusRepository> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public HoPlusPresenter get() {
    // Every get asks both providers again, customer source before HoPlus repository, and routes
    // the result through the static null check.
    return provideSubscription(module, repositoryProvider.get(), dataSourceProvider.get());
  }

  public static HoPlusSubscriptionModule_ProvideSubscriptionFactory create(HoPlusSubscriptionModule module,
      Provider<CustomerDataSource> repositoryProvider,
      Provider<HoPlusRepository> dataSourceProvider) {
    return new HoPlusSubscriptionModule_ProvideSubscriptionFactory(
        module, repositoryProvider, dataSourceProvider);
  }

  /** Proxies {@link HoPlusSubscriptionModule#provideSubscription} */
  public static HoPlusPresenter provideSubscription(
      HoPlusSubscriptionModule instance,
      CustomerDataSource repository,
      HoPlusRepository dataSource) {
    HoPlusPresenter presenter = instance.provideSubscription(repository, dataSource);
    // A null result from the module is turned into a NullPointerException with this message.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
