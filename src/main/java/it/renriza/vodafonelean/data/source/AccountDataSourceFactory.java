/*
 * Supplies an EnrichmentService by handing the Retrofit from the injected provider to
 * NetworkModule.provideAuthApi. get() resolves the Retrofit and calls the module again on every
 * call, and this class keeps no cached result.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import it.renriza.vodafonelean.data.source.account.EnrichmentService;

public final class AccountDataSourceFactory implements Provider {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AccountDataSourceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static AccountDataSourceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new AccountDataSourceFactory(module, retrofitProvider);
    }

    /**
     * Static, so the service can be built without a factory instance. The null check turns a null
     * from the module into an immediate NullPointerException carrying the given message.
     */
    public static EnrichmentService provideAccountDataSource(NetworkModule module, Retrofit retrofit) {
        EnrichmentService accountConfigService = module.provideAuthApi(retrofit);
        Preconditions.checkNotNull(accountConfigService, "Cannot return null from a non-@Nullable @Provides method");
        return accountConfigService;
    }

    @Override
    public EnrichmentService get() {
        return provideAccountDataSource(module, retrofitProvider.get());
    }
}
