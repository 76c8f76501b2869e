/*
 * Wires the conditions screen. A builder collects a module and an app component and refuses to
 * build unless both are set. The resulting injector gives an activity the presenter its module
 * creates.
 */
package it.renriza.vodafonelean.accept_conditions;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.AppComponent;

/**
 * Hands the conditions screen the presenter that AcceptConditionsModule builds.
 */
public final class AcceptConditionsInjector {

    private final AcceptConditionsModule module;

    private AcceptConditionsInjector(AcceptConditionsModule module) {
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(AcceptConditionsActivity activity) {
        // The module makes a new presenter on every call, so each inject gives the activity a
        // fresh instance.
        activity.setPresenter(module.providePresenter());
    }

    public static final class Builder {
        private AcceptConditionsModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder acceptConditionsModule(AcceptConditionsModule module) {
            // checkNotNull throws NullPointerException at once, so a null is caught here rather
            // than at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AcceptConditionsInjector build() {
            // Throws IllegalStateException if the matching setter was never called.
            Preconditions.checkBuilderRequirement(module, AcceptConditionsModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AcceptConditionsInjector(module);
        }
    }
}
