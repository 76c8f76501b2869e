package it.renriza.vodafonelean.restart;

import i.a.b;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import j.a.a;

/**
 * Builds the restart presenter from a RestartModule and the app's DataComponent, and puts it into
 * the activity.
 */
public final class RestartComponentImpl implements RestartComponent {
  private a<RestartPresenter> presenterProvider;

  private a<SimRepository> sourceProvider;

  private a<CustomerDataSource> accountProvider;

  private a<OfferDataSource> accountDataProvider;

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
    // The repository providers must exist before the presenter factory, which takes them as
    // arguments.
    this.sourceProvider = new ActivationRepositoryProvider(dataSourceComponentParam);
    this.accountProvider = new CustomerRepositoryProvider(dataSourceComponentParam);
    this.accountDataProvider = new PaymentRepositoryProvider(dataSourceComponentParam);
    // the presenter is created once and reused
    this.presenterProvider = i.a.a.a(RestartModule_ProvidePresenterFactory.create(restartModuleParam, sourceProvider, accountProvider, accountDataProvider));
  }

  @Override
  public void inject(RestartActivity activity) {
    injectActivity(activity);
  }

  /**
   * Assigns the presenter field directly, so the activity must be injected before it calls the
   * presenter.
   */
  private RestartActivity injectActivity(RestartActivity instance) {
    RestartInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * RestartActivity sets both module and dataSource before calling build.
   */
  public static final class RestartComponentBuilder {
    private RestartModule restartModule;

    private DataComponent dataSourceComponent;

    private RestartComponentBuilder() {
    }

    public RestartComponent build() {
      b.a(restartModule, RestartModule.class);
      b.a(dataSourceComponent, DataComponent.class);
      return new RestartComponentImpl(restartModule, dataSourceComponent);
    }

    public RestartComponentBuilder module(RestartModule restartModule) {
      b.b(restartModule);
      this.restartModule = restartModule;
      return this;
    }

    public RestartComponentBuilder dataSource(DataComponent dataSourceComponent) {
      b.b(dataSourceComponent);
      this.dataSourceComponent = dataSourceComponent;
      return this;
    }
  }

  /**
   * Each provider asks the DataComponent again on every get and rejects a null repository with the
   * message below.
   */
  private static class ActivationRepositoryProvider implements a<SimRepository> {
    private final DataComponent dataSourceComponent;

    ActivationRepositoryProvider(DataComponent dataSourceComponent) {
      this.dataSourceComponent = dataSourceComponent;
    }

    @Override
    public SimRepository get() {
      SimRepository simRepository = dataSourceComponent.getActivationRepository();
      b.c(simRepository, "Cannot return null from a non-@Nullable component method");
      return simRepository;
    }
  }

  private static class CustomerRepositoryProvider implements a<CustomerDataSource> {
    private final DataComponent dataSourceComponent;

    CustomerRepositoryProvider(DataComponent dataSourceComponent) {
      this.dataSourceComponent = dataSourceComponent;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource customerDataSource = dataSourceComponent.getCustomerRepository();
      b.c(customerDataSource, "Cannot return null from a non-@Nullable component method");
      return customerDataSource;
    }
  }

  /**
   * Serves the OfferDataSource from the data component's payment repository.
   */
  private static class PaymentRepositoryProvider implements a<OfferDataSource> {
    private final DataComponent dataSourceComponent;

    PaymentRepositoryProvider(DataComponent dataSourceComponent) {
      this.dataSourceComponent = dataSourceComponent;
    }

    @Override
    public OfferDataSource get() {
      OfferDataSource offerDataSource = dataSourceComponent.getPaymentRepository();
      b.c(offerDataSource, "Cannot return null from a non-@Nullable component method");
      return offerDataSource;
    }
  }
}
