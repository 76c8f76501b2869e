/*
 * Builds the APN injection graph from a module and a data component and fills ApnActivity's
 * presenter. The builder demands both parts before build; initialize wraps the module's factory in
 * a double-checked provider, so every injection through one component gets the same presenter
 * instance.
 */
package it.renriza.vodafonelean.apn;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import it.renriza.vodafonelean.data.source.DataComponent;

public final class ApnComponentImpl implements ApnComponent {
  private Provider<ApnPresenter> presenterProvider;

  private ApnComponentImpl(ApnModule apn, DataComponent repository) {
    initialize(apn, repository);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApnModule apn, final DataComponent repository) {
    this.presenterProvider = DoubleCheck.provider(ApnModule_ProvidePresenterFactory.create(apn));
  }

  private ApnActivity injectActivity(ApnActivity instance) {
    // The memoized provider creates the presenter on the first get and returns that same one
    // afterwards.
    ApnActivityInjector.injectPresenter(instance, this.presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ApnActivity view) {
    injectActivity(view);
  }

  public static final class Builder {
    private ApnModule apn;

    private DataComponent repository;

    private Builder() {
    }

    public ApnComponent build() {
      // Skipping either setter makes build fail rather than produce a half-built component.
      Preconditions.checkBuilderRequirement(apn, ApnModule.class);
      Preconditions.checkBuilderRequirement(repository, DataComponent.class);
      return new ApnComponentImpl(apn, repository);
    }

    public Builder setModule(ApnModule _module) {
      // Null is rejected at set time, not at build.
      this.apn = Preconditions.checkNotNull(_module);
      return this;
    }

    public Builder setRepository(DataComponent _component) {
      this.repository = Preconditions.checkNotNull(_component);
      return this;
    }
  }
}
