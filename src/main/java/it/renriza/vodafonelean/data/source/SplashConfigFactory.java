/*
 * Supplies a LeanRestApi by passing the Retrofit from retrofitProvider to
 * NetworkModule.provideTokenApi. SimRepositoryFactory depends on this same type as its first
 * input.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SplashConfigFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public SplashConfigFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static SplashConfigFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new SplashConfigFactory(module, retrofitProvider);
    }

    public static LeanRestApi provideSplashConfig(NetworkModule module, Retrofit retrofit) {
        // A null LeanRestApi is rejected here with a NullPointerException rather than passed on to
        // injected consumers.
        LeanRestApi accountDataSource = module.provideTokenApi(retrofit);
        Preconditions.checkNotNull(accountDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return accountDataSource;
    }

    @Override
    public LeanRestApi get() {
        // Resolves the Retrofit again on every call.
        return provideSplashConfig(module, retrofitProvider.get());
    }
}
