/*
 * Dagger component that builds the offline screen's presenter from an OfflineModule and injects it
 * into OfflineActivity. Callers must set both module and dataSource on the Builder before build,
 * then call inject with the activity.
 */
package it.renriza.vodafonelean.offline;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import it.renriza.vodafonelean.data.source.DataComponent;

public final class DaggerOfflineComponent implements ActivityInjector {
  private Provider<OfflinePresenter> presenterProvider;

  private DaggerOfflineComponent(OfflineModule offlineModuleParam, DataComponent dataComponentParam) {
    initialize(offlineModuleParam, dataComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(OfflineModule offlineModuleParam, DataComponent dataComponentParam) {
    // DoubleCheck memoizes the factory, so every inject through one component gets the same
    // presenter instance, while a new component creates a new one.
    this.presenterProvider = DoubleCheck.provider(OfflinePresenter_Factory.create(offlineModuleParam));
  }

  @Override
  public void inject(OfflineActivity activity) {
    injectMembers(activity);
  }

  private OfflineActivity injectMembers(OfflineActivity instance) {
    // Writes straight into the activity's presenter field through OfflinePresenterInjector.
    OfflinePresenterInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OfflineModule offlineModule;

    private DataComponent dataComponent;

    private Builder() {
    }

    public ActivityInjector build() {
      // build throws IllegalStateException if either value was never set; module and dataSource
      // already reject null with a NullPointerException.
      Preconditions.checkBuilderRequirement(offlineModule, OfflineModule.class);
      Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      return new DaggerOfflineComponent(offlineModule, dataComponent);
    }

    public Builder module(OfflineModule offlineModule) {
      Preconditions.checkNotNull(offlineModule);
      this.offlineModule = offlineModule;
      return this;
    }

    public Builder dataSource(DataComponent dataComponent) {
      Preconditions.checkNotNull(dataComponent);
      this.dataComponent = dataComponent;
      return this;
    }
  }
}
