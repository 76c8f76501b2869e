/*
 * Adapts ApnModule.providePresenter to a provider: each get asks the module for a new presenter
 * and throws if it returns null. Any caching is left to the provider that wraps this factory.
 */
package it.renriza.vodafonelean.apn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApnModule_ProvidePresenterFactory implements Factory<ApnPresenter> {
  private final ApnModule module;

  public ApnModule_ProvidePresenterFactory(ApnModule module) {
    this.module = module;
  }

  public static ApnModule_ProvidePresenterFactory create(ApnModule module) {
    return new ApnModule_ProvidePresenterFactory(module);
  }

  public static ApnPresenter providePresenter(ApnModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApnPresenter get() {
    return providePresenter(module);
  }
}
