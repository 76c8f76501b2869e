/*
 * Wires an FAQ presenter into an OtsMgmFaqActivity. The Builder collects a FaqPresenterFactory and
 * a DataComponent, rejecting null in each setter, and build() refuses to proceed unless both were
 * set. Construction then wraps the presenter factory in a DoubleCheck provider. Every inject call
 * hands the activity the presenter from that provider, so all activities injected by one component
 * share a single presenter instance.
 */
package it.renriza.vodafonelean.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.ots_mgm_faq.activity.FaqPresenter;
import it.renriza.vodafonelean.ots_mgm_faq.activity.OtsMgmFaqActivity;
import it.renriza.vodafonelean.ots_mgm_faq.activity.OtsMgmFaqActivityMembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOtsMgmFaqComponent implements FaqComponent {
    private Provider<FaqPresenter> presenterProvider;

    private DaggerOtsMgmFaqComponent(FaqPresenterFactory module, DataComponent dataSource) {
        initialize(module, dataSource);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final FaqPresenterFactory module, final DataComponent dataSource) {
        // DoubleCheck memoizes the first get(): the presenter is created once, lazily, on the
        // first inject, and is reused afterwards.
        this.presenterProvider = DoubleCheck.provider(OtsMgmFaqPresenterFactory.create(module));
    }

    private OtsMgmFaqActivity injectFaqActivity(OtsMgmFaqActivity instance) {
        // The presenter is assigned after the activity object exists, so it stays null until
        // inject runs.
        OtsMgmFaqActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(OtsMgmFaqActivity faqActivity) {
        injectFaqActivity(faqActivity);
    }

    public static final class Builder {
        private FaqPresenterFactory module;

        private DataComponent dataSource;

        private Builder() {
        }

        public DaggerOtsMgmFaqComponent.Builder module(FaqPresenterFactory module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public DaggerOtsMgmFaqComponent.Builder dataSource(DataComponent dataSource) {
            this.dataSource = Preconditions.checkNotNull(dataSource);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing type if module()
         * or dataSource() was never called.
         */
        public FaqComponent build() {
            Preconditions.checkBuilderRequirement(module, FaqPresenterFactory.class);
            Preconditions.checkBuilderRequirement(dataSource, DataComponent.class);
            return new DaggerOtsMgmFaqComponent(module, dataSource);
        }
    }
}
