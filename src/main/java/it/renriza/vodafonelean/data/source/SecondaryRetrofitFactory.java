/*
 * Builds a second Retrofit through NetworkModule.provideLegacyRetrofit, taking the same Gson and
 * OkHttpClient inputs as PrimaryRetrofitFactory. Both factories return a plain Retrofit, so the
 * type alone does not tell which one a given Provider<Retrofit> delivers; the bindings decide.
 */
package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class SecondaryRetrofitFactory implements Provider {
    private final NetworkModule module ;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> clientProvider;

    public SecondaryRetrofitFactory(NetworkModule module , Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    public static SecondaryRetrofitFactory create(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
        return new SecondaryRetrofitFactory(module, gsonProvider, clientProvider );
    }

    public static Retrofit provideSecondaryRetrofit(NetworkModule module, Gson provider, OkHttpClient client) {
        Retrofit retrofit = module.provideLegacyRetrofit(provider, client);
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // Each call resolves Gson and the client first and then invokes the module, returning
        // whatever the module produces for that call.
        return provideSecondaryRetrofit(module, gsonProvider.get(), clientProvider.get());
    }
}
