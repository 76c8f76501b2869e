package it.renriza.vodafonelean.login;

import i.a.b;

import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import j.a.a;

/**
 * Builds the login presenter. Both data sources are fetched from their providers on each get.
 */
public final class LoginModule_ProvidePresenterFactory implements a {
  private final LoginModule module;

  private final a<CustomerDataSource> repositoryProvider;

  private final a<ActivationRepository> dataSourceProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      a<CustomerDataSource> repositoryProvider,
      a<ActivationRepository> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module,
      a<CustomerDataSource> repositoryProvider,
      a<ActivationRepository> dataSourceProvider) {
    return new LoginModule_ProvidePresenterFactory(module, repositoryProvider, dataSourceProvider);
  }

  /**
   * Static form that needs no factory instance. It passes its arguments straight to the module.
   */
  public static LoginPresenter provideLoginPresenter(
      LoginModule instance, CustomerDataSource customersDataSource, ActivationRepository repository) {
    LoginPresenter presenter = instance.providePresenter(customersDataSource, repository);
    b.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public LoginPresenter get() {
    // The customer data source is passed first and the activation repository second. This matches
    // providePresenter's parameter order.
    return provideLoginPresenter(module, repositoryProvider.get(), dataSourceProvider.get());
  }
}
