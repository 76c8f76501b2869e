package it.renriza.vodafonelean.login;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.activation.ActivationRepository;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import j.a.a;

/**
 * Supplies LoginActivity's presenter from a LoginModule and a DataComponent. Instances can only be
 * made through builder().
 */
public final class LoginComponentImpl implements LoginComponent {
  private a<CustomerDataSource> repositoryProvider;

  private a<ActivationRepository> dataSourceProvider;

  private a<LoginPresenter> presenterProvider;

  private LoginComponentImpl(LoginModule loginModule, DataComponent dataSource) {
    initialize(loginModule, dataSource);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LoginModule loginModule, final DataComponent dataSource) {
    // The names are crossed: repositoryProvider yields the CustomerDataSource and
    // dataSourceProvider yields the ActivationRepository. This matches the factory's parameter
    // order.
    this.repositoryProvider = new RepositoryProvider(dataSource);
    this.dataSourceProvider = new DataSourceProvider(dataSource);
    this.presenterProvider =
        i.a.a.a(
            LoginModule_ProvidePresenterFactory.create(
                loginModule, repositoryProvider, dataSourceProvider));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // Each inject call asks presenterProvider for the presenter that is stored in the activity.
    LoginActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class DataSourceProvider implements a<ActivationRepository> {
    private final DataComponent dataComponent;

    DataSourceProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public ActivationRepository get() {
      // The ActivationRepository is taken from getSessionRepository.
      ActivationRepository activationRepository = dataComponent.getSessionRepository();
      i.a.b.c(activationRepository, "Cannot return null from a non-@Nullable component method");
      return activationRepository;
    }
  }

  private static class RepositoryProvider implements a<CustomerDataSource> {
    private final DataComponent dataComponent;

    RepositoryProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public CustomerDataSource get() {
      // The CustomerDataSource is taken from getCustomerRepository.
      CustomerDataSource customerDataSource = dataComponent.getCustomerRepository();
      i.a.b.c(customerDataSource, "Cannot return null from a non-@Nullable component method");
      return customerDataSource;
    }
  }

  public static final class Builder {
    private DataComponent dataSource;

    private LoginModule loginModule;

    private Builder() {
    }

    public LoginComponent build() {
      i.a.b.a(loginModule, LoginModule.class);
      i.a.b.a(dataSource, DataComponent.class);
      // The providers are created once, in the constructor, and every later inject reuses them.
      return new LoginComponentImpl(loginModule, dataSource);
    }

    /**
     * Setters return this so calls can be chained. Their order does not matter, because build
     * reads both values.
     */
    public Builder dataSource(DataComponent dataSource) {
      i.a.b.b(dataSource);
      this.dataSource = dataSource;
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      i.a.b.b(loginModule);
      this.loginModule = loginModule;
      return this;
    }
  }
}
