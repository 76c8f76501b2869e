/*
 * Creates tutorial presenters on demand. get pulls a customer source and a repository from their
 * providers and passes them, with the module, to providepresenter. providepresenter leaves
 * construction to the module and rejects a null result. DaggerHoPlusTutorialComponent wraps this
 * factory in DoubleCheck, so it makes one presenter per component.
 */
package it.renriza.vodafonelean.ho_plus.tutorial;

import dagger.internal.Preconditions;


import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import javax.inject.Provider;

public final class PresenterFactory implements Provider<HoPlusTutorialPresenter> {
  private final HoPlusTutorialModule module;

  private final Provider<CustomerDataSource> sourceProvider;

  private final Provider<HoPlusRepository> modelProvider;

  public PresenterFactory(HoPlusTutorialModule module,
                          Provider<CustomerDataSource> sourceProvider,
                          Provider<HoPlusRepository> modelProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.modelProvider = modelProvider;
  }

  public static PresenterFactory create(HoPlusTutorialModule module,
                                        Provider<CustomerDataSource> sourceProvider,
                                        Provider<HoPlusRepository> modelProvider) {
    return new PresenterFactory(module, sourceProvider, modelProvider);
  }

  /**
   * Static, so it can build a presenter without a factory instance; a null from the module ends in
   * NullPointerException.
   */
  public static HoPlusTutorialPresenter providepresenter(HoPlusTutorialModule instance,
                                                         CustomerDataSource source, HoPlusRepository model) {
    HoPlusTutorialPresenter presenter = instance.createPresenter(source,model);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public HoPlusTutorialPresenter get() {
    // Each call fetches both dependencies again and makes a new presenter; any caching is up to
    // the caller.
    return providepresenter(module, sourceProvider.get(),modelProvider.get());
  }
}
