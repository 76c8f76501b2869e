/*
 * Provider that builds a HoScapPresenter. It takes a CustomerDataSource and a HoPlusRepository
 * from its two providers and hands them to HoPlusActivationModule.providePresenter. It does no
 * caching itself, and DaggerHoPlusActivationComponent wraps it in DoubleCheck to share one
 * presenter.
 */
package it.renriza.vodafonelean.ho_plus;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import javax.inject.Provider;

public final class HoPlusActivationModule_ProvidePresenterFactory implements Provider<HoScapPresenter> {
  private final HoPlusActivationModule module;

  private final Provider<CustomerDataSource> repositoryProvider;

  private final Provider<HoPlusRepository> dataSourceProvider;

  public HoPlusActivationModule_ProvidePresenterFactory(
      HoPlusActivationModule module,
      Provider<CustomerDataSource> repositoryProvider,
      Provider<HoPlusRepository> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public HoScapPresenter get() {
    // Both providers are asked on every call, customer source first and then HoPlus repository,
    // and the result goes through the static null-checking method.
    return providePresenter(module, repositoryProvider.get(), dataSourceProvider.get());
  }

  public static HoPlusActivationModule_ProvidePresenterFactory create(
      HoPlusActivationModule module,
      Provider<CustomerDataSource> repositoryProvider,
      Provider<HoPlusRepository> dataSourceProvider) {
    return new HoPlusActivationModule_ProvidePresenterFactory(
        module, repositoryProvider, dataSourceProvider);
  }

  /** Proxies {@link HoPlusActivationModule#providePresenter} */
  public static HoScapPresenter providePresenter(
      HoPlusActivationModule instance,
      CustomerDataSource repository,
      HoPlusRepository dataSource) {
    HoScapPresenter presenter = instance.providePresenter(repository, dataSource);
    // A null from the module becomes a NullPointerException with this message, so no activity
    // receives a null presenter.
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
