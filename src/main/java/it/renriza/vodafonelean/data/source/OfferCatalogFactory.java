/*
 * Assembles a SimRepository from five dependencies by passing them to
 * NetworkModule.provideOfferRepository: a SimService, a ChargingConfigService, a LeanApi, an
 * OfferDataSource and an AccountSession. The constructor only stores the providers. get() resolves
 * all five in argument order and forwards them, so every call performs fresh lookups and a fresh
 * module call. Because get() passes the values by position, match each provider to its parameter
 * by type when wiring.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.source.account.LeanApi;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.remote.ChargingConfigService;
import it.renriza.vodafonelean.data.source.remote.SimService;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public final class OfferCatalogFactory implements Provider {
    private final NetworkModule module;
    /**
     * Feeds the storageApi parameter of provideOfferCatalog. The remaining providers map in
     * declaration order to billingApi, authApi, webService and accountSession.
     */
    private final Provider<SimService> storageProvider;
    private final Provider<ChargingConfigService> apiProvider;
    private final Provider<LeanApi> leanApiProvider;
    private final Provider<OfferDataSource> repositoryProvider;
    private final Provider<AccountSession> accountProvider;

    public OfferCatalogFactory(NetworkModule module, Provider<SimService> storageProvider, Provider<ChargingConfigService> apiProvider, Provider<LeanApi> leanApiProvider, Provider<OfferDataSource> repositoryProvider, Provider<AccountSession> accountProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
        this.apiProvider = apiProvider;
        this.leanApiProvider = leanApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
    }

    public static OfferCatalogFactory create(NetworkModule module, Provider<SimService> storageProvider, Provider<ChargingConfigService> apiProvider, Provider<LeanApi> leanApiProvider, Provider<OfferDataSource> repositoryProvider, Provider<AccountSession> accountProvider) {
        return new OfferCatalogFactory(module, storageProvider, apiProvider, leanApiProvider, repositoryProvider, accountProvider);
    }

    /**
     * The module receives the values in the same order that get() resolves them. A null result is
     * rejected with a NullPointerException.
     */
    public static SimRepository provideOfferCatalog(NetworkModule module, SimService storageApi, ChargingConfigService billingApi, LeanApi authApi, OfferDataSource webService, AccountSession accountSession) {
        SimRepository simRepository = module.provideOfferRepository(storageApi, billingApi, authApi, webService, accountSession);
        Preconditions.checkNotNull(simRepository, "Cannot return null from a non-@Nullable @Provides method");
        return simRepository;
    }

    @Override
    public SimRepository get() {
        // Providers are resolved left to right, so an exception from an earlier provider means the
        // later ones are never queried.
        return provideOfferCatalog(module, storageProvider.get(), apiProvider.get(), leanApiProvider.get(), repositoryProvider.get(), accountProvider.get());
    }
}
