/*
 * Builds the OfferDataSource by combining OfferApi, OfferManagementApi, two DtoMapper instances
 * and the AccountSession inside NetworkModule.provideOfferDataSource. The mappers are typed one
 * from OfferDetailResponseDTO to Offer and the other from CatalogInfoActivationResponseDTO to
 * OfferGroup. get() resolves all five providers on each call and passes them in constructor order.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.active_offer.dto.response.CatalogInfoActivationResponseDTO;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.OfferDetailResponseDTO;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.data.account.AccountSession;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferGroup;
import it.renriza.vodafonelean.data.source.consent.OfferApi;
import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.consent.OfferManagementApi;

public final class OfferRepositoryFactory implements Provider {
    private final NetworkModule module;
    private final Provider<OfferApi> dataSourceProvider;
    private final Provider<OfferManagementApi> remoteSourceProvider;
    /**
     * The two mapper providers differ only in their generic arguments. Swapping them would not
     * compile against the parameter types of provideOfferRepository.
     */
    private final Provider<DtoMapper<OfferDetailResponseDTO, Offer>> offerDetailProvider;
    private final Provider<DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup>> catalogInfoProvider;
    private final Provider<AccountSession> accountProvider;

    public OfferRepositoryFactory(NetworkModule module, Provider<OfferApi> dataSourceProvider, Provider<OfferManagementApi> remoteSourceProvider, Provider<DtoMapper<OfferDetailResponseDTO, Offer>> offerDetailProvider, Provider<DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup>> catalogInfoProvider, Provider<AccountSession> accountProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.offerDetailProvider = offerDetailProvider;
        this.catalogInfoProvider = catalogInfoProvider;
        this.accountProvider = accountProvider;
    }

    public static OfferRepositoryFactory create(NetworkModule module, Provider<OfferApi> dataSourceProvider, Provider<OfferManagementApi> remoteSourceProvider, Provider<DtoMapper<OfferDetailResponseDTO, Offer>> offerDetailProvider, Provider<DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup>> catalogInfoProvider, Provider<AccountSession> accountProvider) {
        return new OfferRepositoryFactory(module, dataSourceProvider, remoteSourceProvider, offerDetailProvider, catalogInfoProvider, accountProvider);
    }

    /**
     * Parameter order mirrors the module method: offerApi, offerManagementApi, offerDetail,
     * catalogInfo, accountSession. The result is null-checked before it is returned.
     */
    public static OfferDataSource provideOfferRepository(NetworkModule module, OfferApi offerApi, OfferManagementApi offerManagementApi, DtoMapper<OfferDetailResponseDTO, Offer> offerDetail, DtoMapper<CatalogInfoActivationResponseDTO, OfferGroup> catalogInfo, AccountSession accountSession) {
        OfferDataSource offerDataSource = module.provideOfferDataSource(offerApi, offerManagementApi, offerDetail, catalogInfo, accountSession);
        Preconditions.checkNotNull(offerDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return offerDataSource;
    }

    @Override
    public OfferDataSource get() {
        // Lookups run left to right. Each get() call triggers a new module call, so any reuse of
        // instances depends on the bound providers or on the module.
        return provideOfferRepository(module, dataSourceProvider.get(), remoteSourceProvider.get(), offerDetailProvider.get(), catalogInfoProvider.get(), accountProvider.get());
    }
}
