/*
 * Supplies an OfferManagementApi by passing the Retrofit from retrofitProvider into
 * NetworkModule.provideOfferCatalogApi. OfferRepositoryFactory consumes this same interface type
 * as its second dependency.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import it.renriza.vodafonelean.data.source.consent.OfferManagementApi;

public final class RemoteDataSourceFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RemoteDataSourceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RemoteDataSourceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new RemoteDataSourceFactory(module, retrofitProvider);
    }

    /**
     * Usable without a factory instance. It performs the module call and the null check, and
     * throws a NullPointerException with the given message if the module returns null.
     */
    public static OfferManagementApi provideRemoteDataSource(NetworkModule module, Retrofit retrofit) {
        OfferManagementApi offerManagementApi = module.provideOfferCatalogApi(retrofit);
        Preconditions.checkNotNull(offerManagementApi, "Cannot return null from a non-@Nullable @Provides method");
        return offerManagementApi;
    }

    @Override
    public OfferManagementApi get() {
        return provideRemoteDataSource(module, retrofitProvider.get());
    }
}
