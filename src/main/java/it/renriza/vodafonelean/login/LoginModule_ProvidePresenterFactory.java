/*
 * Provider that turns a LoginModule and two upstream providers into a LoginPresenter. Each get
 * resolves a CustomerDataSource, then an ActivationRepository, and passes both to the module's
 * providePresenter. A null result is rejected.
 */
package it.renriza.vodafonelean.login;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Provider<LoginPresenter> {
  private final LoginModule module;

  private final Provider<CustomerDataSource> repositoryProvider;

  private final Provider<ActivationRepository> dataSourceProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<CustomerDataSource> repositoryProvider,
      Provider<ActivationRepository> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module,
      Provider<CustomerDataSource> repositoryProvider,
      Provider<ActivationRepository> dataSourceProvider) {
    return new LoginModule_ProvidePresenterFactory(module, repositoryProvider, dataSourceProvider);
  }

  /**
   * Static entry point for a caller that already holds both dependencies. A null presenter from
   * the module throws a NullPointerException.
   */
  public static LoginPresenter provideLoginPresenter(
      LoginModule instance, CustomerDataSource customersDataSource, ActivationRepository repository) {
    LoginPresenter presenter = instance.providePresenter(customersDataSource, repository);
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public LoginPresenter get() {
    // Nothing is cached here: every call reaches the module again, which constructs a new
    // presenter. Caching is left to the DoubleCheck wrapper in LoginComponentImpl.
    return provideLoginPresenter(module, repositoryProvider.get(), dataSourceProvider.get());
  }
}
