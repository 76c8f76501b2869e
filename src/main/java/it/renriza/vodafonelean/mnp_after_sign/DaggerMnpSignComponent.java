/*
 * Wires the sign screen's dependencies: the builder requires both a MnpSignModule and a
 * DataComponent, initialize turns them into providers, and inject hands the activity its
 * presenter. The repository is fetched from the DataComponent each time it is requested. The
 * presenter provider is wrapped in DoubleCheck, so one presenter is built per component and reused
 * by every inject call.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.mnp.MnpRepository;

import javax.inject.Provider;

public final class DaggerMnpSignComponent implements MnpSignComponent {
  private Provider<MnpSignPresenter> presenterProvider;

  private Provider<MnpRepository> repositoryProvider;

  private DaggerMnpSignComponent(MnpSignModule mnpSignModuleParam, DataComponent dataComponentParam) {
    initialize(mnpSignModuleParam, dataComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MnpSignModule mnpSignModuleParam, final DataComponent dataComponentParam) {
    this.repositoryProvider = new RepositoryProvider(dataComponentParam);
    this.presenterProvider =
        DoubleCheck.provider(
            MnpSignModule_ProvidePresenterFactory.create(mnpSignModuleParam, repositoryProvider));
  }

  @Override
  public void inject(MnpSignActivity mnpSignActivity) {
    injectMnpSignActivity(mnpSignActivity);
  }

  private MnpSignActivity injectMnpSignActivity(MnpSignActivity instance) {
    // The first get builds the presenter through the module factory; later injections from this
    // component receive that same instance.
    MnpSignActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MnpSignModule mnpSignModule;

    private DataComponent dataComponent;

    private Builder() {}

    public MnpSignComponent build() {
      // build throws if either setter was skipped, and each setter already rejects null, so the
      // constructor always gets both inputs.
      Preconditions.checkBuilderRequirement(mnpSignModule, MnpSignModule.class);
      Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      return new DaggerMnpSignComponent(mnpSignModule, dataComponent);
    }

    public Builder mnpSignModule(MnpSignModule mnpSignModule) {
      this.mnpSignModule = Preconditions.checkNotNull(mnpSignModule);
      return this;
    }

    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }

  private static class RepositoryProvider implements Provider<MnpRepository> {
    private final DataComponent dataComponent;

    RepositoryProvider(DataComponent dataComponent) {
      this.dataComponent = dataComponent;
    }

    @Override
    public MnpRepository get() {
      // The repository comes through getCartRepository, and a null from it throws instead of
      // reaching the presenter factory.
      return Preconditions.checkNotNull(dataComponent.getCartRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
