package it.renriza.vodafonelean.stickers;

import i.a.b;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import j.a.a;

/**
 * Every get() creates a new presenter, with a data source fetched at that moment.
 */
public final class StickersPresenterFactory implements a<StickersPresenter> {

  private final StickersModule module;

  private final a<CustomerDataSource> dataSourceProvider;

  public StickersPresenterFactory(StickersModule module,
      a<CustomerDataSource> dataSourceProvider) {

    this.module = module;

    this.dataSourceProvider = dataSourceProvider;
  }

  public static StickersPresenterFactory create(StickersModule module,
      a<CustomerDataSource> dataSourceProvider) {

    return new StickersPresenterFactory(module, dataSourceProvider);
  }

  /**
   * This method is static, so a presenter can be built from a module and a data source without a
   * factory instance.
   */
  public static StickersPresenter provideStickerPresenter(StickersModule instance,
      CustomerDataSource service) {

    StickersPresenter presenter = instance.createPresenter(service);
    b.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public StickersPresenter get() {

    return provideStickerPresenter(module, dataSourceProvider.get());
  }
}
