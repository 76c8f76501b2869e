/*
 * Presenter provider that fetches a data source from its provider on each get() and asks the
 * module to build a presenter with it; a null presenter is turned into a NullPointerException.
 * Used on its own, every get() makes a new presenter; DaggerStickersComponent wraps it in
 * DoubleCheck to cache one.
 */
package it.renriza.vodafonelean.stickers;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class StickersPresenterFactory implements Provider<StickersPresenter> {

  private final StickersModule module;

  private final Provider<CustomerDataSource> dataSourceProvider;

  public StickersPresenterFactory(StickersModule module,
      Provider<CustomerDataSource> dataSourceProvider) {

    this.module = module;

    this.dataSourceProvider = dataSourceProvider;
  }

  public static StickersPresenterFactory create(StickersModule module,
      Provider<CustomerDataSource> dataSourceProvider) {

    return new StickersPresenterFactory(module, dataSourceProvider);
  }

  public static StickersPresenter provideStickerPresenter(StickersModule instance,
      CustomerDataSource service) {

    StickersPresenter presenter = instance.createPresenter(service);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public StickersPresenter get() {

    // The data source is fetched before the module is called, so a failing data source lookup
    // stops the call before any presenter is built.
    return provideStickerPresenter(module, dataSourceProvider.get());
  }
}
