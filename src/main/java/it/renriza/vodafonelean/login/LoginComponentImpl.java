/*
 * Dagger component that builds a LoginPresenter from a LoginModule and two repositories taken from
 * a DataComponent, then writes it into LoginActivity. The Builder must receive both inputs before
 * build. initialize wires a provider chain in which the presenter factory pulls a
 * CustomerDataSource and an ActivationRepository from the DataComponent on demand. The presenter
 * provider is memoized, so one component instance hands the same presenter to every inject call.
 */
package it.renriza.vodafonelean.login;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class LoginComponentImpl implements LoginComponent {
  private Provider<CustomerDataSource> repositoryProvider;

  private Provider<ActivationRepository> dataSourceProvider;

  private Provider<LoginPresenter> presenterProvider;

  private LoginComponentImpl(LoginModule loginModule, DataComponent dataSource) {
    initialize(loginModule, dataSource);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LoginModule loginModule, final DataComponent dataSource) {
    this.repositoryProvider = new RepositoryProvider(dataSource);
    this.dataSourceProvider = new DataSourceProvider(dataSource);
    // DoubleCheck caches the first presenter created. Without it, each inject would get a fresh
    // LoginPresenterImpl, because the module constructs a new one on every call.
    this.presenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvidePresenterFactory.create(
                loginModule, repositoryProvider, dataSourceProvider));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class DataSourceProvider implements Provider<ActivationRepository> {
    private final DataComponent dataComponent;

    DataSourceProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public ActivationRepository get() {
      // A null from the DataComponent fails here with a NullPointerException rather than reaching
      // the presenter.
      ActivationRepository activationRepository = dataComponent.getSessionRepository();
      Preconditions.checkNotNull(activationRepository, "Cannot return null from a non-@Nullable component method");
      return activationRepository;
    }
  }

  private static class RepositoryProvider implements Provider<CustomerDataSource> {
    private final DataComponent dataComponent;

    RepositoryProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource customerDataSource = dataComponent.getCustomerRepository();
      Preconditions.checkNotNull(customerDataSource, "Cannot return null from a non-@Nullable component method");
      return customerDataSource;
    }
  }

  public static final class Builder {
    private DataComponent dataSource;

    private LoginModule loginModule;

    private Builder() {
    }

    public LoginComponent build() {
      // If either requirement is left unset, build throws an IllegalStateException naming the
      // missing type.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(dataSource, DataComponent.class);
      return new LoginComponentImpl(loginModule, dataSource);
    }

    public Builder dataSource(DataComponent dataSource) {
      // A null argument is rejected here with a NullPointerException, before build ever runs.
      Preconditions.checkNotNull(dataSource);
      this.dataSource = dataSource;
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      Preconditions.checkNotNull(loginModule);
      this.loginModule = loginModule;
      return this;
    }
  }
}
