/*
 * Builds the graph that gives the four IGM-related activities their presenter. The builder takes a
 * presenter module and a data component. initialize links a customer-source provider to the
 * presenter factory and wraps it in DoubleCheck, so the first injection creates the presenter and
 * every later one, for any of the four activity kinds, receives that same instance. Each public
 * inject method routes to a private helper that attaches the presenter through
 * BaseMgmActivityBinder.
 */
package it.renriza.vodafonelean.igm;

import dagger.internal.Preconditions;

import dagger.internal.DoubleCheck;


import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivityBinder;
import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity;
import it.renriza.vodafonelean.igm.mgm.MgmActivity;
import it.renriza.vodafonelean.igm.tutorial.IgmTutorialActivity;

import javax.inject.Provider;

public final class DaggerIgmComponent implements IgmComponent {
  private Provider<CustomerDataSource> sourceProvider;

  private Provider<IgmPresenter> presenterProvider;

  private DaggerIgmComponent(IgmPresenterModule component, DataComponent dependency) {
    initialize(component, dependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The source provider is assigned first because IgmPresenterFactory.create captures it. The
   * presenter itself is not built until the first inject call.
   */
  private void initialize(final IgmPresenterModule component, final DataComponent dependency) {
    this.sourceProvider = new SourceProvider(dependency);
    this.presenterProvider =
        DoubleCheck.provider(IgmPresenterFactory.create(component, this.sourceProvider));
  }

  private AmbassadorActivity injectAmbassadorActivity(AmbassadorActivity instance) {
    // Because one presenter is shared across these activities, they also share the single view the
    // module was built with.
    BaseMgmActivityBinder.attachPresenter(instance, presenterProvider.get());
	return instance;
  }

  private IgmActivity injectIgmActivity(IgmActivity instance) {
    BaseMgmActivityBinder.attachPresenter(instance, presenterProvider.get());
	return instance;
  }

  private IgmTutorialActivity injectTutorialActivity(IgmTutorialActivity instance) {
    BaseMgmActivityBinder.attachPresenter(instance, presenterProvider.get());
	return instance;
  }

  private MgmActivity injectMgmActivity(MgmActivity instance) {
    BaseMgmActivityBinder.attachPresenter(instance, presenterProvider.get());
	return instance;
  }

  @Override
  public void injectMgm(MgmActivity activity) {
    injectMgmActivity(activity);
  }

  @Override
  public void injectAmbassador(AmbassadorActivity activity) {
    injectAmbassadorActivity(activity);
  }

  @Override
  public void injectTutorial(IgmTutorialActivity activity) {
    injectTutorialActivity(activity);
  }

  @Override
  public void injectIgm(IgmActivity activity) {
    injectIgmActivity(activity);
  }

  private static class SourceProvider implements Provider<CustomerDataSource> {
    private final DataComponent source;

    SourceProvider(DataComponent dependency) {
      this.source = dependency;
    }

    @Override
    public CustomerDataSource get() {
      CustomerDataSource instance = source.getCustomerRepository();
	  // Turns a null from the data component into NullPointerException at the moment the presenter
	  // is first built.
	  Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
	  return instance;
    }
  }

  public static final class Builder {
    private IgmPresenterModule component;

    private DataComponent dependency;

    private Builder() {
    }

    /**
     * Rejects a build where either setter was skipped, throwing IllegalStateException that names
     * the missing type.
     */
    public IgmComponent build() {
      Preconditions.checkBuilderRequirement(component, IgmPresenterModule.class);
      Preconditions.checkBuilderRequirement(dependency, DataComponent.class);
      return new DaggerIgmComponent(component, dependency);
    }

    /**
     * Null is refused at once, so build only has to check for values that were never set.
     */
    public Builder component(IgmPresenterModule component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public Builder dependency(DataComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }
  }
}
