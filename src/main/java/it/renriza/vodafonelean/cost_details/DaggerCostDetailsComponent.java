/*
 * Wires the cost details dependencies. The builder requires both a CostDetailsModule and a
 * DataComponent. initialize wraps the component's two repositories in providers and feeds them to
 * the presenter factory, and inject hands the resulting presenter to the activity. Because the
 * presenter provider is wrapped in DoubleCheck, one component instance always yields the same
 * presenter.
 */
package it.renriza.vodafonelean.cost_details;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

import javax.inject.Provider;

public final class DaggerCostDetailsComponent
  implements CostDetailsComponent
{
  private Provider<SimRepository> dataSourceProvider;
  private Provider<CustomerDataSource> repositoryProvider;
  private Provider<CostDetailsPresenter> presenterProvider;

  /**
   * Private; instances come only from Builder.build, after both inputs are set.
   */
  private DaggerCostDetailsComponent(CostDetailsModule module, DataComponent component)
  {
    initialize(module, component);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  private CostDetailsActivity injectActivity(CostDetailsActivity activity)
  {
    CostDetailsActivityInjector.injectPresenter(activity, this.presenterProvider.get());
    return activity;
  }

  private void initialize(CostDetailsModule module, DataComponent component)
  {
    this.dataSourceProvider = new DataSourceProvider(component);
    this.repositoryProvider = new RepositoryProvider(component);
    // DoubleCheck keeps the first presenter it builds, so repeated inject calls on this component
    // share it.
    this.presenterProvider = DoubleCheck.provider(CostDetailsModule_ProvidePresenterFactory.create(module, this.dataSourceProvider, this.repositoryProvider));
  }

  @Override
  public void inject(CostDetailsActivity activity)
  {
    injectActivity(activity);
  }

  public static final class Builder
  {
    private CostDetailsModule module;
    private DataComponent component;

    private Builder()
    {
    }

    public CostDetailsComponent build()
    {
      // build throws an IllegalStateException if either the module or the component was never set.
      Preconditions.checkBuilderRequirement(this.module, CostDetailsModule.class);
      Preconditions.checkBuilderRequirement(this.component, DataComponent.class);
      return new DaggerCostDetailsComponent(this.module, this.component);
    }

    public Builder component(DataComponent component)
    {
      // A null argument is rejected here, when set, rather than at build.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder module(CostDetailsModule module)
    {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class DataSourceProvider
    implements Provider<SimRepository>
  {
    private final DataComponent component;

    DataSourceProvider(DataComponent component)
    {
      this.component = component;
    }

    @Override
    public SimRepository get()
    {
      // Takes the SimRepository from the component's getActivationRepository; a null result throws
      // a NullPointerException instead of being injected.
      SimRepository simRepository = this.component.getActivationRepository();
      Preconditions.checkNotNull(simRepository, "Cannot return null from a non-@Nullable component method");
      return simRepository;
    }
  }

  private static class RepositoryProvider
    implements Provider<CustomerDataSource>
  {
    private final DataComponent component;

    RepositoryProvider(DataComponent component)
    {
      this.component = component;
    }

    @Override
    public CustomerDataSource get()
    {
      // A null customer repository from the component throws a NullPointerException here as well.
      CustomerDataSource customerDataSource = this.component.getCustomerRepository();
      Preconditions.checkNotNull(customerDataSource, "Cannot return null from a non-@Nullable component method");
      return customerDataSource;
    }
  }
}
