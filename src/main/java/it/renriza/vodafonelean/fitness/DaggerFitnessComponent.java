/*
 * Wires the fitness screens: a builder collects a FitnessModule and a DataComponent, and the
 * constructor turns them into a provider chain. The customer data source is fetched from the
 * DataComponent and handed to the module's presenter factory, which is wrapped so that only one
 * presenter is built per component. Both the counter and the tutorial activity then receive that
 * same presenter through their members injectors.
 */
package it.renriza.vodafonelean.fitness;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;


import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;

import javax.inject.Provider;

public final class DaggerFitnessComponent implements FitnessComponent {
  private Provider<CustomerDataSource> dataSourceProvider;
  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later call, from
   * either activity, returns that same instance.
   */
  private Provider<FitnessPresenter> presenterProvider;

  private DaggerFitnessComponent(FitnessModule fitnessModuleParam, DataComponent dataSourceComponentParam) {
    initialize(fitnessModuleParam, dataSourceComponentParam);
  }

  public static FitnessComponentBuilder builder() {
    return new FitnessComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FitnessModule fitnessModuleParam, final DataComponent dataSourceComponentParam) {

    // Lazily asks the DataComponent for the repository each time the presenter factory needs one,
    // which happens only once because of the caching below.
    this.dataSourceProvider = new DataSourceProvider(dataSourceComponentParam);

    this.presenterProvider =
        DoubleCheck.provider(FitnessModule_ProvidePresenterFactory.create(fitnessModuleParam, dataSourceProvider));
  }

  @Override
  public void injectCounterActivity(FitnessCounterActivity activity) {
    injectCounterMembers(activity);
  }

  @Override
  public void injectTutorialActivity(FitnessTutorialActivity activity) {
    injectTutorialMembers(activity);
  }

  /**
   * Sets the activity's presenter field directly. It must run before the activity uses its
   * presenter, or that field stays unset.
   */
  private FitnessCounterActivity injectCounterMembers(FitnessCounterActivity instance) {
    FitnessCounterActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private FitnessTutorialActivity injectTutorialMembers(FitnessTutorialActivity instance) {
    FitnessTutorialActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class FitnessComponentBuilder {
    private FitnessModule fitnessModule;

    private DataComponent dataSourceComponent;

    private FitnessComponentBuilder() {}

    /**
     * Each requirement check throws IllegalStateException if its setter was never called, so both
     * fitnessModule and dataSourceComponent are mandatory before building.
     */
    public FitnessComponent build() {
      Preconditions.checkBuilderRequirement(fitnessModule, FitnessModule.class);
      Preconditions.checkBuilderRequirement(dataSourceComponent, DataComponent.class);
      return new DaggerFitnessComponent(fitnessModule, dataSourceComponent);
    }

    /**
     * Rejects null right away with NullPointerException instead of failing later in build.
     */
    public FitnessComponentBuilder fitnessModule(FitnessModule fitnessModule) {
      this.fitnessModule = Preconditions.checkNotNull(fitnessModule);
      return this;
    }

    public FitnessComponentBuilder dataSourceComponent(DataComponent dataSourceComponent) {
      this.dataSourceComponent = Preconditions.checkNotNull(dataSourceComponent);
      return this;
    }
  }

  private static class DataSourceProvider implements Provider<CustomerDataSource> {
    private final DataComponent dataSourceComponent;

    DataSourceProvider(DataComponent dataSourceComponent) {
      this.dataSourceComponent = dataSourceComponent;
    }

    @Override
    public CustomerDataSource get() {
      // Throws NullPointerException if the DataComponent yields a null repository, so the
      // presenter is never built with a missing data source.
      return Preconditions.checkNotNull(
          dataSourceComponent.getCustomerRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
