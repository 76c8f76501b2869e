/*
 * Builds the dashboard's dependency graph and injects a presenter into DashBoardActivity. The
 * builder collects a DashboardPresenterFactory and a DataComponent, and build checks both before
 * the constructor wires the providers. There are three thin providers that fetch repositories from
 * DataComponent on each get, and one presenter provider made by DashboardPresenter_Factory and
 * wrapped in DoubleCheck. inject asks that provider for the presenter and stores it on the
 * activity through DashBoardPresenterInjector.
 */
package it.renriza.vodafonelean.dashboard;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerDashBoardComponent implements DashBoardComponent {
  private Provider<SimRepository> settingsProvider;

  private Provider<CustomerDataSource> dashboardRepositoryProvider;

  private Provider<OfferDataSource> dataRepositoryProvider;

  private Provider<DashBoardView> presenterProvider;

  public static DaggerDashBoardComponentBuilder builder() {
    return new DaggerDashBoardComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DashboardPresenterFactory dashBoardModule,
      final DataComponent appComponent) {
    // These providers do not cache; each get calls the DataComponent again, so whether
    // repositories are shared is decided by DataComponent.
    this.settingsProvider = new SettingsRepositoryProvider(appComponent);
    this.dashboardRepositoryProvider = new DashboardRepositoryProvider(appComponent);
    this.dataRepositoryProvider = new DataRepositoryProvider(appComponent);
    // DoubleCheck memoizes: the first get builds the presenter, and later gets return the same
    // instance, so every activity injected through one component shares one presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            DashboardPresenter_Factory.create(
                dashBoardModule,
                settingsProvider,
                dashboardRepositoryProvider,
                dataRepositoryProvider));
  }

  @Override
  public void inject(DashBoardActivity myActivity) {
    injectDashBoardActivity(myActivity);
  }

  @SuppressWarnings("unchecked")
  private DashBoardActivity injectDashBoardActivity(DashBoardActivity instance) {
    // The presenter is written before inject returns, so the activity can use it right after
    // calling inject.
    DashBoardPresenterInjector.injectPresenter(instance, this.presenterProvider.get());
    return instance;
  }

  private DaggerDashBoardComponent(
      DashboardPresenterFactory dashBoardModule, DataComponent appComponent) {
    initialize(dashBoardModule, appComponent);
  }

  public static final class DaggerDashBoardComponentBuilder {
    private DashboardPresenterFactory dashBoardModule;

    private DataComponent appComponent;

    /**
     * Private, so instances come only from builder().
     */
    private DaggerDashBoardComponentBuilder() {}

    public DashBoardComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      Preconditions.checkBuilderRequirement(dashBoardModule, DashboardPresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, DataComponent.class);
      return new DaggerDashBoardComponent(dashBoardModule, appComponent);
    }

    public DaggerDashBoardComponentBuilder dashBoardModule(DashboardPresenterFactory dashBoardModule) {
      // A null argument is rejected at once with NullPointerException, not later at build.
      this.dashBoardModule = Preconditions.checkNotNull(dashBoardModule);
      return this;
    }

    public DaggerDashBoardComponentBuilder appComponent(DataComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class SettingsRepositoryProvider implements Provider<SimRepository> {
    private final DataComponent component;

    SettingsRepositoryProvider(DataComponent component) {
      this.component = component;
    }

    @Override
    public SimRepository get() {
      SimRepository instance = component.getActivationRepository();
      // A null from the component fails here with this message instead of reaching the presenter.
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DashboardRepositoryProvider implements Provider<CustomerDataSource> {
    private final DataComponent component;

    DashboardRepositoryProvider(DataComponent component) {
      this.component = component;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource instance = component.getCustomerRepository();
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DataRepositoryProvider implements Provider<OfferDataSource> {
    private final DataComponent component;

    DataRepositoryProvider(DataComponent component) {
      this.component = component;
    }

    @Override
    public OfferDataSource get() {
      OfferDataSource instance = component.getPaymentRepository();
      return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }
  }
}
