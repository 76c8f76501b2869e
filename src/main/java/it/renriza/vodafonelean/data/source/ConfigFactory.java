/*
 * Provides a RetrofitApi obtained from NetworkModule.provideLeanConfigApi with the Retrofit
 * supplied by retrofitProvider, and get() repeats both steps on every call.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ConfigFactory implements Provider {
    private final NetworkModule module;
    /**
     * The Retrofit is requested only when get() runs, not when the factory is constructed or
     * created.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ConfigFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ConfigFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new ConfigFactory(module, retrofitProvider);
    }

    public static RetrofitApi provideConfig(NetworkModule module, Retrofit retrofit) {
        RetrofitApi retrofitApi = module.provideLeanConfigApi(retrofit);
        // A null RetrofitApi stops here with a NullPointerException instead of being handed to
        // consumers.
        Preconditions.checkNotNull(retrofitApi, "Cannot return null from a non-@Nullable @Provides method");
        return retrofitApi;
    }

    @Override
    public RetrofitApi get() {
        return provideConfig(module, retrofitProvider.get());
    }
}
