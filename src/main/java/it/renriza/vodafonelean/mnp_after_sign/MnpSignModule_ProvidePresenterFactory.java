/*
 * Builds presenters from a module and a repository provider. get pulls a repository and passes it
 * to the module, and the static providePresenter throws on a null result.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.mnp.MnpRepository;

import javax.inject.Provider;

public final class MnpSignModule_ProvidePresenterFactory implements Provider {
  private final MnpSignModule module;

  private final Provider<MnpRepository> repositoryProvider;

  public MnpSignModule_ProvidePresenterFactory(
      MnpSignModule module, Provider<MnpRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MnpSignPresenter get() {
    // Each call asks the repository provider again; reuse comes only from the component's
    // DoubleCheck wrapping.
    return providePresenter(module, repositoryProvider.get());
  }

  public static MnpSignModule_ProvidePresenterFactory create(
      MnpSignModule module, Provider<MnpRepository> repositoryProvider) {
    return new MnpSignModule_ProvidePresenterFactory(module, repositoryProvider);
  }

  public static MnpSignPresenter providePresenter(MnpSignModule instance, MnpRepository repository) {
    return Preconditions.checkNotNull(instance.providePresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
