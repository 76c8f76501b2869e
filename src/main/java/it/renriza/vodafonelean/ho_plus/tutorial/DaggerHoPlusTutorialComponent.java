/*
 * Builds the object graph that gives the tutorial activity its presenter. The builder needs both a
 * module and a data component. initialize chains providers so that the presenter factory pulls the
 * customer source and the repository from the data component and asks the module to make the
 * presenter. The presenter provider is wrapped in DoubleCheck, so one presenter is made per
 * component and every inject call on it gets that same instance.
 */
package it.renriza.vodafonelean.ho_plus.tutorial;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;


import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

import javax.inject.Provider;

public final class DaggerHoPlusTutorialComponent implements HoPlusTutorialComponent {
  private Provider<CustomerDataSource> sourceProvider;

  private Provider<HoPlusRepository> modelProvider;

  private Provider<HoPlusTutorialPresenter> presenterProvider;

  private DaggerHoPlusTutorialComponent(HoPlusTutorialModule module, DataComponent dependency) {
    initialize(module, dependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: both source providers must exist before PresenterFactory.create captures
   * them.
   */
  private void initialize(final HoPlusTutorialModule module, final DataComponent dependency) {
    this.sourceProvider = new SourceProvider(dependency);
    this.modelProvider = new SourceModelProvider(dependency);
    this.presenterProvider =
        DoubleCheck.provider(PresenterFactory.create(module, this.sourceProvider, modelProvider));
  }

  /**
   * Writes into the activity's presenter field, so the activity object must already exist when
   * inject is called.
   */
  private HoPlusTutorialActivity injectActivity(HoPlusTutorialActivity instance) {
    HoPlusTutorialInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(HoPlusTutorialActivity activity) {
    injectActivity(activity);
  }

  private static class SourceProvider implements Provider<CustomerDataSource> {
    private final DataComponent source;

    SourceProvider(DataComponent dependency) {
      this.source = dependency;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource instance = source.getCustomerRepository();
      // A null from the data component fails here with NullPointerException rather than reaching
      // the presenter.
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  private static class SourceModelProvider implements Provider<HoPlusRepository> {
    private final DataComponent source;

    SourceModelProvider(DataComponent dependency) {
      this.source = dependency;
    }

    @Override
    public HoPlusRepository get() {
      HoPlusRepository instance = source.getOrderRepository();
      Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  public static final class Builder {
    private HoPlusTutorialModule module;

    private DataComponent dependency;

    private Builder() {}

    /**
     * Throws IllegalStateException if module or dependency was never set; the setters already
     * reject null, so only unset values are caught here.
     */
    public HoPlusTutorialComponent build() {
      Preconditions.checkBuilderRequirement(module, HoPlusTutorialModule.class);
      Preconditions.checkBuilderRequirement(dependency, DataComponent.class);
      return new DaggerHoPlusTutorialComponent(module, dependency);
    }

    public Builder module(HoPlusTutorialModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder dependency(DataComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }
  }
}
