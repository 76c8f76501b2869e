/*
 * Wires an MgmActivity by hand. The nested Builder must receive both an MgmModule and an
 * AppComponent before build(). inject() then asks the module for a new presenter and sets it on
 * the activity. Nothing is cached, so each inject call creates a separate presenter.
 */
package it.renriza.vodafonelean.mgm;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.AppComponent;

/**
 * Injects the older invite screen's presenter, built by MgmModule from the app's customer data
 * source.
 */
public final class DaggerMgmComponent {
    private final MgmModule mgmModule;
    private final AppComponent appComponent;

    private DaggerMgmComponent(MgmModule mgmModule, AppComponent appComponent) {
        this.mgmModule = mgmModule;
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The customer repository is fetched through the application on each call rather than kept in
     * a field.
     */
    public void inject(MgmActivity activity) {
        activity.setPresenter(mgmModule.providePresenter(
                appComponent.getApplication().getDataSource().getCustomerRepository()));
    }

    public static final class Builder {
        private MgmModule mgmModule;
        private AppComponent appComponent;

        public Builder mgmModule(MgmModule mgmModule) {
            // Null is rejected here by checkNotNull, so a missing argument fails at the setter
            // rather than in inject.
            this.mgmModule = Preconditions.checkNotNull(mgmModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerMgmComponent build() {
            // Throws IllegalStateException naming the class when the matching setter was never
            // called.
            Preconditions.checkBuilderRequirement(mgmModule, MgmModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMgmComponent(mgmModule, appComponent);
        }
    }
}
