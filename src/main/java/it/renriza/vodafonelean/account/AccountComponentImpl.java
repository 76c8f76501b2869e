/*
 * Wires an AccountActivity's presenter from an AccountModule and a DataComponent. The builder
 * collects both dependencies, and build() checks that they were set before constructing the
 * component. initialize() then creates two providers that pull the customer and activation
 * repositories from the DataComponent, plus a cached presenter provider built by the module's
 * factory from those two. injectMembers writes that presenter into the activity through
 * AccountActivityFieldInjector.
 */
package it.renriza.vodafonelean.account;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

/**
 * Component for view activity
 */

public final class AccountComponentImpl implements AccountActivityInjector {
  private Provider<CustomerDataSource> remoteDataSourceProvider;

  private Provider<SimRepository> localRepositoryProvider;

  private Provider<AccountPresenter> presenterProvider;

  private AccountComponentImpl(AccountModule accountModule, DataComponent dataComponent) {
    initialize(accountModule, dataComponent);
  }

  public static AccountComponentBuilder builder() {
    return new AccountComponentBuilder();
  }

  private void initialize(final AccountModule accountModule, final DataComponent dataComponent) {
    this.remoteDataSourceProvider = new RemoteDataSourceProvider(dataComponent);
    this.localRepositoryProvider = new LocalRepositoryProvider(dataComponent);
    // DoubleCheck caches the first presenter it creates, so every injectMembers call on this
    // component receives the same AccountPresenter. The two repository providers are not wrapped
    // and query the DataComponent whenever the factory asks.
    this.presenterProvider = DoubleCheck.provider(
        AccountModule_ProvideAccountPresenterFactory
            .create(accountModule, remoteDataSourceProvider, localRepositoryProvider));
  }

  @Override
  public void injectMembers(AccountActivity activity) {
    injectActivity(activity);
  }

  /**
   * presenterProvider.get() is evaluated here, so the first injection is what creates the
   * presenter. The returned instance is ignored by injectMembers.
   */
  private AccountActivity injectActivity(AccountActivity instance) {
    AccountActivityFieldInjector.injectPresenter(
        instance,
        presenterProvider.get()
    );
    return instance;
  }

  public static final class AccountComponentBuilder {
    private AccountModule accountModule;

    private DataComponent dataComponent;

    private AccountComponentBuilder() {
    }

    public AccountComponentBuilder accountModule(AccountModule accountModule) {
      // checkNotNull rejects null at once, so a null module fails in this setter rather than later
      // in build().
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    public AccountComponentBuilder setDataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    public AccountActivityInjector build() {
      // Both dependencies are mandatory: checkBuilderRequirement throws IllegalStateException
      // naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(accountModule, AccountModule.class);
      Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      return new AccountComponentImpl(accountModule, dataComponent);
    }
  }

  private static class RemoteDataSourceProvider implements Provider<CustomerDataSource> {
    private final DataComponent dataComponent;

    RemoteDataSourceProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public CustomerDataSource get() {
      // A null from getCustomerRepository becomes a NullPointerException with this message instead
      // of reaching the presenter factory.
      return Preconditions.checkNotNull(dataComponent.getCustomerRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalRepositoryProvider implements Provider<SimRepository> {
    private final DataComponent dataComponent;

    LocalRepositoryProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public SimRepository get() {
      // Same null check, applied to the repository returned by getActivationRepository.
      return Preconditions.checkNotNull(dataComponent.getActivationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
