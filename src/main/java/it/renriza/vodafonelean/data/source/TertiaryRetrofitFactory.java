/*
 * Creates a third Retrofit through NetworkModule.provideEnrichmentRetrofit from the same Gson and
 * OkHttpClient inputs used by the primary and secondary factories. Only the module method differs,
 * so any difference from the other two instances comes from provideEnrichmentRetrofit.
 */
package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class TertiaryRetrofitFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;

    public TertiaryRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static TertiaryRetrofitFactory create(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new TertiaryRetrofitFactory(module, gsonProvider, clientProvider);
    }

    /**
     * Gson is passed before the client. A null Retrofit from the module fails here with a
     * NullPointerException.
     */
    public static Retrofit provideTertiaryRetrofit(NetworkModule module, Gson provider, OkHttpClient client) {
        Retrofit retrofit = module.provideEnrichmentRetrofit(provider, client);
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }

    @Override
    public Retrofit get() {
        return provideTertiaryRetrofit(module, gsonProvider.get(), clientProvider.get());
    }
}
