/*
 * Supplies an OfferApi from NetworkModule.provideConfigApi using the Retrofit from
 * retrofitProvider. OfferRepositoryFactory takes this type as the first input to
 * provideOfferDataSource.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import it.renriza.vodafonelean.data.source.consent.OfferApi;

public final class WebServiceFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public WebServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static WebServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new WebServiceFactory(module, retrofitProvider);
    }

    /**
     * Static variant for callers that already hold a Retrofit. A null OfferApi from the module
     * throws a NullPointerException with the fixed message.
     */
    public static OfferApi provideWebService(NetworkModule module, Retrofit retrofit) {
        OfferApi offerApi = module.provideConfigApi(retrofit);
        Preconditions.checkNotNull(offerApi, "Cannot return null from a non-@Nullable @Provides method");
        return offerApi;
    }

    @Override
    public OfferApi get() {
        return provideWebService(module, retrofitProvider.get());
    }
}
