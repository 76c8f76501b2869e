/*
 * Builds a ChargingConfigService for injection by passing a Retrofit from retrofitProvider into
 * NetworkModule.provideOfferApi. Each get() call fetches the Retrofit and invokes the module
 * again, with nothing cached here.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import it.renriza.vodafonelean.data.source.remote.ChargingConfigService;

public final class BillingApiFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public BillingApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BillingApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new BillingApiFactory(module, retrofitProvider);
    }

    public static ChargingConfigService provideBillingApi(NetworkModule module, Retrofit retrofit) {
        ChargingConfigService chargingConfigService = module.provideOfferApi(retrofit);
        // A null from provideOfferApi fails here with a NullPointerException rather than reaching
        // code that injects the service.
        Preconditions.checkNotNull(chargingConfigService, "Cannot return null from a non-@Nullable @Provides method");
        return chargingConfigService;
    }

    @Override
    public ChargingConfigService get() {
        return provideBillingApi(module, retrofitProvider.get());
    }
}
