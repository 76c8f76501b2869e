/*
 * Builds the object graph for the support screen. A builder collects a SupportModule and a
 * DataComponent, build checks that both are set, and the constructor wires the providers once. The
 * SSO repository is read from the DataComponent whenever it is asked for. The presenter provider
 * is wrapped so that one presenter is created lazily and then reused. injectMembers pushes that
 * presenter into the activity through SupportActivityInjector.
 */
package it.renriza.vodafonelean.support;

import dagger.internal.DoubleCheck;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sso.SsoRepository;
import javax.inject.Provider;

public final class DaggerSupportComponent implements SupportComponent {
    private Provider<SupportPresenter> presenterProvider;
    private Provider<SsoRepository> ssoProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final SupportModule supportModuleParam, final DataComponent dataComponentParam) {
        this.ssoProvider = new SsoProvider(dataComponentParam);
        // DoubleCheck caches the first presenter built, so repeated injections through this
        // component get the same instance. The factory asks ssoProvider for a repository only on
        // that first call.
        this.presenterProvider = DoubleCheck.provider(SupportPresenter_Factory.create(supportModuleParam, ssoProvider));
    }

    private SupportActivity injectActivity(SupportActivity activity) {
        SupportActivityInjector.inject(activity, presenterProvider.get());
        return activity;
    }

    @Override
    public void injectMembers(SupportActivity activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private SupportModule supportModule;
        private DataComponent dataComponent;

        private Builder() {
        }

        public SupportComponent build() {
            // build throws if either setter was skipped, and the setters already reject null
            // arguments.
            Preconditions.checkBuilderRequirement(supportModule, SupportModule.class);
            Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
            return new DaggerSupportComponent(supportModule, dataComponent);
        }

        public Builder setSupportModule(SupportModule supportModule) {
            this.supportModule = Preconditions.checkNotNull(supportModule);
            return this;
        }

        public Builder setDataComponent(DataComponent dataComponent) {
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }
    }

    private DaggerSupportComponent(SupportModule supportModuleParam, DataComponent dataComponentParam) {
        initialize(supportModuleParam, dataComponentParam);
    }

    private static class SsoProvider implements Provider<SsoRepository> {
        private final DataComponent dataComponent;

        SsoProvider(DataComponent dataComponent) {
            this.dataComponent = dataComponent;
        }

        @Override
        public SsoRepository get() {
            // Reads the repository from getOfferRepository on every get and throws a
            // NullPointerException if that returns null.
            return Preconditions.checkNotNull(dataComponent.getOfferRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
