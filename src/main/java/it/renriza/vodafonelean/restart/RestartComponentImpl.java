/*
 * Implements RestartComponent using Dagger's runtime helpers. The builder requires a RestartModule
 * and a DataComponent. The three nested providers pull repositories from the DataComponent, and
 * the factory combines them with the module into a presenter. DoubleCheck wraps that factory so a
 * component instance builds its presenter at most once; inject passes that presenter to
 * RestartInjector.
 */
package it.renriza.vodafonelean.restart;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;


import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class RestartComponentImpl implements RestartComponent {
  /**
   * A memoised provider: the first get builds the presenter, and later calls return the same one.
   */
  private Provider<RestartPresenter> presenterProvider;

  private Provider<SimRepository> sourceProvider;

  private Provider<CustomerDataSource> accountProvider;

  private Provider<OfferDataSource> accountDataProvider;

  private RestartComponentImpl(RestartModule restartModuleParam,
      DataComponent dataSourceComponentParam) {
    initialize(restartModuleParam, dataSourceComponentParam);
  }

  public static RestartComponentBuilder builder() {
    return new RestartComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RestartModule restartModuleParam,
      final DataComponent dataSourceComponentParam) {
    // The providers only hold the DataComponent; repositories are fetched when the presenter is
    // first built during inject.
    this.sourceProvider = new ActivationRepositoryProvider(dataSourceComponentParam);
    this.accountProvider = new CustomerRepositoryProvider(dataSourceComponentParam);
    this.accountDataProvider = new PaymentRepositoryProvider(dataSourceComponentParam);
    // the presenter is created once and reused
    this.presenterProvider = DoubleCheck.provider(RestartModule_ProvidePresenterFactory.create(restartModuleParam, sourceProvider, accountProvider, accountDataProvider));
  }

  @Override
  public void inject(RestartActivity activity) {
    injectActivity(activity);
  }

  private RestartActivity injectActivity(RestartActivity instance) {
    // Repeated inject calls on one component share a presenter. RestartActivity builds a new
    // component in each onCreate, so each activity instance gets its own.
    RestartInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class RestartComponentBuilder {
    private RestartModule restartModule;

    private DataComponent dataSourceComponent;

    private RestartComponentBuilder() {
    }

    public RestartComponent build() {
      // Throws if module or dataSource was never called; both are mandatory.
      Preconditions.checkBuilderRequirement(restartModule, RestartModule.class);
      Preconditions.checkBuilderRequirement(dataSourceComponent, DataComponent.class);
      return new RestartComponentImpl(restartModule, dataSourceComponent);
    }

    public RestartComponentBuilder module(RestartModule restartModule) {
      // A null argument fails right away with a NullPointerException instead of at build time.
      Preconditions.checkNotNull(restartModule);
      this.restartModule = restartModule;
      return this;
    }

    public RestartComponentBuilder dataSource(DataComponent dataSourceComponent) {
      Preconditions.checkNotNull(dataSourceComponent);
      this.dataSourceComponent = dataSourceComponent;
      return this;
    }
  }

  /**
   * Each get queries the DataComponent again; only the presenter is cached.
   */
  private static class ActivationRepositoryProvider implements Provider<SimRepository> {
    private final DataComponent dataSourceComponent;

    ActivationRepositoryProvider(DataComponent dataSourceComponent) {
      this.dataSourceComponent = dataSourceComponent;
    }

    @Override
    public SimRepository get() {
      SimRepository simRepository = dataSourceComponent.getActivationRepository();
      // A null repository fails here with a clear message instead of being passed into the
      // presenter.
      Preconditions.checkNotNull(simRepository, "Cannot return null from a non-@Nullable component method");
      return simRepository;
    }
  }

  private static class CustomerRepositoryProvider implements Provider<CustomerDataSource> {
    private final DataComponent dataSourceComponent;

    CustomerRepositoryProvider(DataComponent dataSourceComponent) {
      this.dataSourceComponent = dataSourceComponent;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource customerDataSource = dataSourceComponent.getCustomerRepository();
      Preconditions.checkNotNull(customerDataSource, "Cannot return null from a non-@Nullable component method");
      return customerDataSource;
    }
  }

  private static class PaymentRepositoryProvider implements Provider<OfferDataSource> {
    private final DataComponent dataSourceComponent;

    PaymentRepositoryProvider(DataComponent dataSourceComponent) {
      this.dataSourceComponent = dataSourceComponent;
    }

    @Override
    public OfferDataSource get() {
      OfferDataSource offerDataSource = dataSourceComponent.getPaymentRepository();
      Preconditions.checkNotNull(offerDataSource, "Cannot return null from a non-@Nullable component method");
      return offerDataSource;
    }
  }
}
