/*
 * Builds the object graph for the delete-card screen. The Builder collects a
 * RechargeDeleteCardModule and a DataComponent, and build() rejects either one if it is missing.
 * The constructor then wires a SimRepository provider into the presenter factory. The presenter
 * provider is wrapped in DoubleCheck, so every inject call on one component instance hands the
 * same presenter to the activity. The repository is fetched from the DataComponent only when that
 * presenter is first created.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import javax.inject.Provider;

public final class DaggerRechargeDeleteCardComponent implements RechargeDeleteCardComponent {
  private Provider<RechargeDeleteCardPresenter> presenterProvider;

  private Provider<SimRepository> dataSourceProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RechargeDeleteCardModule rechargeDeleteCardModuleParam, final DataComponent dataComponentParam) {
    // The DataSourceProvider is created and stored inline as the factory's argument. DoubleCheck
    // caches the first presenter the factory returns, so the module's providePresenter runs at
    // most once per component.
    this.presenterProvider = DoubleCheck.provider(RechargeDeleteCardModule_ProvidePresenterFactory.create(rechargeDeleteCardModuleParam, dataSourceProvider = new DataSourceProvider(dataComponentParam)));
  }

  @Override
  public void inject(RechargeDeleteCardActivity activity) {
    injectActivity(activity);
  }

  private RechargeDeleteCardActivity injectActivity(RechargeDeleteCardActivity instance) {
    // Calling get() here is what first builds the presenter, and RechargeDeleteCardInjection then
    // assigns it to the activity.
    RechargeDeleteCardInjection.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private DaggerRechargeDeleteCardComponent(RechargeDeleteCardModule rechargeDeleteCardModuleParam, DataComponent dataComponentParam) {
    initialize(rechargeDeleteCardModuleParam, dataComponentParam);
  }

  public static final class Builder {
    private RechargeDeleteCardModule rechargeDeleteCardModule;

    private DataComponent dataSource;

    private Builder() {
    }

    public RechargeDeleteCardComponent build() {
      // Both checks throw IllegalStateException if module() or dataSource() was never called
      // before build().
      Preconditions.checkBuilderRequirement(rechargeDeleteCardModule, RechargeDeleteCardModule.class);
      Preconditions.checkBuilderRequirement(dataSource, DataComponent.class);
      return new DaggerRechargeDeleteCardComponent(rechargeDeleteCardModule, dataSource);
    }

    public Builder module(RechargeDeleteCardModule rechargeDeleteCardModule) {
      this.rechargeDeleteCardModule = Preconditions.checkNotNull(rechargeDeleteCardModule);
      return this;
    }

    public Builder dataSource(DataComponent dataSource) {
      this.dataSource = Preconditions.checkNotNull(dataSource);
      return this;
    }
  }

  private static class DataSourceProvider implements Provider<SimRepository> {
    private final DataComponent dataComponent;

    DataSourceProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public SimRepository get() {
      // getActivationRepository is read on each get() call. A null result throws a
      // NullPointerException with this message instead of reaching the presenter.
      return Preconditions.checkNotNull(dataComponent.getActivationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
