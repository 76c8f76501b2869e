/*
 * Supplies a SimService from NetworkModule.provideOfferDetailApi using the Retrofit from
 * retrofitProvider. OfferCatalogFactory takes this type as the first argument it passes to its
 * module method.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import it.renriza.vodafonelean.data.source.remote.SimService;

public final class StorageApiFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public StorageApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static StorageApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new StorageApiFactory(module, retrofitProvider);
    }

    public static SimService provideStorageApi(NetworkModule module, Retrofit retrofit) {
        SimService simService = module.provideOfferDetailApi(retrofit);
        // Rejects a null SimService with a NullPointerException so that dependents never see null.
        Preconditions.checkNotNull(simService, "Cannot return null from a non-@Nullable @Provides method");
        return simService;
    }

    @Override
    public SimService get() {
        // Resolves the Retrofit again on each call.
        return provideStorageApi(module, retrofitProvider.get());
    }
}
