package it.renriza.vodafonelean.ho_plus;

import i.a.b;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import j.a.a;

public final class HoPlusSubscriptionModule_ProvideSubscriptionFactory implements a {
  private final HoPlusSubscriptionModule module;

  private final a<CustomerDataSource> repositoryProvider;

  private final a<HoPlusRepository> dataSourceProvider;

  public HoPlusSubscriptionModule_ProvideSubscriptionFactory(HoPlusSubscriptionModule module,
      a<CustomerDataSource> repositoryProvider,
      a<HoPlusRepository> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public HoPlusPresenter get() {
    // Pulls both dependencies from their providers on every call, then builds the presenter
    // through the module.
    return provideSubscription(module, repositoryProvider.get(), dataSourceProvider.get());
  }

  public static HoPlusSubscriptionModule_ProvideSubscriptionFactory create(HoPlusSubscriptionModule module,
      a<CustomerDataSource> repositoryProvider,
      a<HoPlusRepository> dataSourceProvider) {
    return new HoPlusSubscriptionModule_ProvideSubscriptionFactory(
        module, repositoryProvider, dataSourceProvider);
  }

  /** Proxies {@link HoPlusSubscriptionModule#provideSubscription} */
  public static HoPlusPresenter provideSubscription(
      HoPlusSubscriptionModule instance,
      CustomerDataSource repository,
      HoPlusRepository dataSource) {
    HoPlusPresenter presenter = instance.provideSubscription(repository, dataSource);
    // The message states the rule: the module must never return null here.
    b.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
