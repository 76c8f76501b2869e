/*
 * Connects a VideoCallActivity to a new presenter: the builder collects a VideoCallModule and a
 * DataComponent, and inject asks the module for a presenter and gives it to the activity.
 */
package it.renriza.vodafonelean.videocall;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.source.DataComponent;

/**
 * Hands the video call screen the presenter that VideoCallModule builds.
 */
public final class DaggerVideoCallComponent {

    private final VideoCallModule module;

    private DaggerVideoCallComponent(VideoCallModule module) {
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(VideoCallActivity activity) {
        activity.setPresenter(module.providePresenter());
    }

    public static final class Builder {
        private VideoCallModule module;
        private DataComponent appComponent;

        private Builder() {
        }

        public Builder videoCallModule(VideoCallModule module) {
            // checkNotNull throws NullPointerException here, so a null module fails at this setter
            // rather than at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(DataComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public DaggerVideoCallComponent build() {
            // Each requirement throws IllegalStateException if its setter was never called, so
            // build needs both videoCallModule and appComponent, set in any order.
            Preconditions.checkBuilderRequirement(module, VideoCallModule.class);
            Preconditions.checkBuilderRequirement(appComponent, DataComponent.class);
            return new DaggerVideoCallComponent(module);
        }
    }
}
