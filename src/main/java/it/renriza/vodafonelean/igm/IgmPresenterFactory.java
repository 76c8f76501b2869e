/*
 * Makes an IGM presenter each time get is called. It fetches the customer source from its
 * provider, asks the module to build the presenter, and throws if the result is null.
 * DaggerIgmComponent wraps this factory so the presenter is made only once.
 */
package it.renriza.vodafonelean.igm;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class IgmPresenterFactory implements Provider<IgmPresenter> {
  private final IgmPresenterModule module;

  private final Provider<CustomerDataSource> sourceProvider;

  public IgmPresenterFactory(IgmPresenterModule module,
                             Provider<CustomerDataSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static IgmPresenterFactory create(IgmPresenterModule module,
                                           Provider<CustomerDataSource> sourceProvider) {
    return new IgmPresenterFactory(module, sourceProvider);
  }

  /**
   * Static entry point that needs no factory instance; both arguments go straight to the module.
   */
  public static IgmPresenter provideView(IgmPresenterModule instance,
                                         CustomerDataSource source) {
    IgmPresenter presenter = instance.providePresenter(source);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public IgmPresenter get() {
    return provideView(module, sourceProvider.get());
  }
}
