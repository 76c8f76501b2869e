/*
 * Creates support presenters on demand. get asks the repository provider for a repository and
 * passes it to the module's providePresenter, and a null result is rejected with an exception.
 */
package it.renriza.vodafonelean.support;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.source.sso.SsoRepository;
import javax.inject.Provider;

public final class SupportPresenter_Factory implements Provider {
    private final SupportModule module;
    private final Provider<SsoRepository> sourceProvider;

    public SupportPresenter_Factory(SupportModule module, Provider<SsoRepository> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public SupportPresenter get() {
        // A new repository is fetched and a new presenter built on every get. Caching happens only
        // when the factory is wrapped, as DaggerSupportComponent does.
        return providePresenter(module, sourceProvider.get());
    }

    public static SupportPresenter_Factory create(SupportModule module, Provider<SsoRepository> sourceProvider) {
        return new SupportPresenter_Factory(module, sourceProvider);
    }

    public static SupportPresenter providePresenter(SupportModule instance, SsoRepository source) {
        return Preconditions.checkNotNull(instance.providePresenter(source), "Cannot return null from a non-@Nullable @Provides method");
    }
}
