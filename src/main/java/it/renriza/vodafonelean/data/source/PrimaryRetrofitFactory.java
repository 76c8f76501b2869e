/*
 * Creates a Retrofit instance through NetworkModule.provideMainRetrofit from a Gson and an
 * OkHttpClient. The secondary and tertiary factories take the same inputs and differ only in which
 * module method they call, so the module decides which Retrofit configuration each one returns.
 */
package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class PrimaryRetrofitFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;

    public PrimaryRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static PrimaryRetrofitFactory create(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new PrimaryRetrofitFactory(module, gsonProvider, clientProvider);
    }

    /**
     * Gson comes before OkHttpClient in the module call, and a null Retrofit is rejected before
     * return.
     */
    public static Retrofit providePrimaryRetrofit(NetworkModule module, Gson provider, OkHttpClient client) {
        Retrofit retrofit = module.provideMainRetrofit(provider, client);
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return providePrimaryRetrofit(module, gsonProvider.get(), clientProvider.get());
    }
}
