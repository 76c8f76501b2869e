/*
 * Adapts FaqPresenterFactory.createPresenter to the Provider interface. Each get() calls
 * createPresenter again without caching, and a null result throws a NullPointerException carrying
 * the message below.
 */
package it.renriza.vodafonelean.di;

import dagger.internal.Preconditions;

import it.renriza.vodafonelean.ots_mgm_faq.activity.FaqPresenter;

import javax.inject.Provider;

public final class OtsMgmFaqPresenterFactory implements Provider<FaqPresenter> {
    private final FaqPresenterFactory module;

    public OtsMgmFaqPresenterFactory(FaqPresenterFactory module) {
        this.module = module;
    }

    public static OtsMgmFaqPresenterFactory create(FaqPresenterFactory module) {
        return new OtsMgmFaqPresenterFactory(module);
    }

    public static FaqPresenter providePresenter(FaqPresenterFactory instance) {
        return Preconditions.checkNotNull(instance.createPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FaqPresenter get() {
        return providePresenter(module);
    }
}
