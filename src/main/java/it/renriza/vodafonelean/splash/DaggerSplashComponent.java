/*
 * Wires the splash screen's presenter from a SplashModule and a DataComponent. The Builder
 * requires both before build(). initialize then creates providers that pull the customer and offer
 * data sources from the DataComponent. It wraps a SplashPresenterFactory over those providers in
 * DoubleCheck, so one presenter is created lazily and then reused. inject hands that presenter to
 * the activity through SplashActivityInjector.
 */
package it.renriza.vodafonelean.splash;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<CustomerDataSource> repositoryProvider;

  private Provider<OfferDataSource> dataSourceProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryProvider = new RepositoryProvider(builder.dataComponent);
    this.dataSourceProvider = new DataSourceProvider(builder.dataComponent);
    // DoubleCheck memoizes the factory: the first get() builds the presenter, and later injections
    // on this component receive the same instance.
    this.splashPresenterProvider =
        DoubleCheck.provider(
            SplashPresenterFactory.create(
                builder.splashModule, repositoryProvider, dataSourceProvider));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The first call here triggers creation of the presenter, which also reads both data sources
    // from the DataComponent.
    SplashActivityInjector.injectPresenter(instance, splashPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private DataComponent dataComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either splashModule or dataComponent was never set.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      Preconditions.checkNotNull(splashModule);
      this.splashModule = splashModule;
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      Preconditions.checkNotNull(dataComponent);
      this.dataComponent = dataComponent;
      return this;
    }
  }

  /**
   * Reads the customer data source from the DataComponent on every get() and rejects a null result
   * with a NullPointerException.
   */
  private static class RepositoryProvider implements Provider<CustomerDataSource> {
    private final DataComponent dataSource;

    RepositoryProvider(DataComponent dataSource) {
      this.dataSource = dataSource;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource repository = dataSource.getCustomerRepository();
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  private static class DataSourceProvider implements Provider<OfferDataSource> {
    private final DataComponent dataSource;

    DataSourceProvider(DataComponent dataSource) {
      this.dataSource = dataSource;
    }

    @Override
    public OfferDataSource get() {
      // The offer data source comes from the component's getPaymentRepository method.
      OfferDataSource offerDataSource = dataSource.getPaymentRepository();
      Preconditions.checkNotNull(offerDataSource, "Cannot return null from a non-@Nullable component method");
      return offerDataSource;
    }
  }
}
